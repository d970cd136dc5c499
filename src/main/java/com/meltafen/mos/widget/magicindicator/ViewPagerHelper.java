/*
 * Connects a ViewPager to a MagicIndicator by forwarding the pager's scroll offset and selected
 * page through a page change listener.
 */
package com.meltafen.mos.widget.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps an indicator on the pager's current page and scroll.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // Syncs the indicator to the current page right away, because the listener only fires on
        // later changes.
        indicator.onPageScrolled(viewPager.getCurrentItem(), 0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
