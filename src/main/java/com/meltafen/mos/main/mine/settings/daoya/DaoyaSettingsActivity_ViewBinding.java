/*
 * Binds DaoyaSettingsActivity's toolbar, title and RecyclerView fields to views from its layout,
 * and clears them again on unbind.
 */
package com.meltafen.mos.main.mine.settings.daoya;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class DaoyaSettingsActivity_ViewBinding implements Unbinder {
  private DaoyaSettingsActivity target;

  public DaoyaSettingsActivity_ViewBinding(DaoyaSettingsActivity target) {
    // With no explicit root, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DaoyaSettingsActivity_ViewBinding(DaoyaSettingsActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here instead of leaving
    // a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_daoya_settings_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DaoyaSettingsActivity target = this.target;
    // Unbinding works only once: target is set to null first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
  }
}
