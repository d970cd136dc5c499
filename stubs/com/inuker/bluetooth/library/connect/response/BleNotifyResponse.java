// Stand-in for BluetoothKit's BleNotifyResponse (com.inuker.bluetooth.library): not served; onResponse(0) once
// notifications are on, then onNotify for every value the device sends.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
