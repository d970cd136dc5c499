package com.meltafen.mos.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.inuker.bluetooth.library.FakeCutter;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.Main.MainFragmentActivity;
import com.meltafen.mos.main.MainScreens;

import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class BluetoothBindActivityTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    private ActivityController<MainFragmentActivity> main;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void providers() {
        StandIns.providers();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void closeMain() {
        // Every test assigns main, either through openBind or directly, so this teardown always
        // has a controller to destroy.
        main.pause().stop().destroy();
    }

    /** Opens Main unbound and follows Home's bind prompt. */
    private BluetoothBindActivity openBind(String shop) {
        // The latest dialog is taken to be the bind prompt; tapping its positive button must start
        // BluetoothBindActivity, and next throws if any other screen starts.
        main = MainScreens.openMain(shop, "");
        MainScreens.tap(DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE));
        return MainScreens.next(BluetoothBindActivity.class);
    }

    /** Scans, finds the one cutter in range and taps it. */
    private static void pick(BluetoothBindActivity bind) {
        MainScreens.tap(bind.findViewById(R.id.id_bluetooth_bind_scan_button));
        RecyclerView list = bind.findViewById(R.id.id_bluetooth_bind_recyclerView);
        // row waits until position 0 has a holder, so the count is checked only after the scan has
        // filled the list, and exactly one device must be found.
        View row = MainScreens.row(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        MainScreens.tap(row);
    }

    private static Backend.Account account() {
        // Reads the backend's record of the signed-in account, so the assertions see what the bind
        // call stored there, not the app's own state.
        return StandIns.backend.accounts.get(DataInitialization.getInstance().getAccountId());
    }

    private static String bindText(BluetoothBindActivity bind) {
        return ((TextView) bind.findViewById(R.id.id_bluetooth_bind_connect_textView)).getText().toString();
    }

    @Test
    public void scanPickAndTheDealersCutterIsBoundToTheAccount() {
        BluetoothBindActivity bind = openBind("SH0001");
        pick(bind);
        // For a dealer SH0001 account the bind succeeds: the toast comes first, then the stored
        // btmac, the label and the shown MAC, and last a live connection.
        StandIns.waitFor(() -> bind.getString(R.string.k_device_bind_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(FakeCutter.MAC, account().btmac);
        assertEquals(bind.getString(R.string.k_device_bind), bindText(bind));
        assertEquals(FakeCutter.MAC, ((TextView) bind.findViewById(R.id.id_bluetooth_bind_connect_device_textView)).getText().toString());
        StandIns.waitFor(() -> BluetoothManager.getInstance(bind).isConnected());
    }

    @Test
    public void anotherDealersCutterShowsTheDealerErrorWithItsId() {
        BluetoothBindActivity bind = openBind("SH0002");
        pick(bind);
        // Returns the latest dialog only once it is a showing MaterialDialog; the null in the
        // other case keeps waitFor polling.
        MaterialDialog error = StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing() ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
        // The error message must end with a newline and the cutter's id, while the backend keeps
        // btmac empty.
        assertTrue(((TextView) error.findViewById(R.id.md_text_message)).getText().toString().endsWith("\n" + FakeCutter.ID));
        assertEquals("", account().btmac);
        assertEquals(bind.getString(R.string.k_device_unbind), bindText(bind));
    }

    @Test
    public void aBindTheBackendRefusesIsNotShownAsBound() {
        BluetoothBindActivity bind = openBind("SH0001");
        // With the account removed from the backend before the pick, the bind call fails, and the
        // app must toast bind error and keep the user unbound.
        StandIns.backend.accounts.remove(DataInitialization.getInstance().getAccountId());
        pick(bind);
        StandIns.waitFor(() -> "bind error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DataInitialization.getInstance().getUserBean().isBind());
        assertEquals(bind.getString(R.string.k_device_unbind), bindText(bind));
    }

    @Test
    public void unbindClearsTheBindingAndDisconnects() {
        // Here the account is bound to the fake cutter from the start, so Main connects by itself,
        // and the test waits for that before it unbinds.
        main = MainScreens.openMain("SH0001", FakeCutter.MAC);
        StandIns.waitFor(() -> BluetoothManager.getInstance(main.get()).isConnected());
        // Tab index 3 is the fourth tab; its bluetooth layout exists only once that fragment is
        // built, so the tap waits for waitFor to return the view.
        main.get().<BottomNavigationBar>findViewById(R.id.id_main_fragment_bottom_navigationbar).selectTab(3);
        MainScreens.tap(StandIns.waitFor(() -> main.get().findViewById(R.id.id_bluetooth_layout)));
        BluetoothBindActivity bind = MainScreens.next(BluetoothBindActivity.class);
        MainScreens.tap(bind.findViewById(R.id.id_bluetooth_unbind_button));
        // Confirms the unbind dialog; the backend btmac must then be empty and the link must drop.
        MainScreens.tap(DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE));
        StandIns.waitFor(() -> bind.getString(R.string.k_device_remove_bind_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", account().btmac);
        assertEquals(bind.getString(R.string.k_device_unbind), bindText(bind));
        StandIns.waitFor(() -> !BluetoothManager.getInstance(bind).isConnected());
    }
}
