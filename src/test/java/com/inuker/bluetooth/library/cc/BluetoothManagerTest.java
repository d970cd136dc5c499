/*
 * Connects the manager to the fake cutter by auto-connect, then checks that a speed written to the
 * device is what getSpeed later emits.
 */
package com.inuker.bluetooth.library.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.inuker.bluetooth.library.FakeCutter;
import com.meltafen.mos.StandIns;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothManagerTest {

    /**
     * Closes screens left open by a test.
     */
    @Rule
    public final TestRule screens = StandIns.closeScreens();

    /**
     * Puts the fake cutter back in its starting state so the next test begins clean.
     */
    @After
    public void resetCutter() {
        StandIns.resetCutter();
    }

    @Test
    public void speedSetOnTheCutterIsReadBack() throws Exception {
        BluetoothManager manager = BluetoothManager.getInstance(RuntimeEnvironment.getApplication());
        boolean[] connected = {false};
        manager.registerAutoBluetoothConnectListener(new IBluetoothConnector() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }

            @Override
            public void onDisconnected() {
            }
        });
        manager.bindDevice(FakeCutter.MAC);
        manager.startAutoConnect();
        // Polls up to 100 times, running the main looper and sleeping 50 ms each time, so it waits
        // at most about 5 seconds for onConnected.
        for (int i = 0; i < 100 && !connected[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(manager.isConnected());

        List<Integer> got = new ArrayList<>();
        // The looper is run after each call so the write finishes before the read starts.
        manager.setSpeed(321).subscribe(got::add);
        shadowOf(Looper.getMainLooper()).idle();
        manager.getSpeed().subscribe(got::add);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last emitted value is checked: the speed read back after the write.
        assertEquals(321, (int) got.get(got.size() - 1));
    }
}
