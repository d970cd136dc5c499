package com.meltafen.mos.main.mine;

import com.meltafen.mos.base.BasePresenter;

public class MineFragmentPresenter extends BasePresenter<MineFragmentContract.View> implements MineFragmentContract.Presenter {

    public MineFragmentPresenter() {
    }
}
