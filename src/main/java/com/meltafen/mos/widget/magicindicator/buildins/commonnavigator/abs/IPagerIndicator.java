package com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

/**
 * A View marking the selected title; offset is the pager's progress from position to position + 1.
 */
public interface IPagerIndicator {
    void onPageScrolled(LinearLayout titles, int position, float offset);
}
