/*
 * Implements the print Model by handing each call to a network helper and returning that helper's
 * Observable unchanged: the image catalogue comes from ImagesClint, padding and upload from
 * PrintClint, file download from RetrofitClient, and server discovery from UdpUtils. No scheduler
 * or error handling is added here, so threading and failures are left to whoever subscribes.
 */
package com.meltafen.mos.main.print;

import com.meltafen.hs_network_library.ImagesClint;
import com.meltafen.hs_network_library.PrintClint;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.NetImageClassBean;
import com.meltafen.hs_network_library.bean.PrintPaddingBean;
import com.meltafen.mos.util.UdpUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public class PrintModel implements PrintContract.Model {
    @Override
    public Observable<String> findPrintServer() {
        // A fixed four-byte payload goes with port 8001 to UdpUtils.sendSocket, whose String
        // results reach the caller unchanged.
        byte[] b = new byte[] {72, 83, 90, 78};
        return UdpUtils.sendSocket(b,8001);
    }

    @Override
    public Observable<PrintPaddingBean> getPrintPadding() {
        return PrintClint.getInstance().getApiPrint().getPadding();
    }

    @Override
    public Observable<ResponseBody> print(String width, String height, String image) {
        // The upload goes to the print server found through findPrintServer.
        return PrintClint.getInstance().getApiPrint().uploadImage(width,height,image);
    }

    @Override
    public Observable<ResponseBody> downloadFile(String url) {
        // The url is passed through as given; the download client takes the request from here.
        return RetrofitClient.getInstance().getApiDownload().downloadFile(url);
    }

    @Override
    public Observable<List<NetImageClassBean>> getAllImages() {
        return ImagesClint.getInstance().getApiImages().getAllImages();
    }
}
