package com.meltafen.mos.main.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltafen.mos.R;
import com.meltafen.mos.StandIns;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.PrintBox;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h900dp")
public class PrintActivityTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    /** The margins in pixels: 1.6 mm at xdpi 160, 2.4 mm at ydpi 240. */
    private static final int LEFT = 10, TOP = 22;
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrintBox box = StandIns.printBox;
    private ActivityController<PrintActivity> controller;
    private PrintActivity screen;
    private ViewGroup layout;
    private View board;
    private int w, h;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        StandIns.printBox();
    }

    /** The host's part: a screen whose pixels are taller than wide (xdpi 160, ydpi 240), an empty photo album, Picasso's provider. */
    @Before
    public void tallPixels() {
        shadowOf(app.getSystemService(WindowManager.class).getDefaultDisplay()).setYdpi(240);
        app.getResources().getDisplayMetrics().ydpi = 240;
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToNext() {
                return false;
            }

            @Override
            public void close() {
            }
        });
        StandIns.providers();
        box.lastImage = null;
    }

    /**
     * The print screen as CutActivity opens it for Nova X1's back film: a blue pen stroke (undone, redone) shows strong
     * inside the phone outline and veiled outside it, a highlighter stroke, the text "MOS", a picture from the image
     * dialog (deleted, picked again, moved down to the text's middle), the text tapped and brought to the top; the box
     * prints it all without the veil.
     */
    @Test
    public void designABackFilmAndPrintItOnTheBox() {
        open();
        click(R.id.id_print_bottom_tool_pen);
        View slider = screen.findViewById(R.id.id_color_slider); // its end is blue
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, slider.getWidth(), 1, 0));
        int y = h / 8;
        touch(board, 2, y, w / 2, y, w - 2, y);
        click(R.id.id_print_undo);
        assertEquals(Color.WHITE, shot(board).getPixel(w / 2, y));
        click(R.id.id_print_do);
        Bitmap drawn = shot(board), shown = shot(layout);
        assertEquals(Color.BLUE, drawn.getPixel(w / 2, y + 6));
        assertEquals(Color.WHITE, drawn.getPixel(w / 2, y + 9));
        assertEquals(0, Color.red(shown.getPixel(w / 2, y)));
        assertTrue(Color.red(shown.getPixel(8, y)) > 150);
        click(R.id.id_pen_style_btn);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.id_menu_pop_pen_yingguang, 0);
        touch(board, 2, y + 30, w - 2, y + 30);

        click(R.id.id_print_bottom_tool_text);
        ((EditText) screen.findViewById(R.id.id_input_edittext)).setText("MOS");
        click(R.id.id_text_input_comple_Btn);
        click(R.id.id_print_enter);
        assertEquals(View.GONE, screen.findViewById(R.id.id_print_edit_layout).getVisibility());
        int top = (h - 32) / 2, middle = h / 2;
        pickPicture();
        click(R.id.id_print_delete);
        assertEquals(Color.WHITE, shot(board).getPixel(w / 2, top + 100));
        pickPicture();
        touch(board, w / 2, top + 100, w / 2, middle + 100);
        assertFalse(dark(shot(board), middle + 3));
        touch(board, w / 2, middle - 5);
        click(R.id.id_print_top);
        assertTrue(dark(shot(board), middle + 3));

        Bitmap print = print();
        assertEquals(Color.BLUE, print.getPixel(layout.getLeft() - LEFT + 8, y - TOP));
        int highlight = print.getPixel(layout.getLeft() - LEFT + 8, y + 30 - TOP);
        assertTrue(Color.blue(highlight) == 255 && Color.red(highlight) > 50 && Color.red(highlight) < 200);
        byte[] red = StandIns.backend.files.get("print/red.png");
        assertEquals(BitmapFactory.decodeByteArray(red, 0, red.length).getPixel(0, 0), print.getPixel(layout.getLeft() - LEFT + w / 2, middle + 100 - TOP));
    }

    @Test
    public void printSearchesAgainWhenTheBoxWasNotFoundAtTheStart() {
        System.setProperty("mos.broadcast", "127.0.0.2");
        open();
        StandIns.waitFor(() -> ShadowToast.showedToast("未找到打印驱动"));
        // The failed search still asks for the margins behind a loading dialog; the print starts once they are in.
        StandIns.waitFor(() -> !StandIns.loading());
        System.setProperty("mos.broadcast", "127.0.0.1");
        print();
    }

    /** The image dialog open when the screen is turned comes back with its pages and their pictures. */
    @Test
    public void imageDialogComesBackWhenTheScreenTurns() {
        open();
        click(R.id.id_print_bottom_tool_emotion);
        int pictures = imageGrid().getAdapter().getItemCount();
        assertTrue(pictures > 0);
        controller.recreate();
        screen = controller.get();
        assertEquals(pictures, imageGrid().getAdapter().getItemCount());
    }

    /** The colour slider laid out at 400 x 40 and then at 200 x 40 draws only its new track: round at the new end. */
    @Test
    public void colorSliderTrackFollowsANewSize() {
        ColorSeekBar slider = new ColorSeekBar(app);
        slider.layout(0, 0, 400, 40);
        slider.layout(0, 0, 200, 40);
        Bitmap track = shot(slider);
        assertEquals(Color.TRANSPARENT, track.getPixel(199, 6));
        assertEquals(255, Color.alpha(track.getPixel(100, 20)));
    }

    /** The outline's size counts pen-down points only, 40 plotter units a mm shown at 1/2.5: x by xdpi, y by ydpi. */
    @Test
    public void outlineSizeComesFromThePenDownPoints() {
        PLTSizeUtils.PltSize size = PLTSizeUtils.calculatePhonePltSize("IN;PU0,0;PD400,200,1400,200,1400,1200;PU9000,9000;", 2.5f);
        assertEquals("62x94 at 400,200", size.width + "x" + size.height + " at " + size.minx + "," + size.miny);
        assertEquals(Arrays.asList("PU0,0", "PD400,200,1400,200,1400,1200", "PU9000,9000"), size.drawPath);
    }

    private void open() {
        Intent intent = new Intent(app, PrintActivity.class).putExtra("phoneImage", StandIns.backend.iconUrl() + "/model/m102.png")
                .putExtra("fileName", "m102.plt").putExtra("printType", 0).putExtra("modelName", "Nova X1");
        controller = Robolectric.buildActivity(PrintActivity.class, intent).setup();
        screen = controller.get();
        layout = screen.findViewById(R.id.id_doodle_layout);
        StandIns.waitFor(() -> layout.getChildCount() == 2 && layout.getChildAt(0).getWidth() > 0);
        board = layout.getChildAt(0);
        w = board.getWidth();
        h = board.getHeight();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down at the first point, moved through the others, and lifted. */
    private void touch(View view, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickPicture() {
        click(R.id.id_print_bottom_tool_emotion);
        RecyclerView grid = imageGrid();
        StandIns.waitFor(() -> grid.findViewHolderForAdapterPosition(0)).itemView.performClick();
        StandIns.waitFor(() -> screen.findViewById(R.id.id_print_edit_layout).getVisibility() == View.VISIBLE);
    }

    /** The picture grid of the image dialog's second page (the first from the server), turned to. */
    private RecyclerView imageGrid() {
        PrintImagesDialog dialog = StandIns.waitFor(() -> (PrintImagesDialog) screen.getSupportFragmentManager().findFragmentByTag("iamgedialog"));
        ViewPager pager = StandIns.waitFor(() -> dialog.getDialog().findViewById(R.id.id_print_image_viewpager));
        pager.setCurrentItem(1);
        return StandIns.waitFor(() -> {
            // The page as the pager shows it, which after a restore is the fragment the system made again.
            Fragment page = dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1");
            return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.id_recyclerView);
        });
    }

    /** Prints; the box gets the page less its margins (4 x 6 mm, shown at 1/2.5), cut off at the left and top. */
    private Bitmap print() {
        click(R.id.id_save_image_btn);
        Dialog preview = StandIns.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.id_print_button) != null ? d : null;
        });
        preview.findViewById(R.id.id_print_button).performClick();
        StandIns.waitFor(() -> box.lastImage != null);
        Bitmap print = BitmapFactory.decodeByteArray(box.lastImage, 0, box.lastImage.length);
        View page = screen.findViewById(R.id.id_phone_print_layout);
        assertEquals((page.getWidth() - LEFT) + "x" + (page.getHeight() - TOP), print.getWidth() + "x" + print.getHeight());
        assertEquals("115x179", box.lastWidth + "x" + box.lastHeight);
        return print;
    }

    private static Bitmap shot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether the text's letters show in the row: a near-black pixel around the board's middle. */
    private boolean dark(Bitmap bitmap, int row) {
        for (int x = w / 2 - 15; x < w / 2 + 15; x++) {
            int p = bitmap.getPixel(x, row);
            if (Color.red(p) + Color.green(p) + Color.blue(p) < 100) return true;
        }
        return false;
    }
}
