/*
 * Activity for the pad pager screen that builds its own PadPagerPresenter in initView and attaches
 * itself as the view.
 */
package com.meltafen.mos.main.mine.settings.padpager;

import com.meltafen.mos.base.BaseMvpActivity;

public class PadPagerActivity extends BaseMvpActivity<PadPagerPresenter> implements PadPagerContract.View {

    @Override
    protected void initView() {
        // mPresenter stays null until initView runs.
        mPresenter = new PadPagerPresenter();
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
