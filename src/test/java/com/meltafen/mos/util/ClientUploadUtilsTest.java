/*
 * Checks that ClientUploadUtils.get calls onFailed when the margin answer cannot give both sizes.
 * A local HttpServer answers /print/margin with whatever body the answer reference holds. The loop
 * sends two answers in turn: one with only a width, and one that is not JSON.
 */
package com.meltafen.mos.util;

import static org.junit.Assert.assertEquals;

import com.meltafen.mos.StandIns;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ClientUploadUtilsTest {

    /** A box whose margin answer lacks a size, or is no JSON, fails the request. */
    @Test
    public void aMarginAnswerWithoutBothSizesFails() throws IOException {
        AtomicReference<String> answer = new AtomicReference<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress for the
        // URL.
        HttpServer box = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        box.createContext("/print/margin", ex -> {
            byte[] body = answer.get().getBytes(StandardCharsets.UTF_8);
            // The length given equals the body's byte count, so the response goes out with a fixed
            // Content-Length.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        box.start();
        try {
            for (String body : new String[] {"{\"width\":4}", "busy"}) {
                answer.set(body);
                AtomicReference<String> result = new AtomicReference<>();
                // Either callback writes to result, so waitFor returns as soon as one of them
                // runs.
                ClientUploadUtils.get("http://127.0.0.1:" + box.getAddress().getPort() + "/", new ClientUploadUtils.OnPaddingLister() {
                    @Override
                    public void onSuccess(float width, float height) {
                        result.set(width + "x" + height);
                    }

                    @Override
                    public void onFailed(String message) {
                        result.set("failed");
                    }
                });
                // The body is used as the assertion message, so a failure names the answer that
                // was accepted.
                assertEquals(body, "failed", StandIns.waitFor(result::get));
            }
        } finally {
            // Sits in finally so the server is stopped at once even when an assertion fails.
            box.stop(0);
        }
    }
}
