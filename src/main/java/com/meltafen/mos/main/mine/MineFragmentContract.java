package com.meltafen.mos.main.mine;

import com.meltafen.mos.base.BaseView;

public interface MineFragmentContract {

    interface Presenter{

    }

    interface Model{

    }

    interface View extends BaseView {

    }
}
