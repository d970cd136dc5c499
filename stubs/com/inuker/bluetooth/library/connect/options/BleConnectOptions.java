// Stand-in for BluetoothKit's BleConnectOptions (com.inuker.bluetooth.library): not served; the fake link never fails
// service discovery, so only the connect retry and timeout are kept.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    public final int connectRetry;
    public final int connectTimeout;

    private BleConnectOptions(int connectRetry, int connectTimeout) {
        this.connectRetry = connectRetry;
        this.connectTimeout = connectTimeout;
    }

    public static class Builder {
        private int connectRetry;
        private int connectTimeout = 30000;

        public Builder setConnectRetry(int retry) {
            connectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(connectRetry, connectTimeout);
        }
    }
}
