/*
 * Fetches the country code list through CountryModel on a background thread and reports to the
 * attached view on the main thread. Progress is shown on subscribe. The view's showCountryList and
 * onError hide it, since this class never calls hideProgress.
 */
package com.meltafen.mos.country;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.CountryCodeBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CountryPresenter extends BasePresenter<CountryContract.View> implements CountryContract.Presenter {

    private CountryContract.Model model;

    public CountryPresenter() {
        model = new CountryModel();
    }

    @Override
    public void getCountryCodeList() {
        // The subscription is routed through the view's bindAutoDispose converter, and mView must
        // already be attached. onComplete does nothing, because the delivered list needs no
        // further step.
        model.getCountryCodeList().compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<CountryCodeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<CountryCodeBean> countryCodeBeans) {

                        mView.showCountryList(countryCodeBeans);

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
