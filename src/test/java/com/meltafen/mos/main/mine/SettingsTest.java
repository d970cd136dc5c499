/*
 * Drives the Settings, Machine Settings and DaoyaSettingsActivity preset screens under
 * Robolectric. It types into their dialogs and checks that the values reach the cutter, the
 * Backend account and the DataInitialization user bean. The helpers share one pattern: rows()
 * advances the main looper and finds a RecyclerView, and enter() taps a row or a view inside it,
 * then optionally fills the input dialog that opens. pair() fills the two-field dialog that
 * enter(..., null) leaves open, and value() reads a row's KeyValueBean. Checks poll with
 * StandIns.waitFor, and reopening a screen shows whether a written value is read back.
 */
package com.meltafen.mos.main.mine;

import static com.meltafen.mos.StandIns.cutter;
import static com.meltafen.mos.main.mine.MineTest.dialog;
import static com.meltafen.mos.main.mine.MineTest.press;
import static com.meltafen.mos.main.mine.MineTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.inuker.bluetooth.library.FakeCutter;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.bean.KeyValueBean;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.mine.settings.SettingsActivity;
import com.meltafen.mos.main.mine.settings.daoya.DaoyaSettingsActivity;
import com.meltafen.mos.main.mine.settings.daoya.DaoyaSettingsAdapter;
import com.meltafen.mos.main.mine.settings.daoya.DaoyaSettingsBean;
import com.meltafen.mos.main.mine.settings.machine.MachineSettingsActivity;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    /**
     * JUnit runs this after every test, including tests that fail.
     */
    @After
    public void resetCutter() {
        StandIns.resetCutter();
    }

    /**
     * This is static, so JUnit runs it once before the first test of the class rather than before
     * each test.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * Advances the main looper's clock by 100 ms first, which runs posted and delayed work so the
     * activity has bound its list before the lookup. findViewById gives null if the id is absent.
     */
    static RecyclerView rows(android.app.Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a.findViewById(id);
    }

    /** The Settings rows once the screen's opening read (speed, then pressure) has filled the pressure row. */
    static RecyclerView settings() {
        RecyclerView rows = rows(Robolectric.setupActivity(SettingsActivity.class), R.id.id_settings_recyclerView);
        // The list is only returned once row 0 has a non-empty value, so callers never read a
        // blank first row.
        StandIns.waitFor(() -> !value(rows, 0).isEmpty());
        return rows;
    }

    /**
     * The cast is unchecked because getAdapter() is untyped. Any adapter that is not a
     * BaseQuickAdapter throws ClassCastException, and a position past the data throws
     * IndexOutOfBoundsException.
     */
    @SuppressWarnings("unchecked")
    static String value(RecyclerView rows, int position) {
        return ((BaseQuickAdapter<KeyValueBean, ?>) rows.getAdapter()).getData().get(position).getValue();
    }

    /** Taps a row (or the view with that id inside it) and types into the input dialog it opens. */
    static void enter(RecyclerView rows, int position, int id, String text) {
        // Idling first lets the list lay out. findViewHolderForAdapterPosition gives null for a
        // row that is not yet laid out, and the next line would then fail with a
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        MineTest.idle();
        // With null text the opened dialog stays showing, so the caller can use pair() or pick
        // from a list dialog itself.
        if (text != null) {
            DialogInputExtKt.getInputField(dialog()).setText(text);
            press(WhichButton.POSITIVE);
        }
    }

    static void pair(String x, String y) {
        // Expects the latest dialog to be the custom-view one with x and y fields. The first
        // argument goes to x, the second to y, and POSITIVE confirms them.
        View v = DialogCustomViewExtKt.getCustomView(dialog());
        ((TextView) v.findViewById(R.id.id_x_input_editText)).setText(x);
        ((TextView) v.findViewById(R.id.id_y_input_editText)).setText(y);
        press(WhichButton.POSITIVE);
    }

    @Test
    public void settingsWriteSpeedAndPressureToTheCutterAndMaterialSizeToTheBackend() {
        // signIn returns the Backend account, whose fields later show what the app sent.
        Backend.Account a = signIn("SH0001", 0, FakeCutter.MAC);
        cutter();
        RecyclerView rows = settings();
        // Rows 0 and 1 take plain numbers. Both are typed first and then awaited together in one
        // poll.
        enter(rows, 0, 0, "280");
        enter(rows, 1, 0, "321");
        StandIns.waitFor(() -> value(rows, 0).equals("280") && value(rows, 1).equals("321"));
        // Row 2 opens the two-field size dialog, filled with width 250 and height 150.
        enter(rows, 2, 0, null);
        pair("250", "150");
        // Height is polled on the user bean. Once it is 150, the width must be 250 there as an int
        // and "250" on the account as a string.
        StandIns.waitFor(() -> DataInitialization.getInstance().getUserBean().getPaperheight() == 150);
        assertEquals(250, DataInitialization.getInstance().getUserBean().getPaperwidth());
        assertEquals("250", a.paperwidth);

        // A fresh SettingsActivity reads its values again, so 280 and 321 here show they were kept
        // and not only displayed.
        RecyclerView again = settings();
        assertEquals("280", value(again, 0));
        assertEquals("321", value(again, 1));
    }

    @Test
    public void systemSettingsOpenOnlyWithTheAccountPassword() {
        signIn("SH0001", 0, FakeCutter.MAC);
        cutter();
        RecyclerView rows = settings();
        // Row 3 asks for a password. A wrong one must produce the k_password_error toast, and
        // "secret1" must open MachineSettingsActivity.
        enter(rows, 3, 0, "wrong1");
        StandIns.waitFor(() -> rows.getContext().getString(R.string.k_password_error).equals(ShadowToast.getTextOfLatestToast()));
        enter(rows, 3, 0, "secret1");
        // nextStarted() gives the next intent the app started; its component names the screen that
        // was opened.
        assertEquals(MachineSettingsActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
    }

    @Test
    public void machineSettingsReadAndWriteWidthOriginAndLimit() {
        // There is no signIn here; the machine screen is opened directly after cutter().
        cutter();
        RecyclerView rows = rows(Robolectric.setupActivity(MachineSettingsActivity.class), R.id.id_machine_settings_recyclerView);
        // Row 2 reading "On" is the signal to go on. Rows 0 and 1 must then show width 1600 and
        // origin x:100,y:100.
        StandIns.waitFor(() -> value(rows, 2).equals("On"));
        assertEquals("1600", value(rows, 0));
        assertEquals("x:100,y:100", value(rows, 1));
        enter(rows, 0, 0, "1200");
        StandIns.waitFor(() -> value(rows, 0).equals("1200"));
        enter(rows, 1, 0, null);
        pair("500", "600");
        StandIns.waitFor(() -> value(rows, 1).equals("x:500,y:600"));
        // Row 2 opens a list dialog. After idling, the item at position 1 is clicked and
        // confirmed, which must turn the row to "Off".
        enter(rows, 2, 0, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DialogListExtKt.getRecyclerView(dialog()).findViewHolderForAdapterPosition(1).itemView.performClick();
        press(WhichButton.POSITIVE);
        StandIns.waitFor(() -> value(rows, 2).equals("Off"));

        // Reopening the screen must read all three new values back.
        RecyclerView again = rows(Robolectric.setupActivity(MachineSettingsActivity.class), R.id.id_machine_settings_recyclerView);
        StandIns.waitFor(() -> value(again, 2).equals("Off"));
        assertEquals("1200", value(again, 0));
        assertEquals("x:500,y:600", value(again, 1));
    }

    @Test
    public void presetIsRenamedSetAndSelectedOnTheCutter() {
        Backend.Account a = signIn("SH0001", 0, FakeCutter.MAC);
        // The user bean's daoya3 is set to "" before the screen opens. With that, tapping the
        // third preset's select icon must leave it unselected.
        DataInitialization.getInstance().getUserBean().daoya3 = "";
        cutter();
        ActivityController<DaoyaSettingsActivity> screen = Robolectric.buildActivity(DaoyaSettingsActivity.class).setup();
        DaoyaSettingsActivity presets = screen.get();
        RecyclerView rows = rows(presets, R.id.id_daoya_settings_recyclerView);
        // second holds the bean at index 1 of the adapter's data, so the waits below poll that
        // object.
        List<DaoyaSettingsBean> data = ((DaoyaSettingsAdapter) rows.getAdapter()).getData();
        DaoyaSettingsBean second = data.get(1);
        enter(rows, 2, R.id.id_daoya_selected_imageView, null);
        assertFalse(data.get(2).isSelected());
        // Row 1 is edited through its name layout and then its value layout, each opening an input
        // dialog, and is then selected.
        enter(rows, 1, R.id.id_daoyaName_layout, "Thin");
        StandIns.waitFor(() -> "Thin".equals(second.getDaoyaName()));
        enter(rows, 1, R.id.id_daoyaValue_layout, "250");
        StandIns.waitFor(() -> "250".equals(second.getDaoyaValue()));
        enter(rows, 1, R.id.id_daoya_selected_imageView, null);
        StandIns.waitFor(second::isSelected);
        // Cycling pause, stop, restart and resume happens before the checks. Afterwards preset 0
        // must be unselected, and the account must hold daoyaname2 "Thin", checking 2 for the
        // preset at index 1, and daoya "250".
        screen.pause().stop().restart().resume();
        assertFalse(data.get(0).isSelected());
        assertEquals("Thin", a.daoyaname2);
        assertEquals(2, a.checking);
        assertEquals("250", a.daoya);
        // The back key goes straight to onKeyDown. The user bean must then also hold checking 2
        // and daoya2 "250".
        presets.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, DataInitialization.getInstance().getUserBean().checking);
        assertEquals("250", DataInitialization.getInstance().getUserBean().daoya2);

        List<Integer> pressure = new ArrayList<>();
        // Subscribes to the cutter's knife pressure. The lambda gives null until a value is added,
        // and that first value must be 250.
        cutter().getKnifePressure().subscribe(pressure::add);
        assertEquals(250, (int) StandIns.waitFor(() -> pressure.isEmpty() ? null : pressure.get(0)));
    }
}
