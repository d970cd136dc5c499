/*
 * Connects ForgetActivity's bound fields and handlers to its layout views. The constructor looks
 * up each view by id, stores it in the activity field and attaches a TextWatcher or click listener
 * that calls back into the activity. It keeps each view and listener it attached so unbind can
 * detach them after clearing the activity's fields. unbind works once; a second call finds target
 * null and throws.
 */
package com.meltafen.mos.forget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which turns later unbind calls into errors.
   */
  private ForgetActivity target;

  /**
   * Views are kept here as well as in the activity because unbind nulls the activity's fields
   * before it removes the watchers.
   */
  private View accountEditTextView;

  private TextWatcher accountEditTextWatcher;

  private View passwordEditTextView;

  private TextWatcher passwordEditTextWatcher;

  private View codeEditTextView;

  private TextWatcher codeEditTextWatcher;

  private View countryButtonView;

  private View codeButtonView;

  private View resetButtonView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // The window's decor view is the lookup root, so any id in the activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description when the view is missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_account_editText, "field 'accountEditText' and method 'onTextChanged'");
    target.accountEditText = Utils.castView(view, R.id.id_account_editText, "field 'accountEditText'", EditText.class);
    accountEditTextView = view;
    // Only the text-changed event is forwarded, matching the TEXT_CHANGED callback; the before and
    // after callbacks do nothing.
    accountEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(accountEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.id_password_editText, "field 'passwordEditText' and method 'onTextChanged'");
    target.passwordEditText = Utils.castView(view, R.id.id_password_editText, "field 'passwordEditText'", EditText.class);
    passwordEditTextView = view;
    // Each of the three fields gets its own watcher, and all three call the same activity method.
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
    view = Utils.findRequiredView(source, R.id.id_code_editText, "field 'codeEditText' and method 'onTextChanged'");
    target.codeEditText = Utils.castView(view, R.id.id_code_editText, "field 'codeEditText'", EditText.class);
    codeEditTextView = view;
    codeEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(codeEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.id_country_button, "field 'countryButton' and method 'onClickCountry'");
    target.countryButton = Utils.castView(view, R.id.id_country_button, "field 'countryButton'", Button.class);
    countryButtonView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_code_button, "field 'codeButton' and method 'onClickCodeButton'");
    target.codeButton = Utils.castView(view, R.id.id_code_button, "field 'codeButton'", Button.class);
    codeButtonView = view;
    // Debouncing also keeps a double tap from sending two code checks before the button is
    // disabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCodeButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_reset_button, "field 'resetButton' and method 'onClickReset'");
    target.resetButton = Utils.castView(view, R.id.id_reset_button, "field 'resetButton'", Button.class);
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Guards against a second unbind, since every reference below has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call hits the guard.
    this.target = null;

    // Nulling the activity's fields lets its views be released.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.accountEditText = null;
    target.passwordEditText = null;
    target.codeEditText = null;
    target.countryButton = null;
    target.codeButton = null;
    target.resetButton = null;

    ((TextView) accountEditTextView).removeTextChangedListener(accountEditTextWatcher);
    // Watchers are removed through the stored views, since the activity's fields are already null.
    accountEditTextWatcher = null;
    accountEditTextView = null;
    ((TextView) passwordEditTextView).removeTextChangedListener(passwordEditTextWatcher);
    passwordEditTextWatcher = null;
    passwordEditTextView = null;
    ((TextView) codeEditTextView).removeTextChangedListener(codeEditTextWatcher);
    codeEditTextWatcher = null;
    codeEditTextView = null;
    // A null listener detaches the click handler set in the constructor.
    countryButtonView.setOnClickListener(null);
    countryButtonView = null;
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
