/*
 * Implements the registration Model by returning requests from the shared Retrofit client's
 * register API, without subscribing to them. Code requests send the value from
 * LocalUtil.getLanguageHeard, the mobile or email and the fixed purpose "register". Verification
 * sends the target, "register" and the code. Only the mobile check takes an area code; the
 * code-sending and verifying calls receive the mobile number alone.
 */
package com.meltafen.mos.register;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.mos.util.LocalUtil;

import io.reactivex.rxjava3.core.Observable;

public class RegisterModel implements RegisterContract.Model {

    @Override
    public Observable<DefultRresult> checkMobile(String areaCode, String mobile) {
        return RetrofitClient.getInstance().getApiRegister().checkMobile(areaCode, mobile);
    }

    @Override
    public Observable<DefultRresult> getMobileRegistrationCode(String mobile) {
        // LocalUtil.getLanguageHeard is evaluated on each call, so a language change applies to
        // the next code request.
        return RetrofitClient.getInstance().getApiRegister().getMobileRegistrationCode(LocalUtil.getLanguageHeard(), mobile, "register");
    }

    @Override
    public Observable<DefultRresult> verificationMobileRegisterCode(String mobile, String code) {
        return RetrofitClient.getInstance().getApiRegister().verificationMobileRegisterCode(mobile, "register", code);
    }

    @Override
    public Observable<DefultRresult> checkEmail(String email) {
        return RetrofitClient.getInstance().getApiRegister().checkEmail(email);
    }

    @Override
    public Observable<DefultRresult> getEmailRegistrationCode(String email) {
        return RetrofitClient.getInstance().getApiRegister().getEmailRegistrationCode(LocalUtil.getLanguageHeard(), email, "register");
    }

    @Override
    public Observable<DefultRresult> verificationEmailRegisterCode(String email, String code) {
        return RetrofitClient.getInstance().getApiRegister().verificationEmailRegisterCode(email, "register", code);
    }
}
