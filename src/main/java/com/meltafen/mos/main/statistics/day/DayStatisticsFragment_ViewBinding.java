/*
 * Connects DayStatisticsFragment's two annotated fields to views found by id in the inflated
 * layout, and unbind nulls them again so the fragment holds no views afterwards. Lookup fails with
 * the quoted field description if an id is missing or the view has the wrong type.
 */
package com.meltafen.mos.main.statistics.day;

import AAChartCoreLib.AAChartCreator.AAChartView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class DayStatisticsFragment_ViewBinding implements Unbinder {
    private DayStatisticsFragment target;

    public DayStatisticsFragment_ViewBinding(DayStatisticsFragment target, View source) {
        this.target = target;

        target.aaChartView = Utils.findRequiredViewAsType(source, R.id.id_day_statistics_aachartView, "field 'aaChartView'", AAChartView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_day_statistics_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DayStatisticsFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aaChartView = null;
        target.recyclerView = null;
    }
}
