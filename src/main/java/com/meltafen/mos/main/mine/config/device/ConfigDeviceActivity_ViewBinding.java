/*
 * Wires ConfigDeviceActivity's toolbar and title fields to their views. It also routes clicks on
 * the next button to clickChooseDevice. The one-argument constructor searches the window's decor
 * view. unbind nulls the fields, detaches the click listener and clears the target, so any later
 * unbind call throws.
 */
package com.meltafen.mos.main.mine.config.device;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class ConfigDeviceActivity_ViewBinding implements Unbinder {
  private ConfigDeviceActivity target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  private View view2131296707;

  public ConfigDeviceActivity_ViewBinding(ConfigDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfigDeviceActivity_ViewBinding(final ConfigDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_next_btn, "method 'clickChooseDevice'");
    view2131296707 = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, so the next
    // step is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChooseDevice();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;

    // Removing the listener drops the view's reference to the activity through the click callback.
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
  }
}
