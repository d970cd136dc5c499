/*
 * Tab title text view with 10 dp side padding and centred text whose colour jumps from the normal
 * colour to the selected colour once the selection fraction reaches one half; callers set both
 * colours first.
 */
package com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.meltafen.mos.widget.magicindicator.buildins.UIUtil;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title in the normal colour, switching to the selected colour past half way.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    /**
     * Both colours stay 0 until their setters are called, and 0 is a fully transparent colour.
     */
    protected int normalColor;
    protected int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelectFraction(float fraction) {
        // The comparison is inclusive, so 0.5 already shows the selected colour while 0.49 still
        // shows the normal one.
        setTextColor(fraction >= 0.5f ? selectedColor : normalColor);
    }
}
