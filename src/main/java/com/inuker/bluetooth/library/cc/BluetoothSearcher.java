package com.inuker.bluetooth.library.cc;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

/**
 * Runs one BLE scan for a given time and reports every device seen. A scan is never stopped early.
 */
public class BluetoothSearcher {
    private final BluetoothClient mClient;

    public BluetoothSearcher(BluetoothClient client) {
        this.mClient = client;
    }

    public void search(int timeout, OnSearchCallback callback) {
        mClient.search(new SearchRequest.Builder().searchBluetoothLeDevice(timeout).build(), new SearchResponse() {
            @Override
            public void onSearchStarted() {
                callback.onSearchStarted();
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                callback.onDeviceFounded(device);
            }

            @Override
            public void onSearchStopped() {
                callback.onSearchStopped();
            }
        });
    }

    public interface OnSearchCallback {
        void onSearchStarted();

        void onDeviceFounded(SearchResult device);

        void onSearchCanceled();

        void onSearchStopped();

        void onSearchError(String msg);
    }
}
