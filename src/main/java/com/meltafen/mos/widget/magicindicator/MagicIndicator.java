/*
 * FrameLayout that holds a single CommonNavigator filling its whole area. It passes on the page
 * scroll and selection events that ViewPagerHelper sends through its package-private methods.
 */
package com.meltafen.mos.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holder of a tab navigator, fed with page changes by ViewPagerHelper.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        // Removing the existing children first leaves only the newest navigator on screen.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void onPageScrolled(int position, float offset) {
        // Page events that arrive before a navigator is set are dropped.
        if (navigator != null) {
            navigator.onPageScrolled(position, offset);
        }
    }

    void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
