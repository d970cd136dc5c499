/*
 * Wraps one Snackbar so its colors and placement can be set in a chain. Indefinite creates the
 * wrapper, each setter changes the same Snackbar and returns this, and show or dismiss act on it.
 */
package com.meltafen.mos.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Fluent wrapper of a material Snackbar.
 */
public class SnackbarUtils {

    private final Snackbar snackbar;

    private SnackbarUtils(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * With LENGTH_INDEFINITE the bar stays up until dismiss is called or another Snackbar replaces
     * it.
     */
    public static SnackbarUtils Indefinite(View view, String message) {
        return new SnackbarUtils(Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE));
    }

    public SnackbarUtils backColor(int color) {
        snackbar.setBackgroundTint(color);
        return this;
    }

    public SnackbarUtils messageColor(int color) {
        snackbar.setTextColor(color);
        return this;
    }

    /**
     * Places the bar with the given gravity in its FrameLayout parent, e.g. Gravity.TOP.
     */
    public SnackbarUtils gravityFrameLayout(int gravity) {
        View view = snackbar.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // New FrameLayout params are built from the current width and height alone, so other
        // settings of the old params are not carried over.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(params.width, params.height);
        frameParams.gravity = gravity;
        view.setLayoutParams(frameParams);
        return this;
    }

    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }
}
