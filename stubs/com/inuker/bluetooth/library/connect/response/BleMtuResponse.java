// Stand-in for BluetoothKit's BleMtuResponse (com.inuker.bluetooth.library): not served; code 0 and the MTU granted.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {
    void onResponse(int code, Integer mtu);
}
