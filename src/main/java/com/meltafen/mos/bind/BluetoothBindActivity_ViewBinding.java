/*
 * Wires the activity's layout into its fields. Each view is looked up by id in the given root,
 * checked for type and assigned. The scan and unbind buttons get debounced click listeners that
 * call onClickScan and onClickUnbind. The one-argument constructor searches the window decor view,
 * so it must run after the activity's layout is set. unbind reverses all of this and may run only
 * once.
 */
package com.meltafen.mos.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class BluetoothBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private BluetoothBindActivity target;

  /**
   * The clicked views are kept separately so unbind can still remove their listeners after the
   * activity fields are nulled.
   */
  private View scanButtonView;

  private View unbindButtonView;

  @UiThread
  public BluetoothBindActivity_ViewBinding(BluetoothBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothBindActivity_ViewBinding(final BluetoothBindActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the view is fetched
    // untyped and then cast.
    view = Utils.findRequiredView(source, R.id.id_bluetooth_bind_scan_button, "field 'scanButton' and method 'onClickScan'");
    target.scanButton = Utils.castView(view, R.id.id_bluetooth_bind_scan_button, "field 'scanButton'", Button.class);
    scanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickScan(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_bluetooth_unbind_button, "field 'unbindButton' and method 'onClickUnbind'");
    target.unbindButton = Utils.castView(view, R.id.id_bluetooth_unbind_button, "field 'unbindButton'", Button.class);
    unbindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickUnbind(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_bluetooth_bind_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bindTextView = Utils.findRequiredViewAsType(source, R.id.id_bluetooth_bind_connect_textView, "field 'bindTextView'", TextView.class);
    target.bindDeviceTextView = Utils.findRequiredViewAsType(source, R.id.id_bluetooth_bind_connect_device_textView, "field 'bindDeviceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothBindActivity target = this.target;
    // A second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.scanButton = null;
    target.unbindButton = null;
    target.recyclerView = null;
    target.bindTextView = null;
    target.bindDeviceTextView = null;

    scanButtonView.setOnClickListener(null);
    scanButtonView = null;
    unbindButtonView.setOnClickListener(null);
    unbindButtonView = null;
  }
}
