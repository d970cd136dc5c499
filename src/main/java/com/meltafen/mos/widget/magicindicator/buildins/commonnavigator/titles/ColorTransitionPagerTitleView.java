package com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

/**
 * Tab title whose colour blends from normal to selected as its page scrolls in.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelectFraction(float fraction) {
        setTextColor(ColorUtils.blendARGB(normalColor, selectedColor, fraction));
    }
}
