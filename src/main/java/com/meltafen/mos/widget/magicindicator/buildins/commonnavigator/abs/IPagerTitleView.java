package com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A View for one tab; fraction is 1 while its page is selected, 0 while not, in between while the
 * pager scrolls.
 */
public interface IPagerTitleView {
    void onSelectFraction(float fraction);
}
