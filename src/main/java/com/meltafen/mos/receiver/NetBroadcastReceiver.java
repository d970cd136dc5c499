package com.meltafen.mos.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltafen.mos.message.NetStatusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered for connectivity changes; posts the new network state for the open screens.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(NetStatusMessage.getInstance(NetUtil.getNetWorkState(context)));
    }
}
