/*
 * Connects ConfigRouterActivity's toolbar, title, network name, password, hint and auth button
 * fields to their views. It also routes clicks on the auth, change-network and next views to the
 * activity's handlers. The one-argument constructor searches the window's decor view. unbind nulls
 * every field, removes all three listeners and clears the target, so any later unbind call throws.
 */
package com.meltafen.mos.main.mine.config.router;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class ConfigRouterActivity_ViewBinding implements Unbinder {
  private ConfigRouterActivity target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners,
   * including the two views that have no activity field.
   */
  private View view2131296573;

  private View view2131296597;

  private View view2131296708;

  public ConfigRouterActivity_ViewBinding(ConfigRouterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfigRouterActivity_ViewBinding(final ConfigRouterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.wifiNameTextView = Utils.findRequiredViewAsType(source, R.id.id_wifi_name_textView, "field 'wifiNameTextView'", TextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.id_wifi_password_editText, "field 'passwordEditText'", EditText.class);
    target.noLocaTextView = Utils.findRequiredViewAsType(source, R.id.id_hint2_textView, "field 'noLocaTextView'", TextView.class);
    // One lookup serves both the authButton field and its click handler; if the id is missing, the
    // call throws and names both uses.
    view = Utils.findRequiredView(source, R.id.id_auth_button, "field 'authButton' and method 'clickAuth'");
    // Throws if the view found is not a Button.
    target.authButton = Utils.castView(view, R.id.id_auth_button, "field 'authButton'", Button.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because clickAuth takes a View parameter, whereas the
        // other two handlers take none.
        target.clickAuth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_changeNet_Btn, "method 'onClickChangedNet'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangedNet();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_next_button, "method 'onClickNext'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigRouterActivity target = this.target;
    // Clearing the target first means a second unbind fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.wifiNameTextView = null;
    target.passwordEditText = null;
    target.noLocaTextView = null;
    target.authButton = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity through these callbacks.
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
  }
}
