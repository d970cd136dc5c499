package com.meltafen.mos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.inuker.bluetooth.library.FakeCutter;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.EnumSet;
import java.util.function.Supplier;

import standin.Backend;
import standin.PrintBox;

/**
 * Test helper: starts the backend stand-in once per sandbox and points the app's settings at it
 * (call it before the app is created, e.g. from @BeforeClass); runs the main looper while the
 * stand-ins answer on their threads.
 */
public final class StandIns {

    public static Backend backend;
    public static PrintBox printBox;

    public static Backend start() {
        if (backend == null) {
            try {
                backend = new Backend().start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("mos.base_url", backend.apiUrl());
        System.setProperty("mos.icon_url", backend.iconUrl());
        System.setProperty("mos.file_url", backend.fileUrl());
        System.setProperty("mos.cms_url", backend.cmsUrl());
        System.setProperty("mos.broadcast", "127.0.0.1");
        return backend;
    }

    /** Does the host's part Robolectric leaves out: installs the manifest's Picasso provider (call from @Before). */
    public static void providers() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.meltafen.mos.com.squareup.picasso");
    }

    /** Starts the print box stand-in once (it binds fixed ports; NATIVE-graphics test classes share this sandbox). */
    public static PrintBox printBox() {
        if (printBox == null) {
            try {
                printBox = new PrintBox().start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return printBox;
    }

    /** The app's link to the fake cutter, bound and connected, once the auto-connect has ended and reported it. */
    public static BluetoothManager cutter() {
        BluetoothManager m = BluetoothManager.getInstance(RuntimeEnvironment.getApplication());
        m.bindDevice(FakeCutter.MAC);
        if (!m.isConnected()) m.startAutoConnect();
        waitFor(m::isConnected);
        linkSettled();
        return m;
    }

    /**
     * Waits until the app's auto-connect tasks (AsyncTask runs them one at a time) have ended and the main thread has
     * taken their results: a connection the manager was not told of keeps its old writer, whose notifications a
     * disconnect drops, so a later reconnect would hear no replies. Robolectric drops a result still queued when a
     * test ends.
     */
    public static void linkSettled() {
        boolean[] done = {false};
        AsyncTask.SERIAL_EXECUTOR.execute(() -> new Handler(Looper.getMainLooper()).post(() -> done[0] = true));
        waitFor(() -> done[0]);
    }

    /**
     * Rule for every test class that opens screens or links the cutter (the sandbox and the app's link singletons
     * outlive a test): afterwards it closes the screens the test left open, removes the link listeners, ends the
     * auto-connect and waits until its tasks have ended.
     */
    public static TestRule closeScreens() {
        return new ExternalResource() {
            @Override
            protected void after() {
                for (Stage stage : EnumSet.range(Stage.CREATED, Stage.RESTARTED)) {
                    for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
                    }
                }
                BluetoothManager m = BluetoothManager.getInstance(RuntimeEnvironment.getApplication());
                m.unRegisterAutoBluetoothConnectListener();
                m.unRegisterBluetoothConnectorListener();
                m.unRegisterBluetoothStatusListener();
                m.endAutoConnect();
                // A task started again over a running one can't be cancelled: with the cutter bound it connects and ends.
                m.bindDevice(FakeCutter.MAC);
                linkSettled();
            }
        };
    }

    /** Puts the fake cutter back to its defaults through the app's device reset (@After of a test that changes or cuts). */
    public static void resetCutter() {
        boolean[] done = {false};
        BluetoothManager.getInstance(RuntimeEnvironment.getApplication()).deviceReset().subscribe(r -> done[0] = true, e -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** Whether a loading dialog (ProgressUtil's) is showing. */
    public static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Runs the main looper until the supplier gives a value other than null or false, for at most 10 s. */
    public static <T> T waitFor(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started (permission requests passed over), or null. */
    public static Intent started() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) return intent;
        }
        return null;
    }

    /** Waits for the next activity the app starts. */
    public static Intent nextStarted() {
        return waitFor(StandIns::started);
    }
}
