// Stand-in for BluetoothKit's BleGattProfile (com.inuker.bluetooth.library): not served; handed over on connect and
// never read, so it holds nothing.
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
