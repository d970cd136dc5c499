/*
 * Presenter for the pad pager view that creates its own PadPagerModel when it is constructed.
 */
package com.meltafen.mos.main.mine.settings.padpager;

import com.meltafen.mos.base.BasePresenter;

public class PadPagerPresenter extends BasePresenter<PadPagerContract.View> implements PadPagerContract.Presenter {

    private PadPagerContract.Model model = new PadPagerModel();

}
