/*
 * Checks the cut screen for model 101 against an account on StandIns.backend and the cutter from
 * StandIns.cutter. Before each test a new account is created and put into the DataInitialization
 * singleton, and after each test StandIns.resetCutter runs. open() starts CutActivity with the
 * extras a model list sends and waits until the account has been read. The tests then cover the
 * pressure and speed readout, the mirror and angle controls, the cut itself and the job it sends,
 * the refusal when no cuts are left, and adding the model to the list that HomeListFragment(2)
 * shows.
 */
package com.meltafen.mos.main.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.inuker.bluetooth.library.FakeCutter;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.home.list.HomeListFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class CutActivityTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    @After
    public void resetCutter() {
        StandIns.resetCutter();
    }

    /**
     * The account this test signs in as; tests set its fields on the backend directly, and the cut
     * test reads its cutcount back.
     */
    private Backend.Account user;
    /**
     * The cutter connection, used to set pressure and speed before the screen opens.
     */
    private BluetoothManager cutter;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void signedInWithTheCutterConnected() {
        StandIns.providers();
        // Logging out first clears any account an earlier test left in the shared
        // DataInitialization singleton.
        DataInitialization.getInstance().logout();
        user = StandIns.backend.createAccount("cutter@example.com", "", "", "cutter@example.com", "secret1", "SH0001");
        // The bean holds only the id; open() then waits until the screen's own account read has
        // filled in vip_value.
        UserBean bean = new UserBean();
        bean.id = user.id;
        DataInitialization.getInstance().setAccountId(user.id);
        DataInitialization.getInstance().setUserBean(bean);
        cutter = StandIns.cutter();
        // Lets the cutter finish a job an earlier test sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Cleared after the idle so a job finished from an earlier test is not taken for this
        // test's job.
        FakeCutter.lastJob = null;
    }

    /** Opens the cut screen for model 101 the way the model lists do, once the account is read. */
    private CutActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutActivity.class).putExtra("modelId", "101")
                .putExtra("navTitle", "Nova X1").putExtra("imageName", "m101.png").putExtra("fileName", "m101.plt").putExtra("classId", 1);
        CutActivity cut = Robolectric.buildActivity(CutActivity.class, intent).setup().get();
        StandIns.waitFor(() -> DataInitialization.getInstance().getUserBean().vip_value);
        return cut;
    }

    @Test
    public void cutSendsTheTransformedFileAndTakesOneCut() {
        // Two cuts left, so one cut must leave exactly one; the paper size is given as strings,
        // 200 wide and 290 high.
        user.cutcount = 2;
        user.paperwidth = "200";
        user.paperheight = "290";
        // subscribe() sends the settings to the cutter before the screen opens, which then shows
        // them as Pressure:280 and Speed:150.
        cutter.setKnifePressure(280).subscribe();
        cutter.setSpeed(150).subscribe();
        CutActivity cut = open();
        ImageView picture = cut.findViewById(R.id.id_cut_img_ImageView);
        TextView speed = cut.findViewById(R.id.id_sudu_textView);
        // Picasso hands pictures over in 200 ms batches, so the clock moves on while waiting for the model's 32 x 32 one.
        StandIns.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 32 && speed.length() > 0;
        });
        assertEquals("Pressure:280", ((TextView) cut.findViewById(R.id.id_daoyaValue_textView)).getText().toString());
        assertEquals("Speed:150", speed.getText().toString());
        // The x check box mirrors the picture (scaleY becomes -1) and the seek bar at 90 turns it
        // a quarter; the same transform must show in the plotted job checked below.
        cut.findViewById(R.id.id_x_checkBox).performClick();
        ((SeekBar) cut.findViewById(R.id.id_ang_seekBar)).setProgress(90);
        assertEquals(-1, picture.getScaleY(), 0);
        assertEquals(90, picture.getRotation(), 0);

        cut.findViewById(R.id.id_bluetooth_cut_button).performClick();
        // The cut counts once the signed-in bean shows one cut left; the backend account and the
        // newest entry in backend.cuts, with device 1 and model 101, confirm it.
        StandIns.waitFor(() -> DataInitialization.getInstance().getUserBean().cutcount == 1);
        assertEquals(1, user.cutcount);
        Backend.Cut recorded = StandIns.backend.cuts.get(StandIns.backend.cuts.size() - 1);
        assertEquals(user.id + " 1 101", recorded.account_id + " " + recorded.device_id + " " + recorded.model_id);
        // The progress dialog must end at 100% and be closed once the job is sent.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("100%", shadowOf(progress).getMessage());
        assertFalse(progress.isShowing());
        // The 2800 x 6000 outline, turned a quarter and flipped, centred on the 290 mm x 200 mm paper less the margin.
        int[] box = {Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE};
        for (String c : FakeCutter.lastJob.split(";")) {
            if (!c.startsWith("PD")) continue;
            String[] xy = c.substring(2).split(",");
            for (int i = 0; i < 4; i++) box[i] = i % 2 == 0 ? Math.min(box[i], Integer.parseInt(xy[i / 2])) : Math.max(box[i], Integer.parseInt(xy[i / 2]));
        }
        // The x bounds span 6000 (2500 to 8500) and the y bounds 2800 (2300 to 5100), the
        // outline's sides swapped by the quarter turn; each bound may be off by 1.
        int[] want = {2500, 8500, 2300, 5100};
        for (int i = 0; i < 4; i++) assertEquals(want[i], box[i], 1);
    }

    @Test
    public void withNoCutsLeftAndNoVipTheCutIsRefused() {
        // Nothing is set on this account, so each tap must bring one more refusal toast: the count
        // is 1 after the first tap and 2 after the second, so the second tap is refused as well.
        CutActivity cut = open();
        String refused = cut.getString(R.string.k_no_cut_count);
        for (int tap = 1; tap <= 2; tap++) {
            cut.findViewById(R.id.id_bluetooth_cut_button).performClick();
            // shown copies tap because the lambda may only capture an effectively final variable.
            int shown = tap;
            StandIns.waitFor(() -> ShadowToast.shownToastCount() == shown && refused.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(FakeCutter.lastJob);
    }

    @Test
    public void addedModelShowsInTheFrequentlyUsedList() {
        CutActivity cut = open();
        // The add icon opens a confirm dialog; idling the looper shows it before its positive
        // button is pressed.
        cut.findViewById(R.id.id_add_common_imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        StandIns.waitFor(() -> cut.getString(R.string.k_add_success).equals(ShadowToast.getTextOfLatestToast()));

        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // HomeListFragment(2) is the list the added model is expected in; it loads for the same
        // signed-in account.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeListFragment(2)).commitNow();
        RecyclerView list = host.findViewById(R.id.id_home_list_recyclerview);
        StandIns.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // After the single entry arrives, 100 ms more lets the row be laid out and bound before
        // its title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView title = list.getChildAt(0).findViewById(R.id.id_item_title_textView);
        assertEquals("Nova X1", title.getText().toString());
    }
}
