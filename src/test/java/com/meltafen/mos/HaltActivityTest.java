/*
 * Checks that idle time locks the app, that a touch resets the idle clock, and that only the
 * password 123 closes the lock screen.
 */
package com.meltafen.mos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HaltActivityTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void idleTimeLocksTheAppAndOnly123Unlocks() {
        DataInitialization.getInstance().logout();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // After 4 idle minutes a touch resets the idle clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        long now = SystemClock.uptimeMillis();
        login.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        // 4 minutes after the touch nothing has started yet.
        assertNull(StandIns.started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // One more minute, 5 after the touch, starts the lock screen.
        Intent lock = StandIns.started();
        assertEquals(HaltActivity.class.getName(), lock.getComponent().getClassName());

        // The lock screen is built from the intent that was started, as it would be in the app.
        HaltActivity halt = Robolectric.buildActivity(HaltActivity.class, lock).setup().get();
        EditText password = halt.findViewById(R.id.id_password_editText);
        // A wrong password must show the error dialog and leave the lock screen open.
        password.setText("321");
        halt.findViewById(R.id.id_unclock_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.md_text_message);
        assertEquals(halt.getString(R.string.k_password_error), message.getText().toString());
        assertFalse(halt.isFinishing());
        // The right password closes the lock screen.
        password.setText("123");
        halt.findViewById(R.id.id_unclock_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(halt.isFinishing());
    }
}
