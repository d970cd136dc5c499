/*
 * Connects SalesStatisticsFragment to its layout: the chart, the list and the three period buttons
 * are looked up by id and assigned to its fields, and each button's clicks are forwarded to
 * onClickDate. unbind reverses all of it, nulling the fields and removing the listeners, and it
 * can run only once.
 */
package com.meltafen.mos.main.statistics.sales;

import AAChartCoreLib.AAChartCreator.AAChartView;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class SalesStatisticsFragment_ViewBinding implements Unbinder {
    private SalesStatisticsFragment target;

    /**
     * The button views are kept separately so that unbind can still remove their listeners after
     * the fragment's fields are nulled.
     */
    private View day7ClickView;
    private View month1ClickView;
    private View month3ClickView;

    public SalesStatisticsFragment_ViewBinding(SalesStatisticsFragment target, View source) {
        this.target = target;

        target.aaChartView = Utils.findRequiredViewAsType(source, R.id.id_sales_statistics_aachartView, "field 'aaChartView'", AAChartView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_sales_statistics_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The view is found first and then cast to Button, so a missing id and a wrong type fail
        // with separate messages naming the field.
        View day7Button = Utils.findRequiredView(source, R.id.id_7day_button, "field 'day7Button' and method 'onClickDate'");
        target.day7Button = Utils.castView(day7Button, R.id.id_7day_button, "field 'day7Button'", Button.class);
        day7ClickView = day7Button;
        // Each button gets its own debouncing listener, which drops rapid repeat clicks before
        // passing the clicked view to onClickDate; the fragment then tells the buttons apart by
        // id.
        day7Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDate(clickedView);
            }
        });
        View month1Button = Utils.findRequiredView(source, R.id.id_1month_button, "field 'month1Button' and method 'onClickDate'");
        target.month1Button = Utils.castView(month1Button, R.id.id_1month_button, "field 'month1Button'", Button.class);
        month1ClickView = month1Button;
        month1Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDate(clickedView);
            }
        });
        View month3Button = Utils.findRequiredView(source, R.id.id_3month_button, "field 'month3Button' and method 'onClickDate'");
        target.month3Button = Utils.castView(month3Button, R.id.id_3month_button, "field 'month3Button'", Button.class);
        month3ClickView = month3Button;
        month3Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDate(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SalesStatisticsFragment target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aaChartView = null;
        target.recyclerView = null;
        target.day7Button = null;
        target.month1Button = null;
        target.month3Button = null;

        // The listeners are removed so that the buttons no longer reach the fragment through the
        // target captured by their anonymous listeners.
        day7ClickView.setOnClickListener(null);
        day7ClickView = null;
        month1ClickView.setOnClickListener(null);
        month1ClickView = null;
        month3ClickView.setOnClickListener(null);
        month3ClickView = null;
    }
}
