/*
 * Defines the three roles of the wallet screen. The model returns RxJava Observables for user
 * info, the two record lists and the two code calls. The presenter offers the same five operations
 * without return values. The view receives their outcomes through callbacks, with separate
 * progress and error hooks for each list.
 */
package com.meltafen.mos.main.mine.wallet;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.bean.AllocationRecordBean;
import com.meltafen.hs_network_library.bean.RechargeRecrodBean;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface WalletContract {
    interface Model {
        Observable<UserBean> getUserInfo(String id);

        Observable<List<RechargeRecrodBean>> getRechargeRecordList(String id);

        Observable<List<AllocationRecordBean>> getAllocationRecordList(String id);

        Observable<DefultRresult> checkPayCode(String id,String value);
        Observable<DefultRresult> usePayCode(String id,String value);
    }

    interface View extends BaseView {
        void showProgress();
        void hideProgress();
        void onError(String msg);
        void onRechargeProgress();
        void onRechargeError();
        void onRechargeList(List<RechargeRecrodBean> list);
        void onAllocationProgress();
        void onAllocationError();
        void onAllocation(List<AllocationRecordBean> list);
        /**
         * Carries the checked code and a display name. WalletActivity shows the name in a confirm
         * dialog and passes the code on to usePayCode.
         */
        void onCheckPayCode(String countCode,String countName);
        void onPayCode();
    }

    interface Presenter {
        void getUserInfo(String id);

        void getRechargeRecordList(String id);

        void getAllocationRecordList(String id);

        /**
         * WalletActivity calls this with the entered or scanned code first and the user id second.
         */
        void checkPayCode(String countCode,String billCode);

        void usePayCode(String countCode,String billCode);
    }
}
