/*
 * Wraps the remote wallet and user APIs for the wallet screen. Each method forwards its arguments
 * to the shared RetrofitClient instance and returns the resulting Observable without subscribing
 * to it, so threading, subscription and result handling are left to WalletPresenter. Recharge
 * records and both pay-code calls go through getApiWallet, while allocation records and user info
 * go through getApiUser.
 */
package com.meltafen.mos.main.mine.wallet;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.AllocationRecordBean;
import com.meltafen.hs_network_library.bean.RechargeRecrodBean;
import com.meltafen.hs_network_library.bean.UserBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class WalletModel implements WalletContract.Model{
    @Override
    public Observable<List<RechargeRecrodBean>> getRechargeRecordList(String id) {
        return RetrofitClient.getInstance().getApiWallet().getRechargeRecordList(id);
    }

    @Override
    public Observable<List<AllocationRecordBean>> getAllocationRecordList(String id) {
        return RetrofitClient.getInstance().getApiUser().getAllocationRecordList(id);
    }

    @Override
    public Observable<DefultRresult> checkPayCode(String payCode, String userId) {
        return RetrofitClient.getInstance().getApiWallet().checkPayCode(payCode, userId);
    }

    @Override
    public Observable<DefultRresult> usePayCode(String payCode, String userId) {
        return RetrofitClient.getInstance().getApiWallet().usePayCode(payCode,userId);
    }

    @Override
    public Observable<UserBean> getUserInfo(String id) {
        return RetrofitClient.getInstance().getApiUser().getUserInfo(id);
    }
}
