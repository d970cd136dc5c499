/*
 * Presenter for the phone pager view that creates its own PhonePagerModel when it is constructed.
 */
package com.meltafen.mos.main.mine.settings.phonepager;

import com.meltafen.mos.base.BasePresenter;

public class PhonePagerPresenter extends BasePresenter<PhonePagerContract.View> implements PhonePagerContract.Presenter {

    private PhonePagerContract.Model model = new PhonePagerModel();

}
