/*
 * Seeds an account with six cuts spread over three days and three models, hosts StatisticsFragment
 * in a bare AppCompatActivity, and checks the daily and per-model lists and charts. cutAndOpen()
 * runs before each test, so every test gets its own account and a freshly attached fragment, held
 * in page. rows() lays out a list and compares each row's title and message. tops() renders a
 * chart to a bitmap and finds how high the series reaches in each category, where a smaller y
 * means a taller bar. The last test removes the account from the Backend to reach the error path.
 */
package com.meltafen.mos.main.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.cut.CutModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

import okhttp3.Dispatcher;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsFragmentTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    /**
     * Fixed once when the class loads; the seeded cut times and the expected dates both count back
     * from it.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * The fragment's content container, set in cutAndOpen().
     */
    private View page;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /** An account given 6 cuts cuts: Nova X1 3 times today, Nova X2 twice 20 days ago and Orbit 5 Mini 60 days ago. */
    @Before
    public void cutAndOpen() {
        Backend backend = StandIns.backend;
        Backend.Account a = backend.createAccount("", "", "", "stat" + backend.accounts.size(), "secret1", "SH0001");
        // A cutcount of 6 covers exactly the six cuts consumed below.
        a.cutcount = 6;
        DataInitialization.getInstance().setAccountId(a.id);
        // The user bean is fetched through the app's own API client, blocking until the first
        // reply.
        DataInitialization.getInstance().setUserBean(RetrofitClient.getInstance().getApiUser().getUserInfo(a.id).blockingFirst());
        String[] models = {"101", "101", "101", "103", "103", "105"};
        int[] daysAgo = {0, 0, 0, 20, 20, 60};
        for (int i = 0; i < 6; i++) {
            new CutModel().consumeCut(a.id, "1", models[i]).blockingFirst();
            // Each consumed cut is the last entry in backend.cuts. A past cut has its time moved
            // to noon of its day in the system zone, as epoch milliseconds, while today's cuts
            // keep their own time.
            if (daysAgo[i] > 0) backend.cuts.get(backend.cuts.size() - 1).time = TODAY.minusDays(daysAgo[i]).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow attaches the fragment synchronously, so its views exist when page is looked
        // up; idling then runs any work the fragment posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StatisticsFragment()).commitNow();
        page = host.findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dailyStatisticsListAndChartTheAccountsCutsPerDay() {
        // Dates print as yyyy-MM-dd through LocalDate.toString, with counts 3, 2 and 1 in that
        // order.
        rows(R.id.id_day_statistics_recyclerView, TODAY + " 3", TODAY.minusDays(20) + " 2", TODAY.minusDays(60) + " 1");
        int[] tops = tops(R.id.id_day_statistics_aachartView, 3);
        // Each later category's top lies lower on the bitmap, so its bar is shorter, matching 3 >
        // 2 > 1.
        assertTrue(tops[0] < tops[1] && tops[1] < tops[2]);
    }

    @Test
    public void cutsPerModelFor7Days1MonthAnd3Months() {
        ((ViewPager) page.findViewById(R.id.id_statistics_fragment_viewPager)).setCurrentItem(1);
        rows(R.id.id_sales_statistics_recyclerView, "Nova X1 3");
        // Selecting the page loads the 7 days twice (the page change and the page's onVisible); each reply replaces the list.
        Dispatcher calls = RetrofitClient.getInstance().getOkHttpClient().dispatcher();
        // Once no OkHttp call is running, both replies are in, so the second check sees the final
        // list.
        StandIns.waitFor(() -> calls.runningCallsCount() == 0);
        rows(R.id.id_sales_statistics_recyclerView, "Nova X1 3");
        click(R.id.id_1month_button);
        // One month includes the cuts from 20 days back but not the one from 60 days back; three
        // months adds that one.
        rows(R.id.id_sales_statistics_recyclerView, "Nova X1 3", "Nova X2 2");
        click(R.id.id_3month_button);
        rows(R.id.id_sales_statistics_recyclerView, "Nova X1 3", "Nova X2 2", "Orbit 5 Mini 1");
        int[] tops = tops(R.id.id_sales_statistics_aachartView, 3);
        assertTrue(tops[0] < tops[1] && tops[1] < tops[2]);
        click(R.id.id_7day_button);
        rows(R.id.id_sales_statistics_recyclerView, "Nova X1 3");
    }

    @Test
    public void anAccountTheBackendDoesNotKnowShowsTheError() {
        // The account is removed before the sales page is shown. The request that page makes must
        // then produce a toast containing 404.
        StandIns.backend.accounts.remove(DataInitialization.getInstance().getAccountId());
        ((ViewPager) page.findViewById(R.id.id_statistics_fragment_viewPager)).setCurrentItem(1);
        StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("404"));
    }

    private void click(int id) {
        // No idle follows the click; the callers rely on rows() polling for the new list.
        page.findViewById(id).performClick();
    }

    /** Waits until the list shows these rows, each "title message". */
    private void rows(int id, String... expected) {
        RecyclerView list = page.findViewById(id);
        StandIns.waitFor(() -> list.getAdapter().getItemCount() == expected.length);
        // Measuring and laying out at a fixed 480 x 2000 creates view holders for the rows.
        // Without that, findViewHolderForAdapterPosition can give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < expected.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Title and message are joined with one space, so "Nova X1 3" means title "Nova X1"
            // and message "3".
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.id_item_title_textView)).getText() + " " + ((TextView) row.findViewById(R.id.id_item_message_textView)).getText());
        }
    }

    /** The topmost series-coloured pixel at the middle of each of the chart's n categories. */
    private int[] tops(int id, int n) {
        View chart = page.findViewById(id);
        // The chart gets an exact 300 x 200 size before being drawn into a bitmap of the same
        // size.
        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 300, 200);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int[] tops = new int[n];
        for (int i = 0; i < n; i++) {
            // x is the centre of category i; for n = 3, integer arithmetic gives 50, 150 and 250.
            int x = 300 * (2 * i + 1) / (2 * n), y = 0;
            while (y < 200 && Color.blue(bitmap.getPixel(x, y)) < 200) y++;
            // y counts rows from the top until a pixel's blue channel reaches 200; if none does,
            // tops[i] is 200.
            tops[i] = y;
        }
        return tops;
    }
}
