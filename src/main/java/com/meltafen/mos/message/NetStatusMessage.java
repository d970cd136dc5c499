/*
 * An immutable message holding one network status integer; getInstance builds a new object on
 * every call.
 */
package com.meltafen.mos.message;

public class NetStatusMessage {
    public final int networkStatus;

    public static NetStatusMessage getInstance(int networkStatus) {
        return new NetStatusMessage(networkStatus);
    }


    private NetStatusMessage(int networkStatus) {
        this.networkStatus = networkStatus;
    }
}
