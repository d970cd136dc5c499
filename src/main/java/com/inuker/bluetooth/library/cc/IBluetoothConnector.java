package com.inuker.bluetooth.library.cc;

/**
 * Told when the link to the bound cutter comes up or goes down.
 */
public interface IBluetoothConnector {
    void onConnected();

    void onDisconnected();
}
