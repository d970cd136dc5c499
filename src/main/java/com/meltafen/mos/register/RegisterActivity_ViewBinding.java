/*
 * Binds RegisterActivity's views and listeners. The constructor looks up each required view,
 * stores it in the activity's field and installs a listener that forwards to the activity's
 * handler. Both edit texts forward to the same onTextChanged through separate TextWatchers, and
 * the three buttons use debouncing click listeners. Each view that has a listener, and each
 * watcher, is kept in a field here so that unbind can detach exactly what was added. unbind clears
 * both the activity's fields and these listeners, and it may run only once.
 */
package com.meltafen.mos.register;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Kept separately because unbind nulls the target's view fields before it removes listeners, and
   * it needs these references to do so.
   */
  private View boundAccountEditView;
  private TextWatcher boundAccountEditWatcher;
  private View boundCodeEditView;
  private TextWatcher boundCodeEditWatcher;
  private View boundCodeButtonView;
  private View boundCountryButtonView;
  private View boundNextButtonView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is missing or has the wrong type; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    View view;
    // Fetched as a plain View first because it backs both a field and a listener; castView then
    // checks that it is an EditText.
    view = Utils.findRequiredView(source, R.id.id_account_editText, "field 'accountEditText' and method 'onTextChanged'");
    target.accountEditText = Utils.castView(view, R.id.id_account_editText, "field 'accountEditText'", EditText.class);
    boundAccountEditView = view;
    // Only onTextChanged forwards; the before and after callbacks are empty, so the activity hears
    // each change as it happens.
    boundAccountEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boundAccountEditWatcher);
    // Same pattern as the account field; a separate watcher instance lets each field's watcher be
    // removed on its own.
    view = Utils.findRequiredView(source, R.id.id_code_editText, "field 'codeEditText' and method 'onTextChanged'");
    target.codeEditText = Utils.castView(view, R.id.id_code_editText, "field 'codeEditText'", EditText.class);
    boundCodeEditView = view;
    boundCodeEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boundCodeEditWatcher);
    view = Utils.findRequiredView(source, R.id.id_code_button, "field 'codeButton' and method 'onClickCode'");
    target.codeButton = Utils.castView(view, R.id.id_code_button, "field 'codeButton'", Button.class);
    boundCodeButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable is
    // posted, so a rapid double tap calls onClickCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_country_button, "field 'countryButton' and method 'onClickCountry'");
    target.countryButton = Utils.castView(view, R.id.id_country_button, "field 'countryButton'", Button.class);
    boundCountryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_next_button, "field 'nextButton' and method 'onClickNext'");
    target.nextButton = Utils.castView(view, R.id.id_next_button, "field 'nextButton'", Button.class);
    boundNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so the field can be nulled before the views are cleared; a null here
    // means unbind already ran.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the views from the activity.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.accountEditText = null;
    target.codeEditText = null;
    target.codeButton = null;
    target.countryButton = null;
    target.nextButton = null;

    ((TextView) boundAccountEditView).removeTextChangedListener(boundAccountEditWatcher);
    boundAccountEditWatcher = null;
    boundAccountEditView = null;
    ((TextView) boundCodeEditView).removeTextChangedListener(boundCodeEditWatcher);
    boundCodeEditWatcher = null;
    boundCodeEditView = null;
    // Removing the click listeners drops the anonymous listeners, each of which holds the target
    // activity.
    boundCodeButtonView.setOnClickListener(null);
    boundCodeButtonView = null;
    boundCountryButtonView.setOnClickListener(null);
    boundCountryButtonView = null;
    boundNextButtonView.setOnClickListener(null);
    boundNextButtonView = null;
  }
}
