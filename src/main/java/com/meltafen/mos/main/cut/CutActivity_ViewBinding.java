/*
 * Binds the cut screen's views and click handlers onto a CutActivity with ButterKnife, and later
 * releases them. The constructor looks up each required view by id, stores it in the activity's
 * field, and wires three clickable views to activity methods through debouncing listeners. The
 * private view fields exist only so that unbind can detach those same listeners. unbind is a
 * one-shot call that clears the activity's fields and listeners.
 */
package com.meltafen.mos.main.cut;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class CutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private CutActivity target;

  /**
   * The view with id_dingzhi_btn, kept so that unbind can remove its click listener.
   */
  private View printBtnView;

  private View bluetoothCutView;

  /**
   * This view has no matching activity field, so this reference is the only handle unbind has to
   * it.
   */
  private View addCommonView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window.
   */
  public CutActivity_ViewBinding(CutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CutActivity_ViewBinding(final CutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
    // name appears in that error.
    target.cutImageView = Utils.findRequiredViewAsType(source, R.id.id_cut_img_ImageView, "field 'cutImageView'", ImageView.class);
    target.daoyaValueTextView = Utils.findRequiredViewAsType(source, R.id.id_daoyaValue_textView, "field 'daoyaValueTextView'", TextView.class);
    target.suduTextView = Utils.findRequiredViewAsType(source, R.id.id_sudu_textView, "field 'suduTextView'", TextView.class);
    target.xCheckBox = Utils.findRequiredViewAsType(source, R.id.id_x_checkBox, "field 'xCheckBox'", CheckBox.class);
    target.yCheckBox = Utils.findRequiredViewAsType(source, R.id.id_y_checkBox, "field 'yCheckBox'", CheckBox.class);
    target.angSeekBar = Utils.findRequiredViewAsType(source, R.id.id_ang_seekBar, "field 'angSeekBar'", SeekBar.class);
    target.angTextView = Utils.findRequiredViewAsType(source, R.id.id_ang_textView, "field 'angTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_dingzhi_btn, "field 'printBtn' and method 'clickDingzhi'");
    target.printBtn = Utils.castView(view, R.id.id_dingzhi_btn, "field 'printBtn'", Button.class);
    printBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of taps on the button starts
    // clickDingzhi once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDingzhi(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_bluetooth_cut_button, "field 'bluetoothCutButton' and method 'clickBluetoothCut'");
    target.bluetoothCutButton = Utils.castView(view, R.id.id_bluetooth_cut_button, "field 'bluetoothCutButton'", Button.class);
    bluetoothCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBluetoothCut(p0);
      }
    });
    // This view is bound only for its click handler, so no castView or target field follows.
    view = Utils.findRequiredView(source, R.id.id_add_common_imageView, "method 'onAddCommon'");
    addCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommon(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CutActivity target = this.target;
    // Calling unbind twice fails here instead of running into null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cutImageView = null;
    target.daoyaValueTextView = null;
    target.suduTextView = null;
    target.xCheckBox = null;
    target.yCheckBox = null;
    target.angSeekBar = null;
    target.angTextView = null;
    target.printBtn = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.bluetoothCutButton = null;

    // Removing the listeners drops the anonymous handlers, which capture the activity, so the
    // detached views no longer hold on to it.
    printBtnView.setOnClickListener(null);
    printBtnView = null;
    bluetoothCutView.setOnClickListener(null);
    bluetoothCutView = null;
    addCommonView.setOnClickListener(null);
    addCommonView = null;
  }
}
