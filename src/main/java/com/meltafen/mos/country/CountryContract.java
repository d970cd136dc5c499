/*
 * Declares the model, view and presenter roles of the country picker: the model supplies the code
 * list as an Observable, the presenter fetches it, and the view shows progress, errors and the
 * list.
 */
package com.meltafen.mos.country;

import com.meltafen.hs_network_library.bean.CountryCodeBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CountryContract {

    interface Model {
        Observable<List<CountryCodeBean>> getCountryCodeList();
    }

    interface View extends BaseView {
        void showProgress();
        void hideProgress();
        void onError(String e);

        void showCountryList(List<CountryCodeBean> list);

    }

    interface Presenter {
        void getCountryCodeList();
    }
}
