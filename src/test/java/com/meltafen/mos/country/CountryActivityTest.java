/*
 * Checks the country code picker as Login, Register and Forget use it: the grouped list with its
 * heads, the side letter bar that jumps to a group, the search, and the code sent back to the
 * calling screen. The picker is built from the recorded start intent, so its result is passed back
 * by hand through receiveResult.
 */
package com.meltafen.mos.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.forget.ForgetActivity;
import com.meltafen.mos.login.LoginActivity;
import com.meltafen.mos.register.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void pickFromTheGroupedSearchableListAndLoginShowsTheCode() {
        // Logs out so that no sign-in stored by an earlier test in the shared sandbox is left.
        DataInitialization.getInstance().logout();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.id_country_button).performClick();
        Intent pick = StandIns.nextStarted();
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, pick).setup().get();
        RecyclerView list = country.findViewById(R.id.id_country_recyclerView);
        // The adapter fills later, so the test polls until it holds eight rows.
        StandIns.waitFor(() -> list.getAdapter().getItemCount() == 8);
        // A 4000 px tall layout binds every row, so holders can be found by position without
        // scrolling.
        list.layout(0, 0, 480, 4000);

        // codes 1, 33, 44, 49, ...: a head on the first of each leading digit
        assertEquals(View.VISIBLE, head(list, 2).getVisibility());
        // Position 2 holds the first code that starts with 4, so its head shows 4; position 3
        // starts with the same digit, so its head is gone.
        assertEquals("4", ((TextView) head(list, 2).findViewById(R.id.id_nav_textView)).getText().toString());
        assertEquals(View.GONE, head(list, 3).getVisibility());
        assertEquals("+49  Germany", ((TextView) row(list, 3).findViewById(R.id.id_title_textView)).getText().toString());

        View bar = country.findViewById(R.id.id_locate_sidelatterbar);
        // The bar is 600 px tall and touched at y=450, three quarters of the way down, which must
        // select 8 in the overlay and scroll the list to position 5.
        bar.layout(0, 0, 40, 600);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 450, 0));
        assertEquals("8", ((TextView) country.findViewById(R.id.tv_letter_overlay)).getText().toString());
        // At 200 px the list no longer shows every row, so its first visible position shows where
        // the letter bar scrolled it.
        list.layout(0, 0, 480, 200);
        assertEquals(5, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        TextView search = country.findViewById(R.id.et_search);
        RecyclerView found = country.findViewById(R.id.id_search_recyclerView);
        // Once text is typed into the focused search field, the search list shows, and Germ
        // matches exactly one entry.
        search.requestFocus();
        search.setText("Germ");
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getItemCount());
        found.layout(0, 0, 480, 800);
        row(found, 0).performClick();

        // The result is handed to Login by hand, with the same request intent, and Login then
        // shows +49.
        assertEquals(Activity.RESULT_OK, shadowOf(country).getResultCode());
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(country).getResultIntent());
        assertEquals("+49", ((TextView) login.findViewById(R.id.id_country_button)).getText().toString());
    }

    @Test
    public void theCodeComesBackToRegisterAndForgetAndDecidesWhatAMobileNumberIs() {
        // Both screens go through the same steps, and the password is filled only where
        // findViewById finds a password field.
        for (Class<? extends Activity> type : Arrays.asList(RegisterActivity.class, ForgetActivity.class)) {
            Activity screen = Robolectric.setupActivity(type);
            ((EditText) screen.findViewById(R.id.id_account_editText)).setText("5551234");
            ((EditText) screen.findViewById(R.id.id_code_editText)).setText("1234");
            EditText password = screen.findViewById(R.id.id_password_editText);
            if (password != null) password.setText("secret1");
            View go = screen.findViewById(type == RegisterActivity.class ? R.id.id_next_button : R.id.id_reset_button);
            // With every field filled the button stays disabled until code 1 comes back, so the
            // code decides whether 5551234 counts as a mobile number.
            assertFalse(go.isEnabled());

            screen.findViewById(R.id.id_country_button).performClick();
            // The result carries the code in the countryCode extra, and the button then reads +1.
            shadowOf(screen).receiveResult(StandIns.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("countryCode", "1"));
            assertEquals("+1", ((TextView) screen.findViewById(R.id.id_country_button)).getText().toString());
            assertTrue(go.isEnabled());
        }
    }

    private static View row(RecyclerView list, int position) {
        // Unlike MainScreens.row this does not wait; it relies on the list having been laid out
        // first, and a missing holder throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View head(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.id_head_layout);
    }
}
