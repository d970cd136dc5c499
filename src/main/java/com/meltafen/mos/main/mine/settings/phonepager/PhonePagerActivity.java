/*
 * Activity for the phone pager screen that builds its own PhonePagerPresenter in initView and
 * attaches itself as the view.
 */
package com.meltafen.mos.main.mine.settings.phonepager;

import com.meltafen.mos.base.BaseMvpActivity;

public class PhonePagerActivity extends BaseMvpActivity<PhonePagerPresenter> implements PhonePagerContract.View {

    @Override
    protected void initView() {
        // mPresenter stays null until initView runs.
        mPresenter = new PhonePagerPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String msg) {

    }
}
