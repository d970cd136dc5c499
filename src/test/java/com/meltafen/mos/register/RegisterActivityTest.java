/*
 * Robolectric tests of registration. The account and code step is on RegisterActivity, and the
 * dealer and password step is on VerificationActivity. Before each test, openRegisterFromLogin
 * logs out, opens LoginActivity, taps its register button and builds RegisterActivity from the
 * Intent that tap started. This keeps login alive for the final sign-in check. requestCode types
 * an account, asks for a code, waits for the code button to be disabled and reads the code from
 * StandIns.backend.codes under a "register:" key. text fills a field on the register screen, and
 * click taps a view there and then runs the main looper's pending tasks.
 */
package com.meltafen.mos.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.login.LoginActivity;
import com.meltafen.mos.main.Main.MainFragmentActivity;
import com.meltafen.mos.register.verification.VerificationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    private LoginActivity login;
    private RegisterActivity register;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void openRegisterFromLogin() {
        DataInitialization.getInstance().logout();
        login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.id_register_button).performClick();
        register = Robolectric.buildActivity(RegisterActivity.class, StandIns.nextStarted()).setup().get();
    }

    @Test
    public void emailCodeCountsDownAndOnlyTheRightCodeLeadsToTheDealerStep() {
        Button code = register.findViewById(R.id.id_code_button);
        // For an e-mail account the code key is "register:" followed by the address as typed.
        String sent = requestCode("new@example.com", "register:new@example.com");
        assertFalse(code.isEnabled());
        // Right after the request the button is disabled and shows the countdown at 59 seconds.
        assertEquals("Resend(59)", code.getText().toString());

        // Appending "0" gives a code one digit longer than the one sent. That must raise the
        // code-error toast and start no screen.
        text(R.id.id_code_editText, sent + "0");
        click(R.id.id_next_button);
        StandIns.waitFor(() -> register.getString(R.string.k_verification_code_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StandIns.started());

        text(R.id.id_code_editText, sent);
        click(R.id.id_next_button);
        Intent next = StandIns.nextStarted();
        assertEquals(VerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new@example.com", next.getStringExtra("account"));
        // Even for an e-mail account the country extra is expected to be "86".
        assertEquals("86", next.getStringExtra("country"));

        // Advancing the main looper's clock by 60 s runs the rest of the countdown, after which
        // the button is enabled again with its "Get code" label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(code.isEnabled());
        assertEquals("Get code", code.getText().toString());
    }

    @Test
    public void anAccountThatExistsIsRefused() {
        // The number "13800000001" with country "86" is registered first. Asking a code for it
        // must give the mobile-error toast and store nothing under "register:8613800000001".
        StandIns.backend.createAccount("", "86", "13800000001", "+8613800000001", "secret1", "SH0001");
        text(R.id.id_account_editText, "13800000001");
        click(R.id.id_code_button);
        StandIns.waitFor(() -> register.getString(R.string.k_mobile_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StandIns.backend.codes.get("register:8613800000001"));
    }

    @Test
    public void dealerReadFromTheCutterCreatesAnAccountThatLogsIn() {
        // For a phone number the key joins country and number: "86" and "13900000002" give
        // "register:8613900000002".
        String sent = requestCode("13900000002", "register:8613900000002");
        text(R.id.id_code_editText, sent);
        click(R.id.id_next_button);
        Intent step = StandIns.nextStarted();
        VerificationActivity dealer = Robolectric.buildActivity(VerificationActivity.class, step).setup().get();

        dealer.findViewById(R.id.id_jxs_buytton).performClick();
        // Each call of the lambda advances the looper by one second and returns the latest dialog
        // only once it is a MaterialDialog, the device list opened by the dealer button.
        Dialog devices = StandIns.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog ? ShadowDialog.getLatestDialog() : null;
        });
        RecyclerView list = devices.findViewById(com.afollestad.materialdialogs.R.id.md_recyclerview_content);
        // The dialog's list is laid out by hand at 480x800 so that a view holder exists for
        // position 0 and can be clicked.
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditText jxs = dealer.findViewById(R.id.id_jxs_editText);
        // Picking the first device is expected to fill the dealer field with "SH0001".
        StandIns.waitFor(() -> jxs.getText().toString().equals("SH0001"));

        EditText password = dealer.findViewById(R.id.id_password_editText);
        password.setText("12345");
        // A five-character password must leave the register button disabled.
        assertFalse(dealer.findViewById(R.id.id_register_button).isEnabled());
        password.setText("secret1");
        dealer.findViewById(R.id.id_register_button).performClick();
        StandIns.waitFor(dealer::isFinishing);
        // The dealer screen must finish with RESULT_OK. That result is handed to register by hand,
        // and register must then finish too, leaving the login screen from setup.
        assertEquals(Activity.RESULT_OK, shadowOf(dealer).getResultCode());
        shadowOf(register).receiveResult(step, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());

        ((EditText) login.findViewById(R.id.id_account_editText)).setText("13900000002");
        ((EditText) login.findViewById(R.id.id_password_editText)).setText("secret1");
        login.findViewById(R.id.id_login_button).performClick();
        // Signing in with the new number and password must open MainFragmentActivity, which shows
        // the account was stored.
        assertEquals(MainFragmentActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
    }

    @Test
    public void anUnknownDealerNumberIsRefused() {
        // The dealer step is built directly from an e-mail account, skipping the code step. The
        // dealer number "XX9999" must give the jxs-error toast and keep the screen open.
        Intent step = new Intent(register, VerificationActivity.class).putExtra("country", "86").putExtra("account", "x@example.com");
        VerificationActivity dealer = Robolectric.buildActivity(VerificationActivity.class, step).setup().get();
        ((EditText) dealer.findViewById(R.id.id_jxs_editText)).setText("XX9999");
        ((EditText) dealer.findViewById(R.id.id_password_editText)).setText("secret1");
        dealer.findViewById(R.id.id_register_button).performClick();
        StandIns.waitFor(() -> dealer.getString(R.string.k_jxs_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dealer.isFinishing());
    }

    /** Types the account, asks for a code and, once the countdown runs, returns the one the backend logged. */
    private String requestCode(String account, String key) {
        text(R.id.id_account_editText, account);
        click(R.id.id_code_button);
        // A disabled code button marks that the request went out; only then is the code read from
        // the backend.
        StandIns.waitFor(() -> !register.findViewById(R.id.id_code_button).isEnabled());
        return StandIns.backend.codes.get(key);
    }

    private void text(int id, String value) {
        ((EditText) register.findViewById(id)).setText(value);
    }

    private void click(int id) {
        register.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
