/*
 * Connects ConfigActivity's progress bar field to its view. The one-argument constructor searches
 * the activity window's decor view. unbind clears both the field and the stored target, so calling
 * it a second time throws.
 */
package com.meltafen.mos.main.mine.config.config;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltafen.mos.R;
import com.meltafen.mos.widget.RoundProgressBar;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  public ConfigActivity_ViewBinding(ConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfigActivity_ViewBinding(ConfigActivity target, View source) {
    this.target = target;

    // Throws at once if the layout lacks this id or the view is not a RoundProgressBar, rather
    // than leaving the field null.
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.id_roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
  }

  @Override
  public void unbind() {
    ConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundProgressBar = null;
  }
}
