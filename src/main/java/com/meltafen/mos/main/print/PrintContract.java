/*
 * Declares the three roles of the print screen's model-view-presenter split. The Model returns
 * RxJava Observables for the image catalogue, print server discovery, print padding, the print
 * upload and file download; the Presenter has one void call for each of these, and the View has
 * callbacks for their results. Only server discovery and padding have error callbacks on the View.
 */
package com.meltafen.mos.main.print;

import com.meltafen.hs_network_library.bean.NetImageClassBean;
import com.meltafen.hs_network_library.bean.PrintPaddingBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public interface PrintContract {
    interface Model{
        Observable<List<NetImageClassBean>> getAllImages();
        Observable<String> findPrintServer();
        Observable<PrintPaddingBean> getPrintPadding();
        /**
         * width and height are the printed size and image the picture as a base64 data URL.
         */
        Observable<ResponseBody> print(String width,String height,String image);
        Observable<ResponseBody> downloadFile(String url);
    }
    interface View extends BaseView {
        void onPrintServer(String address);
        void onPrintServerError(String msg);
        void onPadding(PrintPaddingBean padding);
        void onPaddingError(String msg);
        /**
         * Takes no argument, so nothing from the print response body reaches the View through it.
         */
        void onPrint();
        void onFileSuccess(String path);
        void onAllImages(List<NetImageClassBean> classBeans);
    }
    interface Presenter {
        void getAllImages();
        void findPrintServer();
        void getPrintPadding();
        void print(String width,String height,String image);
        void downloadFile(String url);
    }
}
