/*
 * Implements the model by passing every call straight to the forget API from RetrofitClient's
 * shared instance. Arguments go through unchanged, and the returned Observable gets no added
 * schedulers, retries or mapping. The API is looked up again on every call. Nothing here
 * subscribes, so the caller decides when a request runs and on which thread.
 */
package com.meltafen.mos.forget;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

public class ForgetModel implements ForgetContract.Model {
    @Override
    public Observable<DefultRresult> checkMobile(String countryCode, String mobile) {
        // The country code is passed only here and in resetMobilePassword; the code request and
        // code verification take the mobile number alone.
        return RetrofitClient.getInstance().getApiForget().checkMobile(countryCode,mobile);
    }

    @Override
    public Observable<DefultRresult> getMobileCode(String mobile, String type) {
        return RetrofitClient.getInstance().getApiForget().getMobileCode(mobile, type);
    }

    @Override
    public Observable<DefultRresult> verificationMobileRegisterCode(String mobile, String type, String code) {
        // The type and code strings are forwarded as given, with no check for empty input.
        return RetrofitClient.getInstance().getApiForget().verificationMobileRegisterCode(mobile, type, code);
    }

    @Override
    public Observable<DefultRresult> resetMobilePassword(String countryCode, String mobile, String password) {
        return RetrofitClient.getInstance().getApiForget().resetMobilePassword(countryCode,mobile, password);
    }
    @Override
    public Observable<DefultRresult> checkEmail(String email) {
        // The email path mirrors the mobile one, without a country code.
        return RetrofitClient.getInstance().getApiForget().checkEmail(email);
    }

    @Override
    public Observable<DefultRresult> getEmailCode(String email, String type) {
        return RetrofitClient.getInstance().getApiForget().getEmailCode(email,type);
    }

    @Override
    public Observable<DefultRresult> verificationEmailRegisterCode(String email, String type, String code) {
        return RetrofitClient.getInstance().getApiForget().verificationEmailRegisterCode(email, type, code);
    }

    @Override
    public Observable<DefultRresult> resetEmailPassword(String email, String password) {
        return RetrofitClient.getInstance().getApiForget().resetEmailPassword(email, password);
    }

}
