package com.meltafen.mos.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal loading dialog for the whole app. A new showLoading replaces the one showing, and
 * hideLoading does nothing when none is showing.
 */
public class ProgressUtil {

    private static ProgressDialog dialog;

    public static void showLoading(Context context, String message) {
        hideLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the activity that showed it is already gone
        }
        dialog = null;
    }
}
