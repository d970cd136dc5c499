/*
 * Declares the three roles of the verification screen: the Model returns observables for network
 * and Bluetooth work, the View receives result callbacks, and the Presenter takes the screen's
 * requests and drives both.
 */
package com.meltafen.mos.register.verification;

import com.inuker.bluetooth.library.search.SearchResult;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.bean.DeviceInfo;
import com.meltafen.hs_network_library.bean.JxsBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface VerificationContract {
    interface Model {

        Observable<JxsBean> checkJsx(String jxs);

        /**
         * The order here is mobile then countryCode, unlike Presenter.register, which takes
         * countryCode first.
         */
        Observable<DefultRresult> mobileRegister(String mobile, String countryCode, String name, String jxs, String password);

        Observable<DefultRresult> emailRegister(String email, String name, String jxs, String password);

        Observable<SearchResult> search(int timeout);

        Observable<String> getDeviceId(String address);

        Observable<DeviceInfo> getDeviceInfo(String deviceNo);
    }


    interface View extends BaseView {
        void onCheckJxs();

        void onRegister();

        void onSearch(List<SearchResult> result);

        void onDeviceno(String deviceno);

        void onJsx(String jsx);

        void onCanNext();

        void onCanNotNext();
    }


    interface Presenter {

        /**
         * Decides whether the register button may be used and answers through onCanNext or
         * onCanNotNext.
         */
        void checkCanNext(String jxs, String password);

        void search(int timeout);

        void getDeviceId(String address);

        void checkJsx(String jxs);

        void register(String countryCode, String account, String jxs, String password);

        void getDeviceInfo(String deviceNo);
    }

}
