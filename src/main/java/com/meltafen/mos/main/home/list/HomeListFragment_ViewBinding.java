/*
 * Connects HomeListFragment's recyclerView and statusView fields to views found by id in the
 * inflated layout. It clears those fields on unbind, so the fragment keeps no view references
 * afterward.
 */
package com.meltafen.mos.main.home.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.meltafen.mos.R;

public class HomeListFragment_ViewBinding implements Unbinder {
  private HomeListFragment target;

  @UiThread
  public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and it quotes the field name in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_home_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.id_home_list_statusView, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListFragment target = this.target;
    // The first unbind sets target to null, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.statusView = null;
  }
}
