/*
 * Groups the phone pager's Model, View and Presenter interfaces, and none of them declares its own
 * members.
 */
package com.meltafen.mos.main.mine.settings.phonepager;

import com.meltafen.mos.base.BaseView;

public interface PhonePagerContract {

    interface Model{

    }

    interface View extends BaseView {

    }

    interface Presenter {

    }
}
