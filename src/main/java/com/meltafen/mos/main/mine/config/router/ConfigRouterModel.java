/*
 * Holds no state, and its constructor does nothing.
 */
package com.meltafen.mos.main.mine.config.router;

public class ConfigRouterModel implements ConfigRouterContract.Model{


    public ConfigRouterModel() {

    }
}
