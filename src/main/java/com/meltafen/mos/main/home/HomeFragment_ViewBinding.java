/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each bound id in the
 * source view, assigns it to the matching field, and wires the try-cut layout's click to
 * onClickTryCut. unbind reverses this once, nulling every field and the click listener so neither
 * side keeps the other's views alive.
 */
package com.meltafen.mos.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.meltafen.mos.R;
import com.meltafen.mos.widget.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this to reject a second call.
     */
    private HomeFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View tryCutView;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, so layout changes show up at bind time.
        target.homeIndicator = Utils.findRequiredViewAsType(source, R.id.id_home_fragment_indicator, "field 'homeIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_home_fragment_viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.id_home_fragment_appbarLaout, "field 'appBarLayout'", AppBarLayout.class);
        target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.id_home_background_layout, "field 'backgroundLayout'", RelativeLayout.class);
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.id_logo_imageView, "field 'logoImageView'", ImageView.class);
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.id_home_background_imageView, "field 'backgroundImageView'", ImageView.class);
        target.deviceStatusTextView = Utils.findRequiredViewAsType(source, R.id.id_home_device_status_textView, "field 'deviceStatusTextView'", TextView.class);
        target.speedTextView = Utils.findRequiredViewAsType(source, R.id.id_speed_textView, "field 'speedTextView'", TextView.class);
        target.daoyaTextView = Utils.findRequiredViewAsType(source, R.id.id_daoya_textView, "field 'daoyaTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_try_cut_layout, "method 'onClickTryCut'");
        tryCutView = view;
        // The debouncing listener drops rapid repeated taps, so a quick double tap runs
        // onClickTryCut once.
        view.setOnClickListener(new DebouncingOnClickListener (){
            @Override
            public void doClick(View clicked) {
                target.onClickTryCut(clicked);

            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.homeIndicator = null;
        target.viewPager = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.appBarLayout = null;
        target.backgroundLayout = null;
        target.logoImageView = null;
        target.backgroundImageView = null;
        target.deviceStatusTextView = null;
        target.speedTextView = null;
        target.daoyaTextView = null;
        // Clearing the listener stops the kept view from calling into a fragment whose fields are
        // already null.
        tryCutView.setOnClickListener(null);
        tryCutView = null;

    }
}
