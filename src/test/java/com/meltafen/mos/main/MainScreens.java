package com.meltafen.mos.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.FakeCutter;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.login.LoginActivity;
import com.meltafen.mos.main.Main.MainFragmentActivity;
import com.meltafen.mos.start.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.Backend;

/** Test helper for the main screen's jobs: signs in and opens Main, finds and taps list rows. */
public final class MainScreens {

    private static int accounts;

    /** A new account of the dealer, bound on the backend to btmac, signed in with the stored login through Start and Login. */
    public static ActivityController<MainFragmentActivity> openMain(String shop, String btmac) {
        Backend.Account account = StandIns.backend.createAccount("main" + ++accounts + "@example.com", "", "", "main" + accounts, "secret1", shop);
        account.btmac = btmac;
        DataInitialization.getInstance().logout();
        DataInitialization.getInstance().setAccountId(account.id);
        DataInitialization.getInstance().setToken(account.token);
        Robolectric.setupActivity(StartActivity.class);
        Robolectric.buildActivity(LoginActivity.class, StandIns.nextStarted()).setup();
        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class, StandIns.nextStarted()).setup();
        // Main connects the cutter in range by itself: the test drives it once that has ended.
        if (FakeCutter.MAC.equals(btmac)) StandIns.linkSettled();
        return main;
    }

    /** Opens the next activity the app starts. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = StandIns.nextStarted();
        if (!intent.getComponent().getClassName().equals(type.getName())) throw new AssertionError("started " + intent.getComponent());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at position once the list shows it. */
    public static View row(RecyclerView list, int position) {
        return StandIns.waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    public static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.id_item_title_textView)).getText().toString();
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
