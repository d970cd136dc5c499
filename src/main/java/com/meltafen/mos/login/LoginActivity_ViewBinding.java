/*
 * Binds LoginActivity's views in the Butter Knife style. It looks up each required view by id,
 * stores the typed views in the activity's fields, and attaches click listeners and text watchers
 * that call the activity's handler methods. References to every view and watcher are kept here so
 * that unbind can detach them all and clear the activity's fields. A second call to unbind throws.
 */
package com.meltafen.mos.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewCountryButton;

  private View viewLoginButton;

  private View viewAccountEditText;

  private TextWatcher viewAccountEditTextTextWatcher;

  private View viewPasswordEditText;

  private TextWatcher viewPasswordEditTextTextWatcher;

  private View viewSetLanguageButton;

  private View viewForgetButton;

  private View viewRegisterButton;

  /**
   * Uses the window's decor view as the root, so every id must be found somewhere in the
   * activity's whole layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is missing. The description string is used only in
    // that error message.
    view = Utils.findRequiredView(source, R.id.id_country_button, "field 'countryBtn' and method 'onClickCountry'");
    target.countryBtn = Utils.castView(view, R.id.id_country_button, "field 'countryBtn'", Button.class);
    viewCountryButton = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap does not start
    // the country screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCountry(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_button, "field 'loginBtn' and method 'onClickLogin'");
    target.loginBtn = Utils.castView(view, R.id.id_login_button, "field 'loginBtn'", Button.class);
    viewLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin(v);
      }
    });
    // Views with no listener are looked up already cast, and no separate reference to them is
    // kept.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_account_editText, "field 'accountEditText' and method 'onTextChanged'");
    target.accountEditText = Utils.castView(view, R.id.id_account_editText, "field 'accountEditText'", EditText.class);
    viewAccountEditText = view;
    // Only onTextChanged is forwarded, so each edit runs the check after the text has changed.
    viewAccountEditTextTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewAccountEditTextTextWatcher);
    view = Utils.findRequiredView(source, R.id.id_password_editText, "field 'passwordEditText' and method 'onTextChanged'");
    target.passwordEditText = Utils.castView(view, R.id.id_password_editText, "field 'passwordEditText'", EditText.class);
    viewPasswordEditText = view;
    // Each field gets its own watcher instance, kept in a field, because removeTextChangedListener
    // needs the same object that was added.
    viewPasswordEditTextTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewPasswordEditTextTextWatcher);
    // The language, forget and register buttons have no field in the activity. Only their
    // listeners are bound, and the views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_set_language_button, "method 'onClickLanguage'");
    viewSetLanguageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLanguage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_forget_button, "method 'onClickForget'");
    viewForgetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForget(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_register_button, "method 'onClickRegister'");
    viewRegisterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above catches any later call.
    this.target = null;

    target.countryBtn = null;
    target.loginBtn = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.accountEditText = null;
    target.passwordEditText = null;

    // Removing the listeners drops their references to the activity from views that may outlive
    // this binding.
    viewCountryButton.setOnClickListener(null);
    viewCountryButton = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    ((TextView) viewAccountEditText).removeTextChangedListener(viewAccountEditTextTextWatcher);
    // The watcher is removed before the reference is dropped, because removal needs the same
    // instance.
    viewAccountEditTextTextWatcher = null;
    viewAccountEditText = null;
    ((TextView) viewPasswordEditText).removeTextChangedListener(viewPasswordEditTextTextWatcher);
    viewPasswordEditTextTextWatcher = null;
    viewPasswordEditText = null;
    viewSetLanguageButton.setOnClickListener(null);
    viewSetLanguageButton = null;
    viewForgetButton.setOnClickListener(null);
    viewForgetButton = null;
    viewRegisterButton.setOnClickListener(null);
    viewRegisterButton = null;
  }
}
