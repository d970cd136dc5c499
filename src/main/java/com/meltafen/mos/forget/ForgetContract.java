/*
 * Splits the password-reset screen into model, view and presenter roles. The model exposes network
 * calls, each returning an Observable of DefultRresult, in mobile and email variants. The
 * presenter takes raw input from the view and answers only through View callbacks. In
 * ForgetActivity, each callback triggers the next presenter call.
 */
package com.meltafen.mos.forget;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface ForgetContract {
    interface Model {
        Observable<DefultRresult> checkMobile(String countryCode, String mobile);
        Observable<DefultRresult> getMobileCode(String mobile, String type);
        Observable<DefultRresult> verificationMobileRegisterCode(String mobile, String type, String code);
        Observable<DefultRresult> resetMobilePassword(String countryCode,String mobile, String password);

        Observable<DefultRresult> checkEmail(String email);
        Observable<DefultRresult> getEmailCode(String email, String type);
        Observable<DefultRresult> verificationEmailRegisterCode(String email, String type, String code);
        /**
         * The email calls take no country code; of the mobile calls, only checkMobile and
         * resetMobilePassword take one.
         */
        Observable<DefultRresult> resetEmailPassword(String email, String password);
    }

    interface View extends BaseView {
        /**
         * Each success callback tells ForgetActivity to start the next step; failures arrive
         * through BaseView.
         */
        void onCheckAccount();
        void onRequestCode();
        void onCheckRequestCode();
        void onReset();
        void onCanReset();
        void onCanNotReset();

    }

    interface Presenter {
        void checkAccount(String countryCode,String account);//检测账号是否存在
        void requestCode(String countryCode,String account);// 发送验证码
        void checkResetCode(String countryCode,String account, String code);//验证验证码正确性
        /**
         * ForgetActivity calls this only after onCheckRequestCode reports the code accepted.
         */
        void reset(String countryCode,String account, String password);
        /**
         * Returns nothing; the answer comes back as onCanReset or onCanNotReset.
         */
        void checkReset(String countryCode,String account, String password, String code);
    }
}
