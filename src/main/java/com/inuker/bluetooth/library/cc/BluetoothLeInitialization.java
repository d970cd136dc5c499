package com.inuker.bluetooth.library.cc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.BluetoothClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Owns the one BLE client and scanner, and one writer per device address. A writer enables
 * notifications when it is made, so it is kept until the link drops.
 */
public class BluetoothLeInitialization {
    private static BluetoothLeInitialization instance;
    private final Context mContext;
    private final BluetoothClient mClient;
    private final BluetoothSearcher mSearcher;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothLeWriter> writers = new HashMap<>();
    private IBluetoothStatusListener iBluetoothStatusListener;

    public synchronized static BluetoothLeInitialization getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothLeInitialization(context.getApplicationContext());
        }
        return instance;
    }

    private BluetoothLeInitialization(Context context) {
        this.mContext = context;
        this.mClient = new BluetoothClient(context);
        this.mSearcher = new BluetoothSearcher(mClient);
        // Adapter on/off goes to the one status listener, if any.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (iBluetoothStatusListener != null && (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF)) {
                    iBluetoothStatusListener.bluetoothChangedStatus(state == BluetoothAdapter.STATE_ON);
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public BluetoothClient getClient() {
        return mClient;
    }

    public BluetoothSearcher getBluetoothSearcher() {
        return mSearcher;
    }

    public boolean isConnected(String mac) {
        return mac != null && mClient.getConnectStatus(mac) == BluetoothProfile.STATE_CONNECTED;
    }

    public synchronized BluetoothLeWriter getBluetoothLeWriter(String mac) {
        BluetoothLeWriter writer = writers.get(mac);
        if (writer == null) {
            writer = new BluetoothLeWriter(mContext, mClient, mac, mHandler);
            writers.put(mac, writer);
        }
        return writer;
    }

    public void setiBluetoothStatusListener(IBluetoothStatusListener listener) {
        this.iBluetoothStatusListener = listener;
    }

    /**
     * The link dropped and took its notifications with it: the next request makes a new writer.
     */
    public synchronized void disConnected() {
        writers.clear();
    }
}
