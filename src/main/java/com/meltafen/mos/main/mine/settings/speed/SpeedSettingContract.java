/*
 * Empty model, view and presenter roles for the speed settings screen.
 */
package com.meltafen.mos.main.mine.settings.speed;

import com.meltafen.mos.base.BaseView;

public interface SpeedSettingContract {
    interface Model {

    }

    interface View extends BaseView {

    }

    interface Presenter {

    }
}
