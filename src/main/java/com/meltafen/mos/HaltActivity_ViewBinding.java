/*
 * Connects HaltActivity's password field and unlock handler to views in its layout. unbind clears
 * both links so the activity is no longer referenced.
 */
package com.meltafen.mos;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HaltActivity_ViewBinding implements Unbinder {
  private HaltActivity target;

  private View view7f090226;

  public HaltActivity_ViewBinding(HaltActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HaltActivity_ViewBinding(final HaltActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw an exception naming the field or method when the id is missing
    // from the layout.
    target.passwrodEditText = Utils.findRequiredViewAsType(source, R.id.id_password_editText, "field 'passwrodEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_unclock_btn, "method 'unclock'");
    view7f090226 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so one rapid double
    // tap runs unclock once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.unclock(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HaltActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwrodEditText = null;

    view7f090226.setOnClickListener(null);
    view7f090226 = null;
  }
}
