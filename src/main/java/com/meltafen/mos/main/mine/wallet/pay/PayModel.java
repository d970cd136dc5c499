/*
 * Fetches the recharge options for a user id by forwarding to the shared RetrofitClient's wallet
 * API, and returns the Observable without subscribing to it.
 */
package com.meltafen.mos.main.mine.wallet.pay;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.RechargeBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class PayModel implements PayContract.Model {
    @Override
    public Observable<List<RechargeBean>> getRechargeList(String id) {
        return RetrofitClient.getInstance().getApiWallet().getRechargeList(id);
    }
}
