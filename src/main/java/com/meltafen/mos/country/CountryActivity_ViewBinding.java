/*
 * Wires the views and listeners of CountryActivity's layout into its fields and handler methods,
 * and undoes all of it in unbind. The constructor looks up each view in the source view and
 * assigns the activity's fields. It also keeps the views that carry listeners so unbind can detach
 * them. After unbind the target is null, and a second call throws.
 */
package com.meltafen.mos.country;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;
import com.meltafen.mos.widget.SideLetterBar;

public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  private View view7f090105;

  private TextWatcher view7f090105TextWatcher;

  private View view7f09037c;

  public CountryActivity_ViewBinding(CountryActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so the layout must
    // contain all of these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.countryRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_country_recyclerView, "field 'countryRecyclerView'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_search_recyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.id_locate_sidelatterbar, "field 'sideLetterBar'", SideLetterBar.class);
    target.letter_overlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'letter_overlay'", TextView.class);
    // The search box gets both a focus listener and a text watcher. Only afterTextChanged is
    // forwarded, and the watcher is kept so the same instance can be removed later.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'search_textView', method 'editTextFocus', and method 'afterTextChanged'");
    target.search_textView = Utils.castView(view, R.id.et_search, "field 'search_textView'", TextView.class);
    view7f090105 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.editTextFocus(p1);
      }
    });
    view7f090105TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090105TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'search_cancel' and method 'cancelSearch'");
    target.search_cancel = Utils.castView(view, R.id.tv_search_cancel, "field 'search_cancel'", TextView.class);
    view7f09037c = view;
    // The debouncing click listener forwards to cancelSearch and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CountryActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.countryRecyclerView = null;
    target.searchRecyclerView = null;
    target.sideLetterBar = null;
    target.letter_overlay = null;
    target.search_textView = null;
    target.search_cancel = null;

    // Listeners are removed from the kept views so they stop calling into the activity after its
    // fields are cleared.
    view7f090105.setOnFocusChangeListener(null);
    ((TextView) view7f090105).removeTextChangedListener(view7f090105TextWatcher);
    view7f090105TextWatcher = null;
    view7f090105 = null;
    view7f09037c.setOnClickListener(null);
    view7f09037c = null;
  }
}
