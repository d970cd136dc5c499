/*
 * Drives the test-model screen: each request takes an observable from TestModelModel, shows
 * progress once subscribed, and hands either the list or the error message to the attached view.
 * Model lists are sorted by seq before delivery. Cut-film class lists pass through unchanged and
 * hide progress when the stream completes. Both methods call into mView, so a view must be
 * attached before either is called.
 */
package com.meltafen.mos.main.testCategory.testModel;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.CutFilmClassBean;
import com.meltafen.hs_network_library.bean.ModelBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TestModelPresenter extends BasePresenter<TestModelContract.View> implements TestModelContract.Presenter {

    /**
     * Created with the presenter and holding no fields of its own, so each call builds a new
     * request.
     */
    private TestModelContract.Model model = new TestModelModel();
    @Override
    public void getModelList(String categoryId, String seriesId) {
        // Applies the shared scheduler transformer and then converts through the view's
        // auto-dispose binding before subscribing.
        model.getModelList(categoryId, seriesId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<ModelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<ModelBean> modelBeans) {

                        // Sorts the received list in place, ascending by seq: for seq 3 and seq 1
                        // the comparator returns 3 - 1 = 2, so the item with seq 1 is placed
                        // first.
                        Collections.sort(modelBeans, new Comparator<ModelBean>() {
                            @Override
                            public int compare(ModelBean o1, ModelBean o2) {
                                return o1.seq - o2.seq;
                            }
                        });

                        mView.getModelListSuccess(modelBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text reaches the view; whether progress is hidden on
                        // failure is left to the view's onError.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCutFilmClassList() {
        model.getCutFilmClassList().compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<CutFilmClassBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<CutFilmClassBean> cutFilmClassBeans) {
                        mView.onCutClassListSuccess(cutFilmClassBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Progress is hidden on completion, after onNext has already delivered the
                        // list.
                        mView.hideProgress();
                    }
                });
    }
}
