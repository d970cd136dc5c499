/*
 * Checks that the client sends requests to the base URL set most recently, even after a service
 * was built for an earlier one.
 */
package com.meltafen.hs_network_library;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import standin.Backend;

public class RetrofitClientTest {

    @Test
    public void requestsGoToTheBaseUrlSetLast() throws Exception {
        Backend backend = new Backend().start(0);
        try {
            RetrofitClient client = RetrofitClient.getInstance();
            // An unreachable address is set and used first, so a reply can only come from the
            // later URL.
            client.setBaseUrl("http://127.0.0.1:1/");
            client.getApiLogin();
            client.setBaseUrl(backend.apiUrl());
            DefultRresult reply = client.getApiLogin().login("86", "", "").blockingFirst();
            // The reply from the local backend shows the request went to the URL set last.
            assertEquals("account missing", reply.getResult());
        } finally {
            backend.stop();
        }
    }
}
