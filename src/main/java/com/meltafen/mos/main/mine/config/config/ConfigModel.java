package com.meltafen.mos.main.mine.config.config;

import com.meltafen.mos.main.mine.config.device.ConfigDeviceContract;

/**
 * Holds no state; it implements the device contract's Model type.
 */
public class ConfigModel implements ConfigDeviceContract.Model{


    public ConfigModel(){

    }

}
