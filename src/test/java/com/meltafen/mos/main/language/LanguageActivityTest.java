/*
 * Follows a language change that starts from the login screen. The set-language button starts
 * LanguageActivity, which marks the active language. Saving a choice stores it in the
 * LanguageConfig preferences, kills the process and starts StartActivity. The test builds
 * StartActivity from that intent and checks its locale, then builds the LoginActivity it starts to
 * see the button text in the new language.
 */
package com.meltafen.mos.main.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.login.LoginActivity;
import com.meltafen.mos.start.StartActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void theActiveLanguageIsMarkedAndAChoiceIsStoredAndShownAfterTheRestart() {
        // Logging out first so the login screen opens without a stored account.
        DataInitialization.getInstance().logout();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.id_set_language_button).performClick();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, StandIns.nextStarted()).setup().get();
        RecyclerView list = language.findViewById(R.id.id_language_recyclerView);
        // Laying the list out 4000 pixels tall gives view holders for every position the test
        // uses, up to 4.
        list.layout(0, 0, 480, 4000);
        // Row 1 carries the mark of the active language and row 0 does not.
        assertEquals(View.GONE, mark(list, 0).getVisibility());
        assertEquals(View.VISIBLE, mark(list, 1).getVisibility());

        // Row 4 is the choice stored as pt-rBR, and the save menu item applies it.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(language).clickMenuItem(R.id.id_menu_item_save);

        assertEquals("pt-rBR", RuntimeEnvironment.getApplication().getSharedPreferences("LanguageConfig", Context.MODE_PRIVATE).getString("language", null));
        // The kill is only recorded by Robolectric, so the test goes on to read the restart
        // intent.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent restart = StandIns.nextStarted();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, restart).setup().get();
        // pt-rBR in the preference turns into the pt-BR locale tag on the restarted screen.
        assertEquals(Locale.forLanguageTag("pt-BR"), start.getResources().getConfiguration().getLocales().get(0));
        LoginActivity relaunched = Robolectric.buildActivity(LoginActivity.class, StandIns.nextStarted()).setup().get();
        // The login button then reads Entrar, its Portuguese text.
        assertEquals("Entrar", ((TextView) relaunched.findViewById(R.id.id_login_button)).getText().toString());
    }

    /**
     * The right-hand image of a row serves as the active-language mark.
     */
    private static View mark(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.id_item_right_imageView);
    }
}
