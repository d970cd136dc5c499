/*
 * Presenter for the config hint screen that only creates a ConfigHintModel. It adds nothing to
 * BasePresenter and makes no calls of its own.
 */
package com.meltafen.mos.main.mine.config;

import com.meltafen.mos.base.BasePresenter;

public class ConfigHintPresenter extends BasePresenter<ConfigHintContract.View> implements ConfigHintContract.Presenter {

    private ConfigHintContract.Model model;


    public ConfigHintPresenter() {
        super();
        model = new ConfigHintModel();
    }


}
