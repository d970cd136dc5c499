/*
 * Binds the five view fields of TestModelActivity. It also connects taps on error_retry_view to
 * clickRetry and keeps that view so unbind can detach the listener. unbind may be called only
 * once.
 */
package com.meltafen.mos.main.testCategory.testModel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class TestModelActivity_ViewBinding implements Unbinder {
    private TestModelActivity target;

    /**
     * Retry view kept after binding. unbind uses it to clear the click listener.
     */
    private View view7f090102;

    public TestModelActivity_ViewBinding(TestModelActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public TestModelActivity_ViewBinding(final TestModelActivity target, View source) {
        this.target = target;

        View view;
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Throws if error_retry_view is missing. The quoted text names the clickRetry method in
        // that error.
        view = Utils.findRequiredView(source, R.id.error_retry_view, "method 'clickRetry'");
        view7f090102 = view;
        // The debouncing listener stops rapid repeated taps from each starting a new load.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRetry(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TestModelActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.errorView = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.recyclerView = null;

        // Removing the listener releases the anonymous listener, which holds a reference to the
        // activity.
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
    }
}
