package com.inuker.bluetooth.library.cc;

/**
 * A failed device request. The message is the text shown to the user.
 */
public class BluetoothException extends Exception {
    public BluetoothException(String message) {
        super(message);
    }
}
