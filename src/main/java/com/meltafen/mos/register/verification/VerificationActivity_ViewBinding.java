/*
 * Connects VerificationActivity's fields and handlers to its layout. It looks up each required
 * view, fills the typed fields, adds a text watcher to both edit texts that forwards to
 * onTextChanged, and sets debouncing click listeners that call clickRegister and onClickJxs. The
 * view and watcher references are kept in fields so unbind can remove exactly those listeners and
 * null out the activity's fields. unbind may run once; a second call throws.
 */
package com.meltafen.mos.register.verification;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View jxsEditTextView;
  private TextWatcher jxsEditTextWatcher;
  private View passwordEditTextView;
  private TextWatcher passwordEditTextWatcher;
  private View registerButtonView;
  private View jxsButtonView;

  /**
   * With no root given, views are looked up from the activity window's decor view.
   */
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view has
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_jxs_editText, "field 'jxsEditText' and method 'onTextChanged'");
    target.jxsEditText = Utils.castView(view, R.id.id_jxs_editText, "field 'jxsEditText'", EditText.class);
    jxsEditTextView = view;
    jxsEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards, so the activity's handler runs after each change.
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(jxsEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.id_password_editText, "field 'passwordEditTextView' and method 'onTextChanged'");
    target.passwordEditTextView = Utils.castView(view, R.id.id_password_editText, "field 'passwordEditTextView'", EditText.class);
    passwordEditTextView = view;
    // Forwards the same way as the jxs watcher, so both fields drive one handler.
    passwordEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.id_register_button, "field 'registerButton' and method 'clickRegister'");
    target.registerButton = Utils.castView(view, R.id.id_register_button, "field 'registerButton'", Button.class);
    registerButtonView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has run
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegister(v);
      }
    });
    // The jxs button gets only a listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.id_jxs_buytton, "method 'onClickJxs'");
    jxsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJxs(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the views held here stay usable for removing the
    // listeners below.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.jxsEditText = null;
    target.passwordEditTextView = null;
    target.registerButton = null;

    ((TextView) jxsEditTextView).removeTextChangedListener(jxsEditTextWatcher);
    jxsEditTextWatcher = null;
    jxsEditTextView = null;
    ((TextView) passwordEditTextView).removeTextChangedListener(passwordEditTextWatcher);
    passwordEditTextWatcher = null;
    passwordEditTextView = null;
    // Click listeners are cleared so these views no longer call into the activity.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    jxsButtonView.setOnClickListener(null);
    jxsButtonView = null;
  }
}
