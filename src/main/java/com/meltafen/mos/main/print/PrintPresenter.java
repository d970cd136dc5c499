/*
 * Passes each print-screen request to a PrintModel, subscribes to the Observable it returns, and
 * hands the emitted value or the error message to the attached PrintContract.View. Every public
 * method returns silently when no view is attached. getPrintPadding and print also require the
 * PrintClint singleton to report isInit(); otherwise they report an error to the view without
 * calling the model. One model instance, created with the presenter, serves every call. Four of
 * the five requests call showProgress from onSubscribe; findPrintServer does not.
 */
package com.meltafen.mos.main.print;

import android.util.Log;

import com.meltafen.hs_network_library.PrintClint;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.NetImageClassBean;
import com.meltafen.hs_network_library.bean.PrintPaddingBean;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class PrintPresenter extends BasePresenter<PrintContract.View> implements PrintContract.Presenter {

    /**
     * Created once per presenter and reused by every request, so any state the model keeps is
     * shared across calls.
     */
    private PrintContract.Model model = new PrintModel();

    /**
     * 找打印服务器
     */
    @Override
    public void findPrintServer() {
        // Callbacks below dereference mView, so no request is started while the view is detached.
        if (!isViewAttached()) {
            return;
        }

        // Each address the model emits goes to onPrintServer. Failures go to onPrintServerError
        // rather than the general onError, so the view can treat a missing server on its own.
        model.findPrintServer()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String address) {
                mView.onPrintServer(address);
            }

            @Override
            public void onError(Throwable e) {
                mView.onPrintServerError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * 获取打印间距
     */
    @Override
    public void getPrintPadding() {
        if (!isViewAttached()) {
            return;
        }
        // Without an initialised client the request is never sent. This failure goes to
        // onPaddingError, the same callback used for network errors below.
        if (!PrintClint.getInstance().isInit()) {
            mView.onPaddingError("获取打印间距失败");
            return;
        }

        model.getPrintPadding()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<PrintPaddingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }

            @Override
            public void onNext(PrintPaddingBean padding) {
                mView.onPadding(padding);
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage() can be null, so the view may receive a null message here
                // and in the other onError handlers.
                mView.onPaddingError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * 打印
     *
     * @param width
     * @param height
     * @param image
     */
    @Override
    public void print(String width, String height, String image) {
        if (!isViewAttached()) {
            return;
        }
        // Unlike getPrintPadding, this failure goes to the general onError callback.
        if (!PrintClint.getInstance().isInit()) {
            mView.onError("未找到打印驱动");
            return;
        }
        // Width, height and image are passed to the model unchanged as strings; this presenter
        // does no parsing or range checks.
        model.print(width, height, image)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The body content is not read. Its toString is only logged, and any emitted body
                // counts as success.
                Log.e("print - ",responseBody.toString());
                mView.onPrint();
            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 下载打印文件
     *
     * @param imageUrl
     */
    @Override
    public void downloadFile(String imageUrl) {
        if (!isViewAttached()) {
            return;
        }

        model.downloadFile(imageUrl)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body into memory as text before handing it to the
                    // view.
                    mView.onFileSuccess(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure shows the localised k_analyze_error resource instead of the
                    // exception text.
                    mView.onError(HSApplication.getAppContext().getString(R.string.k_analyze_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * 获取全部图片
     */
    @Override
    public void getAllImages() {
        if (!isViewAttached()) {
            return;
        }
        model.getAllImages()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<List<NetImageClassBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }

            @Override
            public void onNext(List<NetImageClassBean> classBeans) {
                // The list from the model is forwarded as is, including an empty list.
                mView.onAllImages(classBeans);
            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }

}
