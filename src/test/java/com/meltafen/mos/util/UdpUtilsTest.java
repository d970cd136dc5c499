/*
 * Tests of the UDP search for the print box, run against StandIns.printBox, which is started once
 * for the class after StandIns.start. One test sends the HSZN bytes through
 * UdpClientUtils.sendSocket and expects the listener to receive the box's address. The other
 * points the broadcast at an address where nothing answers and subscribes to UdpUtils.sendSocket
 * on its own thread. It expects the error message and then restores the address.
 */
package com.meltafen.mos.util;

import static org.junit.Assert.assertEquals;

import com.meltafen.mos.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

import standin.PrintBox;

/** The searches for the print box: "HSZN" broadcast to mos.broadcast, which the box answers with "DYJ". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UdpUtilsTest {

    private static final byte[] HSZN = {72, 83, 90, 78};

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        StandIns.printBox();
    }

    @Test
    public void theListenerGetsTheAddressTheBoxAnsweredFrom() {
        AtomicReference<String> found = new AtomicReference<>();
        // Both callbacks write to the same reference, so an error text would show up as a wrong
        // address in the assertion.
        UdpClientUtils.sendSocket(HSZN, PrintBox.UDP_PORT, new UdpClientUtils.OnUpdListener() {
            @Override
            public void onUdpCompleted(String ipAddress) {
                found.set(ipAddress);
            }

            @Override
            public void onUdpError(String error) {
                found.set(error);
            }
        });
        assertEquals("127.0.0.1", StandIns.waitFor(found::get));
    }

    /** With no box answering, the search reports so after 3 s and its thread ends. */
    @Test
    public void aSearchNobodyAnswersEndsWithItsError() {
        System.setProperty("mos.broadcast", "127.0.0.2");
        AtomicReference<String> error = new AtomicReference<>();
        // The subscription runs on a separate thread so the test thread stays free to wait for the
        // error.
        Thread search = new Thread(() -> UdpUtils.sendSocket(HSZN, PrintBox.UDP_PORT).subscribe(ip -> { }, e -> error.set(e.getMessage())));
        search.start();
        assertEquals("未找到打印驱动", StandIns.waitFor(error::get));
        System.setProperty("mos.broadcast", "127.0.0.1");
        StandIns.waitFor(() -> !search.isAlive());
    }
}
