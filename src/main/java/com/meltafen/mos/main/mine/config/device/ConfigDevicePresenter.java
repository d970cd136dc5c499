/*
 * Presenter for the device-choice screen; it holds no state of its own and adds no behaviour.
 */
package com.meltafen.mos.main.mine.config.device;

import com.meltafen.mos.base.BasePresenter;

public class ConfigDevicePresenter extends BasePresenter<ConfigDeviceContract.View> implements ConfigDeviceContract.Presenter{


    public ConfigDevicePresenter() {

    }

}
