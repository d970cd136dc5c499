/*
 * Connects the eight view fields of WalletActivity to views in a layout by id and clears them on
 * unbind. Each lookup requires the view to exist with the expected type, so a layout missing any
 * of these ids fails at binding time instead of later. The one-argument constructor searches the
 * window's decor view, so it can only succeed after the activity's content view is set. unbind
 * works once; after that target is null and a second call throws IllegalStateException.
 */
package com.meltafen.mos.main.mine.wallet;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.meltafen.mos.R;
import com.meltafen.mos.widget.SegmentedControlView;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        // The quoted field names only label the failure message; the assignment decides which
        // field receives each view.
        target.segmentedControlView = Utils.findRequiredViewAsType(source, R.id.id_segmentedView, "field 'segmentedControlView'", SegmentedControlView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.id_horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
        target.rechargeStatusView = Utils.findRequiredViewAsType(source, R.id.id_recharge_record_statusView, "field 'rechargeStatusView'", MultipleStatusView.class);
        target.allocationStatusView = Utils.findRequiredViewAsType(source, R.id.id_allocation_record_statusView, "field 'allocationStatusView'", MultipleStatusView.class);
        target.rechargeRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recharge_record_recyclerView, "field 'rechargeRecyclerView'", RecyclerView.class);
        target.allocationRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_allocation_record_recyclerView, "field 'allocationRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used, so the guard above rejects any later
        // unbind call.
        this.target = null;

        // Dropping each field releases the activity's hold on its views. The activity must not use
        // these fields after unbind.
        target.segmentedControlView = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.horizontalScrollView = null;
        target.rechargeStatusView = null;
        target.allocationStatusView = null;
        target.rechargeRecyclerView = null;
        target.allocationRecyclerView = null;
    }
}
