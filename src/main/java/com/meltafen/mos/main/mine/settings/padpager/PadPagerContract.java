/*
 * Groups the pad pager's Model, View and Presenter interfaces, and none of them declares its own
 * members.
 */
package com.meltafen.mos.main.mine.settings.padpager;

import com.meltafen.mos.base.BaseView;

public interface PadPagerContract {

    interface Model{

    }

    interface View extends BaseView {

    }

    interface Presenter {

    }
}
