/*
 * Covers the Mine tab and the screens it leads to: the profile with its cut count and cutter, the
 * information form, logout, the About screen, and the Wi-Fi setup chain from ConfigHintActivity
 * through ConfigRouterActivity and ConfigDeviceActivity to ConfigActivity. signIn makes a fresh
 * account on StandIns.backend and puts its id, token and user info into DataInitialization. The
 * static helpers read dialogs and text views and run the main looper. mine() hosts a MineFragment
 * in a plain AppCompatActivity. The Wi-Fi tests build each activity from the intent the one before
 * started and pass results back by hand.
 */
package com.meltafen.mos.main.mine;

import static com.meltafen.mos.StandIns.cutter;
import static com.meltafen.mos.StandIns.loading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.inuker.bluetooth.library.FakeCutter;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.mine.about.AboutActivity;
import com.meltafen.mos.main.mine.config.ConfigHintActivity;
import com.meltafen.mos.main.mine.config.config.ConfigActivity;
import com.meltafen.mos.main.mine.config.device.ConfigDeviceActivity;
import com.meltafen.mos.main.mine.config.router.ConfigRouterActivity;
import com.meltafen.mos.main.mine.information.InformationActivity;
import com.meltafen.mos.main.mine.settings.SettingsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void picasso() {
        // Android creates the manifest's providers at start; Robolectric only on first use.
        StandIns.providers();
    }

    /** A new account of the dealer, signed in as LoginActivity leaves it. */
    static Backend.Account signIn(String shop, int cuts, String btmac) {
        // System.nanoTime in the address keeps the email different on every call.
        Backend.Account a = StandIns.backend.createAccount("u" + System.nanoTime() + "@example.com", "", "", "Ann", "secret1", shop);
        a.cutcount = cuts;
        a.btmac = btmac;
        DataInitialization.getInstance().setAccountId(a.id);
        DataInitialization.getInstance().setToken(a.token);
        // The user info is fetched through the app's own API client, and blockingFirst waits for
        // that answer before the bean is stored.
        DataInitialization.getInstance().setUserBean(RetrofitClient.getInstance().getApiUser().getUserInfo(a.id).blockingFirst());
        return a;
    }

    static MaterialDialog dialog() {
        // The latest dialog Robolectric saw, cast to MaterialDialog, so the cast fails if the
        // screen showed any other kind.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static String message() {
        // Reads the message view by the dialog library's own id.
        return ((TextView) dialog().findViewById(com.afollestad.materialdialogs.R.id.md_text_message)).getText().toString();
    }

    static void press(WhichButton button) {
        // The idle after the click runs whatever the button posted before the test checks the
        // outcome.
        DialogActionExtKt.getActionButton(dialog(), button).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static AppCompatActivity mine() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        // A second of looper time lets the fragment's loads and posted work finish before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return host;
    }

    @Test
    @Config(qualifiers = "h720dp")
    public void mineShowsUserCutsAndCutterAndOpensSettings() {
        signIn("SH0001", 7, FakeCutter.MAC);
        // Called for its connection, so the bluetooth row reads connected.
        cutter();
        AppCompatActivity host = mine();
        assertEquals("Ann", text(host, R.id.id_name_textView));
        assertEquals("7", text(host, R.id.id_count_textView));
        assertEquals(FakeCutter.MAC, text(host, R.id.id_bluetooth_title_textView));
        assertEquals(host.getString(R.string.k_connected), text(host, R.id.id_bluetooth_message_textView));
        RecyclerView rows = host.findViewById(R.id.id_mine_recyclerView);
        // Position 2 of the mine list starts SettingsActivity.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(SettingsActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
    }

    @Test
    public void informationShowsAndSavesTheDetails() {
        Backend.Account a = signIn("SH0001", 0, "");
        InformationActivity info = Robolectric.setupActivity(InformationActivity.class);
        assertEquals(a.email, text(info, R.id.id_email_editText));
        ((TextView) info.findViewById(R.id.id_name_editText)).setText("Bea");
        ((TextView) info.findViewById(R.id.id_address_editText)).setText("1 Main St");
        // Saving goes to the backend and then finishes the screen; after waiting for isFinishing,
        // both the backend account and the stored bean must hold the new values.
        shadowOf(info).clickMenuItem(R.id.id_menu_item_save);
        StandIns.waitFor(info::isFinishing);
        assertEquals("Bea", a.name);
        assertEquals("1 Main St", DataInitialization.getInstance().getUserBean().address);
    }

    @Test
    public void logoutForgetsTheStoredLogin() {
        signIn("SH0001", 0, "");
        AppCompatActivity host = mine();
        // With an empty btmac the bluetooth row shows the unbound text.
        assertEquals(host.getString(R.string.k_device_unbind), text(host, R.id.id_bluetooth_title_textView));
        host.findViewById(R.id.id_logout_layout).performClick();
        idle();
        // Confirming logout finishes the host, clears the bean and removes loginKey from the
        // LoginConfig preferences.
        press(WhichButton.POSITIVE);
        assertTrue(host.isFinishing());
        assertNull(DataInitialization.getInstance().getUserBean());
        assertNull(host.getSharedPreferences("LoginConfig", Context.MODE_PRIVATE).getString("loginKey", null));
    }

    @Test
    public void aboutShowsDeviceIdQrFirmwareAndAppVersion() {
        signIn("SH0001", 0, FakeCutter.MAC);
        cutter();
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The firmware version arrives from the cutter asynchronously; once it is shown the reads
        // are done, so the loading indicator must be down.
        StandIns.waitFor(() -> !text(about, R.id.id_about_version_textView).isEmpty());
        assertEquals(FakeCutter.ID, text(about, R.id.id_about_device_id_textView));
        assertEquals(FakeCutter.VERSION, text(about, R.id.id_about_version_textView));
        assertEquals("v2.0.10", text(about, R.id.id_about_app_version_textView));
        assertNotNull(((ImageView) about.findViewById(R.id.id_about_qr_imageView)).getDrawable());
        assertFalse(loading());
    }

    @Test
    public void aboutTakesTheLoadingDownWhenTheCutterReadFails() {
        signIn("SH0001", 0, FakeCutter.MAC);
        BluetoothManager m = cutter();
        // Disconnecting before the screen opens makes its cutter read fail; the loading indicator
        // must still come down and the version stay empty.
        m.disConnect();
        StandIns.waitFor(() -> !m.isConnected());
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        StandIns.waitFor(() -> !loading());
        assertEquals("", text(about, R.id.id_about_version_textView));
    }

    @Test
    public void wifiSetupRunsFromHintToTheTimeout() {
        ConfigHintActivity hint = Robolectric.setupActivity(ConfigHintActivity.class);
        View next = hint.findViewById(R.id.id_next_button);
        // Next stays disabled until the radio button is checked.
        assertFalse(next.isEnabled());
        ((RadioButton) hint.findViewById(R.id.id_radioButton)).setChecked(true);
        next.performClick();
        idle();
        Intent toRouter = StandIns.nextStarted();
        // Location permission and a connection named HomeNet are in place before the router screen
        // is built, and the screen then shows that name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf((WifiManager) hint.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ConfigRouterActivity router = Robolectric.buildActivity(ConfigRouterActivity.class, toRouter).setup().get();
        assertEquals("HomeNet", text(router, R.id.id_wifi_name_textView));
        ((TextView) router.findViewById(R.id.id_wifi_password_editText)).setText("secret99");
        router.findViewById(R.id.id_next_button).performClick();
        idle();
        Intent toDevice = StandIns.nextStarted();
        ConfigDeviceActivity device = Robolectric.buildActivity(ConfigDeviceActivity.class, toDevice).setup().get();
        device.findViewById(R.id.id_next_btn).performClick();
        idle();
        Intent toConfig = StandIns.nextStarted();
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, toConfig).setup().get();
        // A hundred seconds of looper time carry the setup screen past its timeout, which shows a
        // dialog with the expected message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals("配网超时", message());
        press(WhichButton.POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());

        // Each screen gets RESULT_OK from the one it started, from the last back to the hint, and
        // all four must then be finishing, so an OK result closes the whole chain.
        shadowOf(device).receiveResult(toConfig, Activity.RESULT_OK, null);
        shadowOf(router).receiveResult(toDevice, Activity.RESULT_OK, null);
        shadowOf(hint).receiveResult(toRouter, Activity.RESULT_OK, null);
        assertTrue(config.isFinishing() && device.isFinishing() && router.isFinishing() && hint.isFinishing());
    }

    @Test
    public void wifiSetupAsksForLocationOnceAndAgainFromTheAuthButton() {
        // With location denied, the router screen asks for it on start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<ConfigRouterActivity> router = Robolectric.buildActivity(ConfigRouterActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(router.get()).getLastRequestedPermission();
        // The denial is delivered by hand with the request code the screen used.
        router.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        router.pause().resume();
        // The same request object after pause and resume shows the screen did not ask again; only
        // the auth button makes a new request.
        assertSame(asked, shadowOf(router.get()).getLastRequestedPermission());
        View auth = router.get().findViewById(R.id.id_auth_button);
        assertEquals(View.VISIBLE, auth.getVisibility());
        auth.performClick();
        assertNotSame(asked, shadowOf(router.get()).getLastRequestedPermission());
    }

    @Test
    public void wifiSetupLeftWithBackStopsTicking() {
        ActivityController<ConfigActivity> config = Robolectric.buildActivity(ConfigActivity.class).setup();
        // Two seconds of ticking run before back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Back shows a confirm dialog instead of leaving at once, and pressing its positive button
        // finishes the screen.
        config.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        press(WhichButton.POSITIVE);
        assertTrue(config.get().isFinishing());
        config.pause().stop().destroy();
        // A tick left behind would run on the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
    }
}
