package com.meltafen.mos.main.mine.config.config;

/**
 * Holds no state; it implements the config contract's Model type.
 */
public class ConfigModel implements ConfigContract.Model{


    public ConfigModel(){

    }

}
