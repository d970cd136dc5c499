/*
 * Presenter for the language screen; it is attached to the view but adds no behavior.
 */
package com.meltafen.mos.main.language;

import com.meltafen.mos.base.BasePresenter;

public class LanguagePresenter extends BasePresenter<LanguageContract.View> implements LanguageContract.Presenter {

    public LanguagePresenter() {
    }
}
