/*
 * Binds AboutActivity's six view fields to views looked up by id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source, so it
 * needs the activity's layout to be set already. unbind may be called only once.
 */
package com.meltafen.mos.main.mine.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // Using the decor view as the root makes every view in the activity's content reachable by
        // id.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception if the id is missing or the view has
        // another type. The quoted field name is used in that error message.
        target.qrCodeImageView = Utils.findRequiredViewAsType(source, R.id.id_about_qr_imageView, "field 'qrCodeImageView'", ImageView.class);
        target.deviceIdTextView = Utils.findRequiredViewAsType(source, R.id.id_about_device_id_textView, "field 'deviceIdTextView'", TextView.class);
        target.deviceVersionTextView = Utils.findRequiredViewAsType(source, R.id.id_about_version_textView, "field 'deviceVersionTextView'", TextView.class);
        target.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.id_about_app_version_textView, "field 'appVersionTextView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views once the binding
        // ends.
        target.qrCodeImageView = null;
        target.deviceIdTextView = null;
        target.deviceVersionTextView = null;
        target.appVersionTextView = null;
        target.toolbar = null;
        target.toolbarTitle = null;
    }
}
