/*
 * Wraps one update-SDK AppBean in a new message object each time getInstance is called.
 */
package com.meltafen.mos.message;

import com.pgyersdk.update.javabean.AppBean;

public class PgyUpdateMessage {
    public AppBean appBean;

    public static PgyUpdateMessage getInstance(AppBean appBean) {
        return new PgyUpdateMessage(appBean);
    }

    private PgyUpdateMessage(AppBean appBean) {
        this.appBean = appBean;
    }
}
