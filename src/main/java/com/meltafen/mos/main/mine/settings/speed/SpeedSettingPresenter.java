/*
 * Presenter for the speed settings screen; it holds one model instance and declares no operations.
 */
package com.meltafen.mos.main.mine.settings.speed;

import com.meltafen.mos.base.BasePresenter;

public class SpeedSettingPresenter extends BasePresenter<SpeedSettingContract.View> implements SpeedSettingContract.Presenter {
    private SpeedSettingContract.Model model = new SpeedSettingModel();

}
