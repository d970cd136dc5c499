/*
 * Binds the activity's toolbar, title text and list fields to their views by id, and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so the content view
 * must be set first. Each lookup throws if the view is missing or has another type.
 */
package com.meltafen.mos.main.mine.settings.machine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class MachineSettingsActivity_ViewBinding implements Unbinder {
    private MachineSettingsActivity target;

    public MachineSettingsActivity_ViewBinding(MachineSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MachineSettingsActivity_ViewBinding(MachineSettingsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_machine_settings_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MachineSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind finds null and throws instead of
        // running again.
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.recyclerView = null;
    }
}
