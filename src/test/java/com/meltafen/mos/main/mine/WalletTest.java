/*
 * Exercises the wallet against the Backend held by StandIns: its record lists, redeeming a cut
 * code that is typed in or read from a QR picture, and the pay package list. Each test seeds
 * Backend collections (allocations, purchases, cutCodes) before opening a screen, then polls
 * adapters, toasts or dialogs. redeem() opens the pay menu's option list and picks manual entry or
 * scanning, and validCode() registers a code the backend accepts. Credits are checked on both the
 * DataInitialization user bean and the Backend account.
 */
package com.meltafen.mos.main.mine;

import static com.meltafen.mos.StandIns.loading;
import static com.meltafen.mos.main.mine.MineTest.dialog;
import static com.meltafen.mos.main.mine.MineTest.idle;
import static com.meltafen.mos.main.mine.MineTest.message;
import static com.meltafen.mos.main.mine.MineTest.press;
import static com.meltafen.mos.main.mine.MineTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.mine.qrcode.QRCodeActivity;
import com.meltafen.mos.main.mine.wallet.CutRecordAdapter;
import com.meltafen.mos.main.mine.wallet.RechargeRecordAdapter;
import com.meltafen.mos.main.mine.wallet.WalletActivity;
import com.meltafen.mos.main.mine.wallet.pay.PayActivity;
import com.meltafen.mos.main.mine.wallet.pay.PayAdapter;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    /**
     * This is static, so StandIns.start() runs once for the class rather than before each test.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /** Wallet menu, then manual input (0) or scan (1). */
    static void redeem(WalletActivity w, int option) {
        // clickMenuItem fires the options menu item through the shadow. The option list that
        // follows is driven by calling the adapter's itemClicked directly rather than clicking a
        // row view.
        shadowOf(w).clickMenuItem(R.id.id_menu_item_pay);
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter(dialog())).itemClicked(option);
        idle();
    }

    static void validCode(String code, int cuts) {
        // Registers the code in cutCodes with the given cut count; put replaces any earlier entry
        // for the same code.
        Backend.CutCode c = new Backend.CutCode();
        c.cutcount = cuts;
        StandIns.backend.cutCodes.put(code, c);
    }

    @Test
    public void walletListsAllocationAndRechargeRecords() {
        Backend.Account a = signIn("SH0002", 0, "");
        Backend.Allocation al = new Backend.Allocation();
        // The allocation and the purchase are tied to the account by id, and the wait expects
        // exactly one row of each.
        al.account_id = a.id;
        al.count = 30;
        StandIns.backend.allocations.add(al);
        Backend.Purchase p = new Backend.Purchase();
        p.account_id = a.id;
        p.buycount = "100";
        StandIns.backend.purchases.add(p);
        WalletActivity w = Robolectric.setupActivity(WalletActivity.class);
        CutRecordAdapter allocations = (CutRecordAdapter) ((RecyclerView) w.findViewById(R.id.id_allocation_record_recyclerView)).getAdapter();
        RechargeRecordAdapter recharges = (RechargeRecordAdapter) ((RecyclerView) w.findViewById(R.id.id_recharge_record_recyclerView)).getAdapter();
        StandIns.waitFor(() -> allocations.getData().size() == 1 && recharges.getData().size() == 1);
        // The allocation's int count of 30 must show as the string "30"; buycount is already
        // stored as a string.
        assertEquals("30", allocations.getData().get(0).count);
        assertEquals("100", recharges.getData().get(0).getBuycount());
    }

    @Test
    public void typedCutCodeIsRefusedUnlessValidAndCreditedOnConfirm() {
        Backend.Account a = signIn("SH0001", 0, "");
        WalletActivity w = Robolectric.setupActivity(WalletActivity.class);
        // Before validCode is called, "CUT50" is unknown, so confirming it must only produce the
        // refusal toast.
        redeem(w, 0);
        DialogInputExtKt.getInputField(dialog()).setText("CUT50");
        press(WhichButton.POSITIVE);
        StandIns.waitFor(() -> "invalid or used code".equals(ShadowToast.getTextOfLatestToast()));

        validCode("CUT50", 50);
        // There are two rounds with the same code: the first declines the confirmation and the
        // second accepts it.
        for (WhichButton answer : new WhichButton[]{WhichButton.NEGATIVE, WhichButton.POSITIVE}) {
            redeem(w, 0);
            MaterialDialog input = dialog();
            DialogInputExtKt.getInputField(input).setText("CUT50");
            press(WhichButton.POSITIVE);
            // The confirmation is a new MaterialDialog. Comparing it with input stops the wait
            // from passing on the input dialog while that is still the latest one.
            StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && dialog() != input);
            assertTrue(message().contains("50"));
            press(answer);
            // After NEGATIVE no loading dialog may remain; after POSITIVE the condition holds
            // whatever loading() says.
            assertTrue(answer == WhichButton.POSITIVE || !loading());
        }
        // The second round reaching a confirmation with 50 shows that declining left the code
        // usable. The user bean and the account must end at 50 cuts, with k_add_success as the
        // last toast.
        StandIns.waitFor(() -> DataInitialization.getInstance().getUserBean().cutcount == 50);
        assertFalse(loading());
        assertEquals(w.getString(R.string.k_add_success), ShadowToast.getTextOfLatestToast());
        assertEquals(50, a.cutcount);
    }

    @Test
    public void cutCodeIsReadFromAPickedPictureOfItsQrCode() throws Exception {
        signIn("SH0001", 0, "");
        validCode("QR20", 20);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        WalletActivity w = Robolectric.setupActivity(WalletActivity.class);
        redeem(w, 1);
        // The scan screen is built from the very intent the wallet started, so its result can
        // later be delivered for that request.
        Intent scan = StandIns.nextStarted();
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, scan).setup().get();
        // The scan screen must report "Error opening camera" once set up; the code is then read
        // from a picture instead.
        assertEquals("Error opening camera", ShadowToast.getTextOfLatestToast());

        qr.findViewById(R.id.id_qr_photo_button).performClick();
        idle();
        assertEquals(PictureSelectorActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
        // A 200 x 200 QR code holding "cutcode:QR20" is painted pixel by pixel. i % 200 is x and i
        // / 200 is y, so i = 401 is x 1, y 2; set modules are black (0) and the rest white
        // (0xFFFFFF).
        BitMatrix matrix = new QRCodeWriter().encode("cutcode:QR20", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 200 * 200; i++) image.setRGB(i % 200, i / 200, matrix.get(i % 200, i / 200) ? 0 : 0xFFFFFF);
        File picture = new File(qr.getCacheDir(), "code.png");
        ImageIO.write(image, "png", picture);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Calls the picker's registered result listener directly with the file, as if that picture
        // had been chosen.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        StandIns.waitFor(qr::isFinishing);

        // The scan screen's result code and intent are handed to the wallet for the scan request.
        // The confirmation must then mention the 20 cuts of QR20.
        shadowOf(w).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && message().contains("20"));
    }

    @Test
    public void payListsTheDealersPackages() {
        signIn("SH0001", 0, "");
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        PayAdapter packages = (PayAdapter) ((RecyclerView) pay.findViewById(R.id.id_pay_recyclerView)).getAdapter();
        // The package list must come to two entries, and the second must offer a count of "500".
        StandIns.waitFor(() -> packages.getData().size() == 2);
        assertEquals("500", packages.getData().get(1).getCount());
    }
}
