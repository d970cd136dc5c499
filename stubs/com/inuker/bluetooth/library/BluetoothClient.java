// Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library): not served. There is no radio here: the
// one cutter in range is the in-process FakeCutter, beside a headset that is seen in scans and never connects.
// Operations run in call order and answer on the main looper.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BluetoothClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FakeCutter cutter = new FakeCutter();
    /** Connected addresses and their MTU. */
    private final Map<String, Integer> links = new ConcurrentHashMap<>();
    private final Map<String, List<BleNotifyResponse>> notifies = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();

    public BluetoothClient(Context context) {
    }

    /**
     * This stub always reports Bluetooth as on, and openBluetooth always succeeds without asking,
     * unlike BluetoothKit, which checks and enables the device's adapter.
     */
    public boolean isBluetoothOpened() {
        return true;
    }

    public boolean openBluetooth() {
        return true;
    }

    public int getConnectStatus(String mac) {
        return links.containsKey(mac) ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
    }

    public void search(SearchRequest request, SearchResponse response) {
        handler.post(() -> {
            response.onSearchStarted();
            response.onDeviceFounded(new SearchResult("Headset_42", "11:22:33:44:55:66"));
            response.onDeviceFounded(new SearchResult(FakeCutter.NAME, FakeCutter.MAC));
        });
        handler.postDelayed(response::onSearchStopped, request.duration);
    }

    /** A device that is not in range times out after every attempt. */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        if (!FakeCutter.MAC.equals(mac)) {
            handler.postDelayed(() -> response.onResponse(-7, null), (long) options.connectTimeout * (options.connectRetry + 1));
            return;
        }
        handler.post(() -> {
            if (links.putIfAbsent(mac, 23) == null) {
                status(mac, 0x10);
            }
            response.onResponse(0, new BleGattProfile());
        });
    }

    public void disconnect(String mac) {
        if (mac != null && links.remove(mac) != null) {
            handler.post(() -> {
                notifies.remove(mac);
                status(mac, 0x20);
            });
        }
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        handler.post(() -> {
            Integer granted = links.computeIfPresent(mac, (k, old) -> Math.min(mtu, 512));
            response.onResponse(granted != null ? 0 : -1, granted);
        });
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        handler.post(() -> {
            boolean ok = links.containsKey(mac) && FakeCutter.SERVICE.equals(service) && FakeCutter.NOTIFY.equals(character);
            if (ok) {
                notifies.computeIfAbsent(mac, k -> new ArrayList<>()).add(response);
            }
            response.onResponse(ok ? 0 : -1);
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        // In this stub write is the same as writeNoRsp, unlike BluetoothKit, where write uses a
        // write with response from the device.
        writeNoRsp(mac, service, character, value, response);
    }

    /** The write completes first; the device's answer, if any, follows as a notification. */
    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        handler.post(() -> {
            Integer mtu = links.get(mac);
            boolean ok = mtu != null && FakeCutter.SERVICE.equals(service) && FakeCutter.WRITE.equals(character) && value.length <= mtu - 3;
            response.onResponse(ok ? 0 : -1);
            byte[] reply = ok ? cutter.receive(value) : null;
            if (reply != null) {
                handler.post(() -> {
                    for (BleNotifyResponse r : new ArrayList<>(notifies.getOrDefault(mac, new ArrayList<>()))) {
                        r.onNotify(FakeCutter.SERVICE, FakeCutter.NOTIFY, reply);
                    }
                });
            }
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.computeIfAbsent(mac, k -> new ArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    private void status(String mac, int status) {
        for (BleConnectStatusListener l : new ArrayList<>(statusListeners.getOrDefault(mac, new ArrayList<>()))) {
            l.onConnectStatusChanged(mac, status);
        }
    }
}
