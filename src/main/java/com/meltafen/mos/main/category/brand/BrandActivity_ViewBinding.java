/*
 * Connects BrandActivity to its layout. Required lookups fill the annotated fields, and each
 * listener calls the matching activity method: a focus listener and a text watcher on the search
 * field, and a click listener on the cancel button. The one-argument constructor binds against the
 * window's decor view. unbind sets the fields to null and removes every listener, and it may run
 * only once.
 */
package com.meltafen.mos.main.category.brand;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.meltafen.mos.R;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  /**
   * The search field, kept so that unbind can remove its focus listener and text watcher.
   */
  private View view7f090210;

  /**
   * Kept as a field because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher view7f090210TextWatcher;

  /**
   * The cancel button, kept so that unbind can remove its click listener.
   */
  private View view7f090152;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    // The decor view contains the whole activity layout, so every id can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.id_brand_statusView, "field 'statusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_brand_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.id_search_layout, "field 'linearLayout'", LinearLayout.class);
    // One lookup serves the field and both listeners. The description string names all three in
    // the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.id_search_editText, "field 'searchEditText', method 'editTextFocus', and method 'onTextChanged'");
    target.searchEditText = Utils.castView(view, R.id.id_search_editText, "field 'searchEditText'", EditText.class);
    view7f090210 = view;
    // Focus changes call editTextFocus, which swaps the grid between the full list and the search
    // results.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.editTextFocus(p1);
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    view7f090210TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090210TextWatcher);
    view = Utils.findRequiredView(source, R.id.id_cancel_search_button, "field 'cancelSearchButton' and method 'cancelSearch'");
    target.cancelSearchButton = Utils.castView(view, R.id.id_cancel_search_button, "field 'cancelSearchButton'", Button.class);
    view7f090152 = view;
    // Debouncing drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    // target is set to null below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.statusView = null;
    target.recyclerView = null;
    target.linearLayout = null;
    target.searchEditText = null;
    target.cancelSearchButton = null;

    // Listeners are removed from the views themselves so they stop calling into the activity after
    // unbind.
    view7f090210.setOnFocusChangeListener(null);
    ((TextView) view7f090210).removeTextChangedListener(view7f090210TextWatcher);
    view7f090210TextWatcher = null;
    view7f090210 = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
  }
}
