/*
 * Wires TestCategoryFragment to its layout. The constructor finds each bound view in source,
 * stores it on the fragment, and puts a debounced click listener on the retry view that calls
 * clickRetry. unbind undoes this once by nulling the fields and removing that listener.
 */
package com.meltafen.mos.main.testCategory;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class TestCategoryFragment_ViewBinding implements Unbinder {
  private TestCategoryFragment target;

  /**
   * Kept so that unbind can remove the retry listener.
   */
  private View view7f090102;

  public TestCategoryFragment_ViewBinding(final TestCategoryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_category_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.error_retry_view, "method 'clickRetry'");
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRetry(v);
      }
    });
  }

  @Override
  public void unbind() {
    TestCategoryFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.errorView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;

    // Removing the listener stops taps from reaching a fragment whose fields are now null.
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
