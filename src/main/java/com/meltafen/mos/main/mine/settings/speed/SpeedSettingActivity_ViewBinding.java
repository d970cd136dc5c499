/*
 * Fills the activity's three view fields from a view tree and clears them again on unbind. The
 * one-argument constructor looks the views up in the window's decor view. unbind works only once,
 * because a second call finds target null and throws.
 */
package com.meltafen.mos.main.mine.settings.speed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class SpeedSettingActivity_ViewBinding implements Unbinder {
    private SpeedSettingActivity target;

    @UiThread
    public SpeedSettingActivity_ViewBinding(SpeedSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpeedSettingActivity_ViewBinding(SpeedSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type. The
        // quoted field name only labels that failure message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SpeedSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks the binding as used, so the guard above rejects
        // a repeat call.
        this.target = null;

        // Nulling the fields drops the activity's references to its views once they are unbound.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.recyclerView = null;
    }
}
