/*
 * Connects SeriesActivity's view fields to views found by id in a source view and wires the retry
 * view's clicks to clickRetry, then undoes all of it in unbind. Every lookup is required, so a
 * layout missing one of these ids fails at binding time, with the quoted field or method name in
 * the failure message.
 */
package com.meltafen.mos.main.testCategory.series;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class SeriesActivity_ViewBinding implements Unbinder {
  private SeriesActivity target;

  private View errorRetryView;

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target) {
    // With only an activity given, the activity window's decor view is the root searched for each
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesActivity_ViewBinding(final SeriesActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.error_retry_view, "method 'clickRetry'");
    errorRetryView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRetry(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.errorView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;

    // The listener is removed because it holds the activity as its target.
    errorRetryView.setOnClickListener(null);
    errorRetryView = null;
  }
}
