/*
 * Checks the hot list on the home screen. It shows the backend's models with the most-cut one
 * first and its count, and it opens CutActivity for a tapped row with that model's id, file and
 * name. A second test puts HomeListFragment(1) into a plain AppCompatActivity, recreates that
 * activity and waits until the list again holds every backend model.
 */
package com.meltafen.mos.main.home.list;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.FakeCutter;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.main.Main.MainFragmentActivity;
import com.meltafen.mos.main.MainScreens;
import com.meltafen.mos.main.cut.CutActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void providers() {
        StandIns.providers();
    }

    @Test
    public void hotListShowsTheMostCutModelsAndOpensOneForCutting() {
        // The sixth backend model gets 42 cuts so that it is expected as row 0, with 42 as the
        // row's message, while the rows still cover every model.
        Backend.Model top = StandIns.backend.models.get(5);
        top.cutcount = 42;
        ActivityController<MainFragmentActivity> controller = MainScreens.openMain("SH0001", FakeCutter.MAC);
        RecyclerView list = controller.get().findViewById(R.id.id_home_list_recyclerview);
        assertEquals(top.name, MainScreens.title(list, 0));
        assertEquals("42", ((TextView) MainScreens.row(list, 0).findViewById(R.id.id_item_message_textView)).getText().toString());
        assertEquals(StandIns.backend.models.size(), list.getAdapter().getItemCount());

        MainScreens.tap(MainScreens.row(list, 0));
        CutActivity cut = MainScreens.next(CutActivity.class);
        // The row's intent carries the model's id and file as string extras, and the toolbar title
        // shows its name.
        assertEquals(top.id, cut.getIntent().getStringExtra("modelId"));
        assertEquals(top.file, cut.getIntent().getStringExtra("fileName"));
        assertEquals(top.name, ((TextView) cut.findViewById(R.id.toolbar_title_textView)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void hotListIsShownAgainWhenItsScreenIsRecreated() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeListFragment(1)).commitNow();
        // recreate rebuilds the activity along with its restored fragment; the list must load
        // again rather than stay empty.
        host.recreate();
        RecyclerView list = host.get().findViewById(R.id.id_home_list_recyclerview);
        StandIns.waitFor(() -> list.getAdapter().getItemCount() == StandIns.backend.models.size());
    }
}
