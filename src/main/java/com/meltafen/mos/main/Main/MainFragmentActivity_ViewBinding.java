/*
 * Connects MainFragmentActivity to its layout: it finds the bottom navigation bar by id and stores
 * it in the activity's field, and unbind clears that field again.
 */
package com.meltafen.mos.main.Main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.meltafen.mos.R;

public class MainFragmentActivity_ViewBinding implements Unbinder {
  private MainFragmentActivity target;

  @UiThread
  public MainFragmentActivity_ViewBinding(MainFragmentActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainFragmentActivity_ViewBinding(MainFragmentActivity target, View source) {
    this.target = target;

    // Fails at bind time if the view is missing or of another type.
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.id_main_fragment_bottom_navigationbar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentActivity target = this.target;
    // A second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationBar = null;
  }
}
