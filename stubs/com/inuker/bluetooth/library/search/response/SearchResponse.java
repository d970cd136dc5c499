// Stand-in for BluetoothKit's SearchResponse (com.inuker.bluetooth.library): not served; the events of one scan.
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();
}
