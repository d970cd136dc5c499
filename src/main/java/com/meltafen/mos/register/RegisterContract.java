/*
 * Declares the registration contract. Model returns server requests that check a mobile or email,
 * send a registration code to it and verify that code, each as an Observable of DefultRresult.
 * Presenter takes the account check, code request, Next-button check and code verification from
 * the view. View receives a callback for each success, plus the decision to enable or disable
 * Next.
 */
package com.meltafen.mos.register;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface RegisterContract {

    interface Model {

        //检查手机号是否存在
        Observable<DefultRresult> checkMobile(String areaCode, String mobile);

        //获取手机验证码
        Observable<DefultRresult> getMobileRegistrationCode(String mobile);

        //验证手机验证码
        Observable<DefultRresult> verificationMobileRegisterCode(String mobile, String code);


        //检查邮箱是否存在
        Observable<DefultRresult> checkEmail(String email);

        //获取邮箱验证码
        Observable<DefultRresult> getEmailRegistrationCode(String email);

        //验证邮箱验证码
        Observable<DefultRresult> verificationEmailRegisterCode(String email, String code);


    }


    interface Presenter {
        void checkAccount(String countryCode, String account);

        void requestCode(String countryCode, String account);

        void checkCanNext(String countryCode, String account, String code);

        void checkRequestCode(String countryCode, String account, String code);
    }

    interface View extends BaseView {
        void onCheckAccount();

        void onRequestCode();

        void onCheckRequestCode();

        void onCanNext();

        void onCanNotNext();
    }


}
