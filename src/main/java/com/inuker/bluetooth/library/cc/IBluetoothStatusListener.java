package com.inuker.bluetooth.library.cc;

/**
 * Told when the phone's Bluetooth is switched on or off.
 */
public interface IBluetoothStatusListener {
    void bluetoothChangedStatus(boolean isOpen);
}
