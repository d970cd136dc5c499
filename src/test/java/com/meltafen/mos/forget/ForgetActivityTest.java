package com.meltafen.mos.forget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.login.LoginActivity;
import com.meltafen.mos.main.Main.MainFragmentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    private LoginActivity login;
    private ForgetActivity forget;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void openForgetFromLogin() {
        DataInitialization.getInstance().logout();
        login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.id_forget_button).performClick();
        forget = Robolectric.buildActivity(ForgetActivity.class, StandIns.nextStarted()).setup().get();
    }

    @Test
    public void resetWithTheCodeThenLogInWithTheNewPassword() {
        // The account has country 86 and number 13700000003, and its code is read below under
        // reset: followed by the full number without a plus.
        StandIns.backend.createAccount("", "86", "13700000003", "+8613700000003", "secret1", "SH0001");
        text(forget, R.id.id_account_editText, "13700000003");
        forget.findViewById(R.id.id_code_button).performClick();
        // The test waits for the code button to become disabled before it reads the stored code.
        StandIns.waitFor(() -> !forget.findViewById(R.id.id_code_button).isEnabled());
        text(forget, R.id.id_code_editText, StandIns.backend.codes.get("reset:8613700000003"));
        text(forget, R.id.id_password_editText, "secret2");
        forget.findViewById(R.id.id_reset_button).performClick();
        // A successful reset finishes Forget and toasts; Login, still open, must then sign in with
        // secret2 and start Main.
        StandIns.waitFor(forget::isFinishing);
        assertEquals(forget.getString(R.string.k_set_success), ShadowToast.getTextOfLatestToast());

        text(login, R.id.id_account_editText, "13700000003");
        text(login, R.id.id_password_editText, "secret2");
        login.findViewById(R.id.id_login_button).performClick();
        assertEquals(MainFragmentActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
    }

    @Test
    public void anUnknownAccountShowsItsError() {
        // An email the backend does not know makes the code request fail with the unregistered
        // email message.
        text(forget, R.id.id_account_editText, "nobody@example.com");
        forget.findViewById(R.id.id_code_button).performClick();
        StandIns.waitFor(() -> forget.getString(R.string.k_email_un_register).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void text(android.app.Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }
}
