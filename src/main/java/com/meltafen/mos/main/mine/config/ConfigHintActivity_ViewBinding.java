/*
 * Binds ConfigHintActivity's view fields by id and routes the next button's clicks to clickNext.
 * unbind clears the fields and detaches the click listener. The one-argument constructor looks
 * views up in the window's decor view, so the layout must already be set.
 */
package com.meltafen.mos.main.mine.config;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class ConfigHintActivity_ViewBinding implements Unbinder {
    private ConfigHintActivity target;

    /**
     * Holds the next button so that unbind can remove the click listener set on it.
     */
    private View nextButtonView;

    public ConfigHintActivity_ViewBinding(ConfigHintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfigHintActivity_ViewBinding(final ConfigHintActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
        View view;
        // One lookup serves both the field and the click method, so the error message names both
        // if the view is missing.
        view = Utils.findRequiredView(source, R.id.id_next_button, "field 'nextButton' and method 'clickNext'");
        // castView checks that the view found is a Button before it is stored in the field.
        target.nextButton = Utils.castView(view, R.id.id_next_button, "field 'nextButton'", Button.class);
        nextButtonView = view;
        // The debouncing listener drops clicks that repeat in quick succession, so a double tap
        // does not start ConfigRouterActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickNext(clickedView);
            }
        });
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.id_radioButton, "field 'radioButton'", RadioButton.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.id_hint_imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ConfigHintActivity target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.nextButton = null;
        target.radioButton = null;
        target.imageView = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the
        // button no longer keeps it reachable.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
