package com.meltafen.mos.main.mine.information;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

/**
 * Binds the toolbar, the account label and the four profile inputs of InformationActivity.
 */
public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.id_account_textView, "field 'accountTextView'", TextView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.id_name_editText, "field 'nameEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.id_mobile_editText, "field 'mobileEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.id_email_editText, "field 'emailEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.id_address_editText, "field 'addressEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.accountTextView = null;
    target.nameEditText = null;
    target.mobileEditText = null;
    target.emailEditText = null;
    target.addressEditText = null;
  }
}
