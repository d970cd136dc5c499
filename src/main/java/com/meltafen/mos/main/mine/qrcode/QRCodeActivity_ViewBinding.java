/*
 * Connects QRCodeActivity's annotated fields and its photo-button handler to the views of the
 * activity's layout, and undoes both in unbind.
 */
package com.meltafen.mos.main.mine.qrcode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.meltafen.mos.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  private View view7f090201;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Uses the window's decor view as the root, so all four ids must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails at bind time rather than on first use.
    target.zXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zXingView'", ZXingView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_qr_photo_button, "method 'ShowPhoto'");
    // The button is kept so that unbind can detach its listener.
    view7f090201 = view;
    // The debouncing listener drops a click that arrives right after another, so one tap leads to
    // at most one permission request or picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ShowPhoto(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zXingView = null;
    target.toolbar = null;
    target.toolbarTitle = null;

    view7f090201.setOnClickListener(null);
    view7f090201 = null;
  }
}
