/*
 * Looks up the fragment's three bound views by id in the given root and stores them in its fields.
 * unbind clears those fields and the stored target, so it can succeed only once.
 */
package com.meltafen.mos.main.statistics;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltafen.mos.R;
import com.meltafen.mos.widget.magicindicator.MagicIndicator;

public class StatisticsFragment_ViewBinding implements Unbinder {
    private StatisticsFragment target;

    public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails with the quoted field description if the id
        // is absent or the view has another type.
        target.statisticsIndicator = Utils.findRequiredViewAsType(source, R.id.id_toolbar_indicator, "field 'statisticsIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_statistics_fragment_viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        StatisticsFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statisticsIndicator = null;
        target.viewPager = null;
        target.toolbar = null;
    }
}
