/*
 * Launch screen that decides where to go on each start: with a stored account id and token it
 * fetches the user profile through StartPresenter, otherwise it opens LoginActivity at once. Every
 * outcome ends in LoginActivity. A fetched profile is first stored and its Bluetooth address
 * bound, but only when its token matches the stored one.
 */
package com.meltafen.mos.start;

import android.content.Intent;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.login.LoginActivity;

import es.dmoral.toasty.Toasty;

public class StartActivity extends BaseMvpActivity<StartPresenter> implements StartContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mPresenter = new StartPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this activity repeats the check and the profile
        // request.
        if (DataInitialization.getInstance().getAccountId() != null && DataInitialization.getInstance().getToken() != null) {
            mPresenter.getUserInfo(DataInitialization.getInstance().getAccountId());
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * This screen shows no indicator; the empty pair only satisfies the view contract.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onUserBean(UserBean userBean) {
        if (userBean != null && userBean.token.equals(DataInitialization.getInstance().getToken())){
            DataInitialization.getInstance().setUserBean(userBean);
            BluetoothManager.getInstance(mContext).bindDevice(userBean.btmac);
        }
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onError(String e) {
        Toasty.error(this, e, 2000).show();
        startActivity(new Intent(this, LoginActivity.class));
    }
}
