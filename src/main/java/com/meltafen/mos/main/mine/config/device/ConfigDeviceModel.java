/*
 * Holds no state, and its constructor does nothing.
 */
package com.meltafen.mos.main.mine.config.device;

public class ConfigDeviceModel {


    public ConfigDeviceModel() {

    }
}
