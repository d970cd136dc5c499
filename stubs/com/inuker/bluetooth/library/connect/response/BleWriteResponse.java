// Stand-in for BluetoothKit's BleWriteResponse (com.inuker.bluetooth.library): not served; code 0 = written.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
