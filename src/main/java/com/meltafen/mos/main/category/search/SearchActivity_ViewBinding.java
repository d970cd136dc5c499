/*
 * Connects SearchActivity's fields to the views of its layout and routes text edits of the search
 * box to SearchActivity.onTextChanged. The constructor looks up each view by id, failing with a
 * message naming the field when one is missing or of the wrong type, and attaches a TextWatcher.
 * unbind reverses all of this and can run only once.
 */
package com.meltafen.mos.main.category.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.meltafen.mos.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View editTextView;

  private TextWatcher editTextTextWatcher;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_search_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.id_model_statusView, "field 'statusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.id_search_editText, "field 'editText' and method 'onTextChanged'");
    target.editText = Utils.castView(view, R.id.id_search_editText, "field 'editText'", EditText.class);
    // The view and watcher are kept so unbind can remove exactly this listener.
    editTextView = view;
    // Only the during-change callback is forwarded; the before and after callbacks are left empty.
    editTextTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editTextTextWatcher);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.statusView = null;
    target.editText = null;

    ((TextView) editTextView).removeTextChangedListener(editTextTextWatcher);
    // With the watcher removed, later edits no longer reach the activity, and dropping these
    // references releases the view.
    editTextTextWatcher = null;
    editTextView = null;
  }
}
