/*
 * Declares empty presenter, model and view roles for the language screen.
 */
package com.meltafen.mos.main.language;

import com.meltafen.mos.base.BaseView;

public interface LanguageContract {

    interface Presenter{

    }

    interface Model{

    }

    interface View extends BaseView {

    }
}
