/*
 * Binds the four @BindView fields of TestBrandActivity by looking up each view id under a root
 * view. unbind clears them and may be called only once.
 */
package com.meltafen.mos.main.testCategory.testBrand;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.meltafen.mos.R;

public class TestBrandActivity_ViewBinding implements Unbinder {
    private TestBrandActivity target;

    public TestBrandActivity_ViewBinding(TestBrandActivity activity) {
        // Uses the window's decor view as the root, so every id in the activity layout can be
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    public TestBrandActivity_ViewBinding(TestBrandActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.id_brand_statusView, "field 'statusView'", MultipleStatusView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_brand_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TestBrandActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.statusView = null;
        target.recyclerView = null;
    }
}
