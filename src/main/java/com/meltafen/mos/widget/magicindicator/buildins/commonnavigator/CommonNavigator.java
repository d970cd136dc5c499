/*
 * Horizontally scrolling tab strip built from a CommonNavigatorAdapter. setAdapter adds one title
 * view per page to a LinearLayout and places the adapter's indicator behind it in a shared
 * FrameLayout. onPageScrolled gives each title its selection fraction and passes the scroll on to
 * the indicator. onPageSelected scrolls the strip so the chosen title is centred.
 */
package com.meltafen.mos.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Scrollable row of the adapter's titles with its indicator drawn behind them.
 */
public class CommonNavigator extends HorizontalScrollView {
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
        // Fill viewport lets the content stretch to the full width when the titles are narrower
        // than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Each title view is cast to View before it is added, so it must also be a View.
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        // Index 0 places the indicator under the title container, so it is drawn first, behind the
        // titles.
        content.addView((View) indicator, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onPageScrolled(0, 0);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /**
     * Offset is the pager's progress from position towards position + 1.
     */
    public void onPageScrolled(int position, float offset) {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            // For position 2 and offset 0.25, title 2 gets 0.75, title 3 gets 0.25 and every other
            // title gets 0.
            float fraction = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            ((IPagerTitleView) titleContainer.getChildAt(i)).onSelectFraction(fraction);
        }
        if (indicator != null) {
            indicator.onPageScrolled(titleContainer, position, offset);
        }
    }

    public void onPageSelected(int position) {
        View title = titleContainer.getChildAt(position);
        if (title != null) {
            // This scroll x puts the title's centre at the view's centre: a title at left 500 and
            // width 200 in a 400 px view gives 500 + 100 - 200 = 400.
            smoothScrollTo(title.getLeft() + title.getWidth() / 2 - getWidth() / 2, 0);
        }
    }
}
