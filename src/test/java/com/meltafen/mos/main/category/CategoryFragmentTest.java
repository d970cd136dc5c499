/*
 * Drives the category screens under Robolectric. Before each test a CategoryFragment is committed
 * into the main activity's frame layout. The tests then tap through its list to BrandActivity,
 * ModelActivity or SearchActivity, checking the rows, how search narrows them, and the extras of
 * the intent that finally opens a model for cutting. Each hop uses the MainScreens helpers: tap a
 * row, then take the activity that tap started with MainScreens.next. StandIns.start runs once for
 * the class, and the main activity is taken down after every test.
 */
package com.meltafen.mos.main.category;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.inuker.bluetooth.library.FakeCutter;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.main.Main.MainFragmentActivity;
import com.meltafen.mos.main.MainScreens;
import com.meltafen.mos.main.category.brand.BrandActivity;
import com.meltafen.mos.main.category.model.ModelActivity;
import com.meltafen.mos.main.category.search.SearchActivity;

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

/** The category tree that Main builds but does not show, started in Main's container. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    private ActivityController<MainFragmentActivity> main;
    /**
     * A new fragment each test, because JUnit makes a fresh instance of the class per test method;
     * it only gets a view once showCategoryFragment commits it.
     */
    private CategoryFragment category = new CategoryFragment();

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void showCategoryFragment() {
        // Touch mode is switched on before anything opens, so the taps and focus requests in the
        // tests follow touch-mode rules as on a device.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        StandIns.providers();
        // Opens main for the shop code SH0001 with FakeCutter.MAC as the bound cutter address, the
        // same arguments the home tests use for a connected cutter.
        main = MainScreens.openMain("SH0001", FakeCutter.MAC);
        // commitNow attaches the fragment synchronously, so category.getView() is already there
        // when a test reads it.
        main.get().getSupportFragmentManager().beginTransaction().add(R.id.id_main_fragment_framelayout, category).commitNow();
    }

    @After
    public void closeMain() {
        // Runs the activity through the rest of its lifecycle so nothing it started carries into
        // the next test.
        main.pause().stop().destroy();
    }

    @Test
    public void cutClassBrandAndModelOpenTheModelForCutting() {
        // Row 1 of the category list is the Back film class, and tapping it starts BrandActivity.
        RecyclerView list = category.getView().findViewById(R.id.id_category_recyclerView);
        assertEquals("Back film", MainScreens.title(list, 1));
        MainScreens.tap(MainScreens.row(list, 1));
        BrandActivity brands = MainScreens.next(BrandActivity.class);
        list = brands.findViewById(R.id.id_brand_recyclerView);
        // The returned row is discarded; the call is only there to have row 1 in place before the
        // search text is typed.
        MainScreens.row(list, 1);
        EditText search = brands.findViewById(R.id.id_search_editText);
        search.requestFocus();
        // Typing nov narrows the two brands to one, and cancelling the search brings both back
        // with Nova first.
        search.setText("nov");
        assertEquals(1, list.getAdapter().getItemCount());
        MainScreens.tap(brands.findViewById(R.id.id_cancel_search_button));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Nova", MainScreens.title(list, 0));
        MainScreens.tap(MainScreens.row(list, 0));
        ModelActivity models = MainScreens.next(ModelActivity.class);
        list = models.findViewById(R.id.id_phone_model_recyclerView);
        assertEquals("Nova Watch 2", MainScreens.title(list, 2));
        MainScreens.tap(MainScreens.row(list, 2));
        // Tapping the model starts the cut screen, whose intent carries the plot file name and the
        // class id 2 as an int extra.
        Intent cut = StandIns.nextStarted();
        assertEquals("m108.plt", cut.getStringExtra("fileName"));
        assertEquals(2, cut.getIntExtra("classId", 0));
    }

    @Test
    public void modelSearchEnteredBeforeTheListArrivesFiltersIt() {
        ModelActivity models;
        EditText search;
        // Holding the backend keeps the list request unanswered until the user is in the search field.
        synchronized (StandIns.backend) {
            // The class and brand ids go in as string extras under cutclassifyId and brandId;
            // setup() runs while the backend is held, so the list cannot arrive yet.
            models = Robolectric.buildActivity(ModelActivity.class, new Intent().putExtra("cutclassifyId", "2").putExtra("brandId", "1")).setup().get();
            search = models.findViewById(R.id.id_search_editText);
            search.requestFocus();
        }
        RecyclerView list = models.findViewById(R.id.id_phone_model_recyclerView);
        // Waiting for row 2 lets the held request finish, with the search field already focused.
        MainScreens.row(list, 2);
        // watch keeps only Nova Watch 2 of the three models, and cancelling restores all three.
        search.setText("watch");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Nova Watch 2", MainScreens.title(list, 0));
        MainScreens.tap(models.findViewById(R.id.id_cancel_search_button));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFieldOpensTheModelSearch() {
        // Tapping the category screen's search field starts SearchActivity rather than filtering
        // in place.
        MainScreens.tap(category.getView().findViewById(R.id.id_search_editText));
        SearchActivity search = MainScreens.next(SearchActivity.class);
        // orbit matches two models; the second, Orbit 5 Mini, starts the cut screen with file
        // m106.plt.
        search.<EditText>findViewById(R.id.id_search_editText).setText("orbit");
        RecyclerView list = search.findViewById(R.id.id_search_recyclerView);
        assertEquals("Orbit 5 Mini", MainScreens.title(list, 1));
        assertEquals(2, list.getAdapter().getItemCount());
        MainScreens.tap(MainScreens.row(list, 1));
        assertEquals("m106.plt", StandIns.nextStarted().getStringExtra("fileName"));
    }
}
