package com.meltafen.mos.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.Main.MainFragmentActivity;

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
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    private ActivityController<LoginActivity> controller;
    private LoginActivity login;
    private EditText account, password;
    private Button button;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void openLogin() {
        DataInitialization.getInstance().logout();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        account = login.findViewById(R.id.id_account_editText);
        password = login.findViewById(R.id.id_password_editText);
        button = login.findViewById(R.id.id_login_button);
    }

    @Test
    public void logInStoresTheAccountAndOpensMain() {
        Backend.Account user = StandIns.backend.createAccount("ann@example.com", "", "", "ann@example.com", "secret1", "SH0001");
        account.setText("ann@example.com");
        password.setText("secret1");
        button.performClick();

        assertEquals(MainFragmentActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
        // The account id is kept under loginKey in the LoginConfig preferences, and the token goes
        // into the user bean.
        assertEquals(user.id, RuntimeEnvironment.getApplication().getSharedPreferences("LoginConfig", Context.MODE_PRIVATE).getString("loginKey", null));
        assertEquals(user.token, DataInitialization.getInstance().getUserBean().token);
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        StandIns.backend.createAccount("bob@example.com", "", "", "bob@example.com", "secret1", "SH0001");
        account.setText("bob@example.com");
        password.setText("secret2");
        button.performClick();

        String error = login.getString(R.string.k_login_error);
        StandIns.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // A failed login must leave no user bean at all.
        assertTrue(DataInitialization.getInstance().getUserBean() == null);
    }

    @Test
    public void buttonStaysDisabledWhileAFieldIsEmpty() {
        // The button starts disabled and is checked again after every field change, so clearing
        // the account disables it again.
        assertFalse(button.isEnabled());
        account.setText("ann@example.com");
        assertFalse(button.isEnabled());
        password.setText("secret1");
        assertTrue(button.isEnabled());
        account.setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void textTypedAfterComingBackFromTheCountryScreenOutlastsAPause() {
        account.setText("ann@example.com");
        password.setText("secret1");
        // Text typed before opening the country screen must still be there after the return and a
        // pause.
        login.findViewById(R.id.id_country_button).performClick();
        StandIns.nextStarted();
        controller.pause().resume();
        assertEquals("ann@example.com", account.getText().toString());

        // Text typed after the return must also outlast a further pause, in both fields.
        account.setText("bob@example.com");
        password.setText("secret2");
        controller.pause().resume();
        assertEquals("bob@example.com", account.getText().toString());
        assertEquals("secret2", password.getText().toString());
    }
}
