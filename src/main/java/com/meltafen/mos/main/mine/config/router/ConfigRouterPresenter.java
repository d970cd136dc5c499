/*
 * Presenter for the router screen; it adds no behaviour of its own.
 */
package com.meltafen.mos.main.mine.config.router;

import com.meltafen.mos.base.BasePresenter;

public class ConfigRouterPresenter extends BasePresenter<ConfigRouterContract.View>{


    public ConfigRouterPresenter() {

    }

}
