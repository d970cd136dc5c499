/*
 * Exercises the trial cut on the main activity's home screen. tryCut taps the trial cut area and
 * returns the latest dialog. One test uses a connected cutter that is asked to cut and then polled
 * until the progress dialog closes. The other covers an account with no bound cutter, which gets
 * the unbound dialog, and a bound address that is not connected, which gets a toast. Each test
 * opens main through MainScreens.openMain and takes it down itself.
 */
package com.meltafen.mos.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.inuker.bluetooth.library.FakeCutter;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.main.Main.MainFragmentActivity;
import com.meltafen.mos.main.MainScreens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void providers() {
        StandIns.providers();
    }

    /**
     * Returns whatever dialog was shown last, so a caller that expects a toast instead ignores the
     * result.
     */
    private static Dialog tryCut(MainFragmentActivity main) {
        MainScreens.tap(main.findViewById(R.id.id_try_cut_layout));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void trialCutChecksTheStatusCutsAndPollsUntilIdle() {
        ActivityController<MainFragmentActivity> controller = MainScreens.openMain("SH0001", FakeCutter.MAC);
        MainFragmentActivity main = controller.get();
        // Waits until the speed readout shows 200, read from the connected cutter, before the
        // trial cut is started.
        StandIns.waitFor(() -> "200".equals(((TextView) main.findViewById(R.id.id_speed_textView)).getText().toString()));
        MainScreens.tap(DialogActionExtKt.getActionButton((MaterialDialog) tryCut(main), WhichButton.POSITIVE));
        // waitFor is given a lambda that yields the progress dialog once it shows the cutting
        // message and null before then, and it hands back that dialog.
        ProgressDialog progress = StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && main.getString(R.string.k_cutting).equals(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage()) ? (ProgressDialog) ShadowDialog.getLatestDialog() : null);
        // Three seconds of main-looper time let the cut finish and the polling find the cutter
        // idle, after which the dialog must close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StandIns.waitFor(() -> !progress.isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void trialCutNeedsABoundAndConnectedCutter() {
        // An empty address means no cutter is bound, so the trial cut shows the dialog titled with
        // the unbound text.
        ActivityController<MainFragmentActivity> controller = MainScreens.openMain("SH0001", "");
        MaterialDialog unbound = (MaterialDialog) tryCut(controller.get());
        assertEquals(controller.get().getString(R.string.k_device_unbind), ((TextView) unbound.findViewById(R.id.md_text_title)).getText().toString());
        controller.pause().stop().destroy();

        // A bound address that no cutter answers on gets the not-connected toast instead of a
        // dialog.
        controller = MainScreens.openMain("SH0001", "C0:FF:EE:00:00:99");
        tryCut(controller.get());
        assertEquals(controller.get().getString(R.string.k_cut_device_not_connect), ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
}
