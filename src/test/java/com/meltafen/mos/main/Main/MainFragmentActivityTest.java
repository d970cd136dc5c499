/*
 * Tests the main screen: with the account bound to the fake cutter it connects and fills the Home
 * readings, its four tabs build their fragments, and an update check offers, downloads and
 * installs a newer APK. The update data comes from system properties set before Main opens and
 * cleared in finally, because the properties outlast the test.
 */
package com.meltafen.mos.main.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.inuker.bluetooth.library.FakeCutter;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.main.MainScreens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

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

    @Test
    public void fourTabsAndTheBoundCutterConnectsWithItsSpeedAndPressure() {
        ActivityController<MainFragmentActivity> controller = MainScreens.openMain("SH0001", FakeCutter.MAC);
        MainFragmentActivity main = controller.get();
        // Polls until the two fields read 300 and 200; the status line must then join the
        // connected label and the MAC with a colon, and no dialog may be showing.
        StandIns.waitFor(() -> "300".equals(((TextView) main.findViewById(R.id.id_daoya_textView)).getText().toString())
                && "200".equals(((TextView) main.findViewById(R.id.id_speed_textView)).getText().toString()));
        assertEquals(main.getString(R.string.k_connected) + ":" + FakeCutter.MAC, ((TextView) main.findViewById(R.id.id_home_device_status_textView)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        BottomNavigationBar bar = main.findViewById(R.id.id_main_fragment_bottom_navigationbar);
        // Selecting tabs 1 to 3 creates their fragments, and waitFor(() -> true) idles the main
        // looper once so they are added before the count of four.
        for (int tab = 1; tab < 4; tab++) bar.selectTab(tab);
        StandIns.waitFor(() -> true);
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertEquals(main.getString(R.string.k_connected), ((TextView) main.findViewById(R.id.id_bluetooth_message_textView)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedWithProgressAndInstalled() {
        // A 300000 byte file is served as appversion/mos-9.apk, and the properties point the
        // update check at version 9.0.0 there.
        StandIns.backend.files.put("appversion/mos-9.apk", new byte[300000]);
        System.setProperty("mos.update_version", "9.0.0");
        System.setProperty("mos.update_url", StandIns.backend.iconUrl() + "appversion/mos-9.apk");
        try {
            ActivityController<MainFragmentActivity> controller = MainScreens.openMain("SH0001", FakeCutter.MAC);
            MaterialDialog offer = (MaterialDialog) StandIns.waitFor(ShadowDialog::getLatestDialog);
            // The offer's message must hold the version between a colon and a newline.
            assertTrue(((TextView) offer.findViewById(R.id.md_text_message)).getText().toString().contains(":9.0.0\n"));
            MainScreens.tap(DialogActionExtKt.getActionButton(offer, WhichButton.POSITIVE));
            // Tapping the positive button downloads the file and starts a VIEW intent with the APK
            // MIME type, and by then the progress dialog must read 100%.
            Intent install = StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("100%", shadowOf(controller.get().progressDialog).getMessage());
            controller.pause().stop().destroy();
        } finally {
            System.clearProperty("mos.update_version");
            System.clearProperty("mos.update_url");
        }
    }

    @Test
    public void theServerVersionIsComparedPartByPartAsNumbers() {
        ActivityController<MainFragmentActivity> controller = MainScreens.openMain("SH0001", FakeCutter.MAC);
        MainFragmentActivity main = controller.get();
        // The installed version is 2.0.10.
        main.onServerVersion(Map.of("version", "2.0.9", "app", "mos.apk"));
        // Against the installed 2.0.10 there is no offer for 2.0.9: compared as numbers 9 is less
        // than 10, while as text 2.0.9 sorts after 2.0.10.
        assertNull(ShadowDialog.getLatestDialog());
        // 10.0.0 is newer in its first part, so the offer shows with the new version title.
        main.onServerVersion(Map.of("version", "10.0.0", "app", "mos.apk"));
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.k_new_version_hint1), ((TextView) offer.findViewById(R.id.md_text_title)).getText().toString());
        controller.pause().stop().destroy();
    }
}
