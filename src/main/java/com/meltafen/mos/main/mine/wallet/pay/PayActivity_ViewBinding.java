/*
 * Butter Knife binding for PayActivity. It looks up the four annotated views by id, assigns them
 * to the activity's fields, and clears those fields again on unbind.
 */
package com.meltafen.mos.main.mine.wallet.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    public PayActivity_ViewBinding(PayActivity target) {
        // When no source view is given, the window's decor view is searched, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        // Each lookup is required, and the quoted field description goes into the error raised
        // when an id is missing or has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_pay_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.id_next_button, "field 'nextButton'", Button.class);
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.recyclerView = null;
        target.nextButton = null;
    }
}
