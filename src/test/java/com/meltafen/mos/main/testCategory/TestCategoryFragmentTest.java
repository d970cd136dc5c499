/*
 * Robolectric tests of the main screen's category tab and of the brand, series and model screens
 * reached from it. Before each test, categoryTab loads data through StandIns.providers, opens
 * MainFragmentActivity with MainScreens.openMain and switches the bottom bar to the category tab.
 * After each test, closeMain takes that activity down. The first test walks from category to brand
 * to series to model and checks the Intent that opens CutActivity. The second drives the tab's
 * search box. The third builds the brand and series screens straight from Intents to check how
 * they filter their own lists.
 */
package com.meltafen.mos.main.testCategory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.inuker.bluetooth.library.FakeCutter;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.main.Main.MainFragmentActivity;
import com.meltafen.mos.main.MainScreens;
import com.meltafen.mos.main.cut.CutActivity;
import com.meltafen.mos.main.testCategory.series.SeriesActivity;
import com.meltafen.mos.main.testCategory.testBrand.TestBrandActivity;
import com.meltafen.mos.main.testCategory.testModel.TestModelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TestCategoryFragmentTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    private ActivityController<MainFragmentActivity> main;
    private View tab;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void categoryTab() {
        StandIns.providers();
        main = MainScreens.openMain("SH0001", FakeCutter.MAC);
        // Index 1 is the second tab of the bottom bar, where these tests expect the
        // TestCategoryFragment.
        main.get().<BottomNavigationBar>findViewById(R.id.id_main_fragment_bottom_navigationbar).selectTab(1);
        // The lambda gives null until a TestCategoryFragment is among the attached fragments. The
        // result is that fragment's root view, which every test searches for its lists and
        // toolbar.
        tab = StandIns.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) if (f instanceof TestCategoryFragment) return f.getView();
            return null;
        });
    }

    @After
    public void closeMain() {
        // The controller steps the activity through pause, stop and destroy in the order Android
        // uses, so no live main screen is carried into the next test.
        main.pause().stop().destroy();
    }

    /**
     * Waits until the toolbar's menu holds the search item, then takes its SearchView and expands
     * it with setIconified(false) so the query field is shown.
     */
    private static SearchView search(Toolbar toolbar) {
        SearchView search = (SearchView) StandIns.waitFor(() -> toolbar.getMenu().findItem(R.id.id_searchView)).getActionView();
        search.setIconified(false);
        return search;
    }

    @Test
    public void findAModelByCategoryBrandSeriesAndModelAndOpenIt() {
        RecyclerView categories = tab.findViewById(R.id.id_category_recyclerView);
        assertEquals("Phone", MainScreens.title(categories, 0));
        MainScreens.tap(MainScreens.row(categories, 0));
        TestBrandActivity brands = MainScreens.next(TestBrandActivity.class);
        RecyclerView list = brands.findViewById(R.id.id_brand_recyclerView);
        assertEquals("Nova", MainScreens.title(list, 0));
        MainScreens.tap(MainScreens.row(list, 0));
        SeriesActivity series = MainScreens.next(SeriesActivity.class);
        list = series.findViewById(R.id.id_recyclerView);
        assertEquals(" X", MainScreens.title(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        MainScreens.tap(MainScreens.row(list, 0));
        TestModelActivity models = MainScreens.next(TestModelActivity.class);
        RecyclerView tree = models.findViewById(R.id.id_recyclerView);
        // Row 0 is the "Screen film" group, row 2 an entry titled "2" and row 3 the "Back film"
        // group. The tapped row 4 must start CutActivity with title "Nova X1", file "m102.plt" and
        // class id 2.
        assertEquals("Screen film", MainScreens.title(tree, 0));
        assertEquals("2", MainScreens.title(tree, 2));
        assertEquals("Back film", MainScreens.title(tree, 3));
        MainScreens.tap(MainScreens.row(tree, 4));
        // Only the target and extras of the started Intent are checked; CutActivity itself is
        // never built.
        Intent cut = StandIns.nextStarted();
        assertEquals(CutActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals("Nova X1", cut.getStringExtra("navTitle"));
        assertEquals("m102.plt", cut.getStringExtra("fileName"));
        assertEquals(2, cut.getIntExtra("classId", 0));
    }

    @Test
    public void searchModelsByKeywordAndOpenOneAndSearchAgain() {
        SearchView search = search(tab.findViewById(R.id.no_action_toolbar));
        // Passing false sets the text without submitting, so the list changes only through the
        // listener's text-change path.
        search.setQuery("x2", false);
        RecyclerView list = tab.findViewById(R.id.id_category_recyclerView);
        // The query "x2" must leave two rows with "Nova X2" second, and tapping it must start a
        // screen whose fileName extra is "m104.plt".
        assertEquals("Nova X2", MainScreens.title(list, 1));
        assertEquals(2, list.getAdapter().getItemCount());
        MainScreens.tap(MainScreens.row(list, 1));
        assertEquals("m104.plt", StandIns.nextStarted().getStringExtra("fileName"));

        // Leaving the search box and tapping into it again: the next search shows its results.
        View box = search.findViewById(androidx.appcompat.R.id.search_src_text);
        box.clearFocus();
        box.requestFocus();
        search.setQuery("orbit", false);
        // After the focus change the results may arrive later, so the check sits inside waitFor
        // rather than in a direct assertEquals.
        StandIns.waitFor(() -> "Orbit 5 Mini".equals(MainScreens.title(list, 0)));
    }

    @Test
    public void brandAndSeriesScreensFilterTheirListsLocally() {
        // The brand screen is built from an Intent carrying categoryId "1", without the tap from
        // the category tab.
        TestBrandActivity brands = Robolectric.buildActivity(TestBrandActivity.class, new Intent().putExtra("categoryId", "1")).setup().get();
        RecyclerView list = brands.findViewById(R.id.id_brand_recyclerView);
        MainScreens.row(list, 1);
        SearchView search = search(brands.findViewById(R.id.no_action_toolbar));
        // Upper-case "ORB" still matches "Orbit", so the filter ignores case. Clearing the query
        // and collapsing the view must bring both brands back.
        search.setQuery("ORB", false);
        assertEquals("Orbit", MainScreens.title(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("", false);
        search.setIconified(true);
        assertEquals(2, list.getAdapter().getItemCount());

        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class,
                new Intent().putExtra("categoryId", "2").putExtra("brandId", "1").putExtra("brandName", "Nova")).setup().get();
        list = series.findViewById(R.id.id_recyclerView);
        MainScreens.row(list, 0);
        search = search(series.findViewById(R.id.no_action_toolbar));
        // For brand "Nova" in category "2", "phone" matches no series and "watch" matches exactly
        // one, titled " Watch".
        search.setQuery("phone", false);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("watch", false);
        assertEquals(" Watch", MainScreens.title(list, 0));
    }
}
