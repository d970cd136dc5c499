/*
 * Robolectric tests of which screen StartActivity opens, each run after noStoredLogin has logged
 * out. Both tests expect StartActivity to start LoginActivity. When an account id and token known
 * to StandIns.backend are stored, building LoginActivity from that Intent must go straight on to
 * MainFragmentActivity.
 */
package com.meltafen.mos.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void noStoredLogin() {
        DataInitialization.getInstance().logout();
    }

    @Test
    public void withoutStoredLoginStartOpensLogin() {
        Robolectric.setupActivity(StartActivity.class);
        assertEquals(LoginActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
    }

    @Test
    public void storedLoginThatTheBackendConfirmsOpensMain() {
        // createAccount returns the account whose id and token are then stored, as an earlier
        // login would leave them.
        Backend.Account account = StandIns.backend.createAccount("stored@example.com", "", "", "stored@example.com", "secret1", "SH0001");
        DataInitialization.getInstance().setAccountId(account.id);
        DataInitialization.getInstance().setToken(account.token);

        Robolectric.setupActivity(StartActivity.class);
        Intent login = StandIns.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is built from the exact Intent that StartActivity started, so whatever
        // extras it carries reach LoginActivity.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertEquals(MainFragmentActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
    }
}
