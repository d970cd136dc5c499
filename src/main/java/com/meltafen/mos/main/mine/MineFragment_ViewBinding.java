/*
 * Wires MineFragment to its layout: each BindView field is filled from the source view by id, and
 * the two OnClick methods are attached as click listeners. The two clickable views are kept in
 * fields so that unbind can remove their listeners. unbind clears the fragment's view fields and
 * both listeners, and because target is set to null, calling it a second time throws.
 */
package com.meltafen.mos.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View bluetoothLayoutView;

  private View logoutLayoutView;

  /**
   * There is no one-argument form, so the caller must pass the fragment's root view as source.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_mine_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.id_count_textView, "field 'countTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.id_name_textView, "field 'nameTextView'", TextView.class);
    target.bottomTextView = Utils.findRequiredViewAsType(source, R.id.id_bottom_textView, "field 'bottomTextView'", TextView.class);
    target.bluetoothTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_bluetooth_title_textView, "field 'bluetoothTitleTextView'", TextView.class);
    target.bluetoothMessageTextView = Utils.findRequiredViewAsType(source, R.id.id_bluetooth_message_textView, "field 'bluetoothMessageTextView'", TextView.class);
    target.bluetoothImageView = Utils.findRequiredViewAsType(source, R.id.id_bluetooth_imageView, "field 'bluetoothImageView'", ImageView.class);
    View view;
    // The description names the target method, so a missing view is reported against
    // clickBluetooth.
    view = Utils.findRequiredView(source, R.id.id_bluetooth_layout, "method 'clickBluetooth'");
    bluetoothLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens BluetoothBindActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBluetooth(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_logout_layout, "method 'onlogoutClick'");
    logoutLayoutView = view;
    // The same debouncing keeps a double tap from showing two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onlogoutClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.countTextView = null;
    target.nameTextView = null;
    target.bottomTextView = null;
    target.bluetoothTitleTextView = null;
    target.bluetoothMessageTextView = null;
    target.bluetoothImageView = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // click handlers.
    bluetoothLayoutView.setOnClickListener(null);
    bluetoothLayoutView = null;
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
  }
}
