/*
 * Connects ModelActivity's annotated fields to views found under a root view and routes view
 * events to its handlers: focus changes go to editTextFocus, text changes to onTextChanged, and
 * cancel-button clicks to cancelSearch. The views that carry listeners and the text watcher are
 * kept in fields, so unbind can detach exactly those listeners after the activity's fields are
 * nulled. unbind may run once; a second call throws.
 */
package com.meltafen.mos.main.category.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.meltafen.mos.R;

public class ModelActivity_ViewBinding implements Unbinder {
  private ModelActivity target;

  private View view7f090210;

  private TextWatcher view7f090210TextWatcher;

  private View view7f090152;

  public ModelActivity_ViewBinding(ModelActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set for
    // the required lookups to find their views.
    this(target, target.getWindow().getDecorView());
  }

  public ModelActivity_ViewBinding(final ModelActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_phone_model_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.id_model_statusView, "field 'statusView'", MultipleStatusView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.id_search_layout, "field 'linearLayout'", LinearLayout.class);
    // One view serves the field and two listeners, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.id_search_editText, "field 'searchEditText', method 'editTextFocus', and method 'onTextChanged'");
    target.searchEditText = Utils.castView(view, R.id.id_search_editText, "field 'searchEditText'", EditText.class);
    view7f090210 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.editTextFocus(hasFocus);
      }
    });
    // Held in a field because removeTextChangedListener needs the same watcher instance; only
    // onTextChanged is forwarded.
    view7f090210TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090210TextWatcher);
    view = Utils.findRequiredView(source, R.id.id_cancel_search_button, "field 'cancelSearchButton' and method 'cancelSearch'");
    target.cancelSearchButton = Utils.castView(view, R.id.id_cancel_search_button, "field 'cancelSearchButton'", Button.class);
    view7f090152 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSearch(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModelActivity target = this.target;
    // Clearing target first makes any later call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.statusView = null;
    target.linearLayout = null;
    target.searchEditText = null;
    target.cancelSearchButton = null;

    // The stored view fields are used because the activity's searchEditText and cancelSearchButton
    // were nulled just above.
    view7f090210.setOnFocusChangeListener(null);
    ((TextView) view7f090210).removeTextChangedListener(view7f090210TextWatcher);
    view7f090210TextWatcher = null;
    view7f090210 = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
  }
}
