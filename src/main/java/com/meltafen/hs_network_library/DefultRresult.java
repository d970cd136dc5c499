package com.meltafen.hs_network_library;

/**
 * Reply of the backend's action endpoints, read by Gson from the keys code, result and token.
 * A code of 0 means success. result carries a message or an id; token is a JSON object (read as a
 * Map) or a message string.
 */
public class DefultRresult {

    private int code;
    private String result;
    private Object token;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public Object getToken() {
        return token;
    }
}
