/*
 * Lets the user draw, type text and place images on a page-sized canvas laid over a cut outline,
 * then sends the result as a PNG for printing. initView starts two presenter requests: a
 * print-server lookup and a download of the cut file named in the intent. The server reply
 * (onPrintServer or onPrintServerError) leads on to a padding request. The file reply
 * (onFileSuccess) builds the outline view and the doodle canvas. Printing needs both a server
 * address and padding values; if the address is still unknown at tap time, isPrint defers the
 * capture until onPadding runs. The DoodleViewWrapper overrides keep the undo/redo and edit panels
 * in step with the canvas mode.
 */
package com.meltafen.mos.main.print;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.forward.androids.utils.ImageUtils;
import cn.hzw.doodle.DoodleBitmap;
import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleText;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;

import com.ashokvarma.bottomnavigation.utils.Utils;
import com.inuker.bluetooth.library.cc.Arrays;
import com.meltafen.hs_network_library.PrintClint;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.NetImageClassBean;
import com.meltafen.hs_network_library.bean.PrintPaddingBean;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.util.BitmapUtil;
import com.meltafen.mos.util.BitmapUtils;
import com.meltafen.mos.util.ProgressUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that edits one cut-file page and prints it; every presenter callback below is answered
 * here and updates the shared fields declared next.
 */
public class PrintActivity extends BaseMvpActivity<PrintPresenter> implements PrintContract.View {
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_doodle_layout)
    ViewGroup doodleLayout;
    @BindView(R.id.id_print_do)
    Button doBtn;
    @BindView(R.id.id_print_undo)
    Button undoBtn;
    @BindView(R.id.id_print_layout)
    View mainView;
    @BindView(R.id.id_print_edit_layout)
    View editLayout;
    @BindView(R.id.id_print_undo_layout)
    View undoLayout;
    @BindView(R.id.id_pen_tool_layout)
    View penLayout;
    @BindView(R.id.id_input_text_layout)
    View textInputView;
    @BindView(R.id.id_phone_print_layout)
    LinearLayout phonePrintLayout;
    @BindView(R.id.id_phone_hint_layout)
    RelativeLayout phoneHintView;
    @BindView(R.id.id_input_edittext)
    EditText inputEditText;
    @BindView(R.id.id_wind_pop_mark_view)
    View popMarkView;
    @BindView(R.id.id_text_color_slider)
    ColorSeekBar textColorSeek;
    @BindView(R.id.id_color_slider)
    ColorSeekBar colorSlider;
    @BindView(R.id.id_print_bottom_tool_pen)
    Button penBth;

    /**
     * Created in initDoodle only after the cut file arrives, so handlers that use it assume
     * onFileSuccess has already run.
     */
    private DoodleView doodleView;
    /**
     * Points to the same object as doodleView, seen through the IDoodle interface.
     */
    private IDoodle mDoodle;
    private DoodleOnTouchGestureListener mTouchGestureListener;

    /**
     * Outline view built from the decoded cut file; it is hidden while the page is captured so it
     * does not appear in the printed bitmap.
     */
    private PrintCuterView phoneCuterView;
    private String fileName;
    /**
     * Page millimetre sizes are divided by this before conversion to pixels, so the on-screen page
     * is drawn smaller than the real one.
     */
    private float ratio = 2.5f;
    private float pagerWidth, pagerHeight;
    /**
     * Filled from the server's padding reply in onPadding; each stays 0 until that reply arrives.
     */
    private float paddingWidth, paddingHeight;
    private PLTSizeUtils.PltSize pltSize;
    private float paintPixelSize;
    /**
     * Set when print is tapped before a server address is known, so onPadding knows to finish the
     * print it was waiting on.
     */
    private boolean isPrint = false;
    /**
     * Stays null until onPrintServer succeeds; while null, each print tap starts a new server
     * lookup instead of printing.
     */
    private String printAddress;
    /**
     * Filled in onReady with one starting size for each of four pens.
     */
    private Map<IDoodlePen, Float> mPenSizeMap = new HashMap<>();
    /**
     * Holds one of the three PEN_STYLE_ constants below and decides which menu clickPenStyle
     * inflates.
     */
    private int penStyle = PEN_STYLE_HUABI;

    private static int PEN_STYLE_HUABI = 1;
    private static int PEN_STYLE_FENBI = 2;
    private static int PEN_STYLE_YINGGUANGBI = 3;
    /**
     * Color of the drawing pen, kept separately from textPenColor so each slider only affects its
     * own tool.
     */
    private int penColor = Color.BLACK;
    private int textPenColor = Color.BLACK;
    /**
     * Built on the first image reply and reused after that, so later taps show the cached dialog
     * without querying again.
     */
    private PrintImagesDialog imageDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collapses the pen panel if it is open, deselects every item, and then either asks for a
     * server address or captures and crops the page right away.
     */
    @OnClick(R.id.id_save_image_btn)
    void clickPrint(View v) {
        // The pen panel is moved up by 60dp when opened, so it has to be moved down by the same
        // amount here to keep its offset paired.
        if (penBth.isSelected()) {
            penLayout.animate()
                    .translationYBy(Utils.dp2px(mContext, 60))
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .withLayer()
                    .start();
            penBth.setSelected(false);
        }
        // Edit mode is set and the selection cleared before capture, so the bitmap is taken with
        // no item selected and with the drawing panels switched off.
        doodleView.setEditMode(true);
        mTouchGestureListener.setSelectedItem(null);
        // With no address yet, the capture is left to onPadding, which runs after the lookup and
        // padding requests finish.
        if (printAddress == null) {
            isPrint = true;
            mPresenter.findPrintServer();
        } else {
            // GONE views are not drawn, so the drawing cache built next holds only the page
            // content and not the cut outline.
            phoneCuterView.setVisibility(View.GONE);
            phonePrintLayout.setDrawingCacheEnabled(true);
            phonePrintLayout.buildDrawingCache();
            Bitmap doodleBitmap = Bitmap.createBitmap(phonePrintLayout.getDrawingCache());
            phonePrintLayout.setDrawingCacheEnabled(false);
            int doodleW = doodleBitmap.getWidth();
            int doodleH = doodleBitmap.getHeight();
            // Padding in page units is scaled by ratio and turned from millimetres into pixels;
            // for example a paddingWidth of 10 becomes 4mm before conversion.
            int realWidth = (int) PLTSizeUtils.xApplyDimension(TypedValue.COMPLEX_UNIT_MM, paddingWidth / ratio, HSApplication.getAppContext().getResources().getDisplayMetrics());
            int realHeight = (int) PLTSizeUtils.yApplyDimension(TypedValue.COMPLEX_UNIT_MM, paddingHeight / ratio, HSApplication.getAppContext().getResources().getDisplayMetrics());
            // Removes a strip of realWidth pixels from the left and realHeight from the top only;
            // for an 800-pixel-wide capture with realWidth 60, the crop starts at x 60 and is 740
            // wide. createBitmap throws if the padding is as large as the capture.
            doodleBitmap = Bitmap.createBitmap(doodleBitmap, realWidth, realHeight, doodleW - realWidth, doodleH - realHeight, null, false);
            // The size sent is the page size minus the padding, cut to an int; with pagerWidth 119
            // and paddingWidth 10 the width string is "109".
            showPopDialog(doodleBitmap, String.valueOf((int) (pagerWidth - paddingWidth)), String.valueOf((int) (pagerHeight - paddingHeight)));
            phoneCuterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a preview of the cropped page; only the print button sends it, so cancelling leaves
     * nothing sent.
     */
    private void showPopDialog(Bitmap bitmap, String width, String height) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setCanceledOnTouchOutside(false);
        View dialogView = View.inflate(this, R.layout.dialog_print_pop, null);
        ImageView cutScreenImg = dialogView.findViewById(R.id.show_cut_screen_img);
        Button button = dialogView.findViewById(R.id.id_cancel_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The same local variable is reused for the second button once the cancel listener has
        // been attached.
        button = dialogView.findViewById(R.id.id_print_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The bitmap is encoded only when print is pressed and sent as a data URI with a
                // PNG prefix.
                String base64 = BitmapUtils.bitmapToBase64(bitmap);
                mPresenter.print(width, height, "data:image/png;base64," + base64);
            }
        });
        cutScreenImg.setImageBitmap(bitmap);
        alertDialog.setView(dialogView);
        // A transparent window background lets the dialog layout's own background show; the dialog
        // is then centered before being shown.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        alertDialog.show();
    }

    /**
     * Creates and attaches the presenter before anything else, because findPrintServer and the
     * download inside reloadPagerLayout both report back through it.
     */
    @Override
    protected void initView() {
        mPresenter = new PrintPresenter();
        mPresenter.attachView(this);
        fileName = getIntent().getStringExtra("fileName");
        // This lookup runs in parallel with the file download started in reloadPagerLayout, and
        // either reply may come back first.
        mPresenter.findPrintServer();
        toolbarTitle.setText(getIntent().getStringExtra("modelName"));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        reloadPagerLayout();
    }

    /**
     * Fixes the page at 119 by 185 units, sizes the print layout to that page in screen pixels,
     * and starts the cut-file download.
     */
    private void reloadPagerLayout() {
        phonePrintLayout.setVisibility(View.VISIBLE);
        pagerWidth = 119f;
        pagerHeight = 185f;
        // Weights split the row so the hint view takes 20 parts and the doodle area takes
        // pagerWidth - 20 = 99 parts, which is 20/119 of the row for the hint.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) phoneHintView.getLayoutParams();
        layoutParams.weight = 20f;
        phoneHintView.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) doodleLayout.getLayoutParams();
        layoutParams.weight = pagerWidth - 20f;
        doodleLayout.setLayoutParams(layoutParams);

        // Real metrics cover the whole display, including system bars, while the print crop uses
        // the application's display metrics.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // With ratio 2.5 the page is converted as 119 / 2.5 = 47.6mm wide and 185 / 2.5 = 74mm
        // high.
        float pxWidth = PLTSizeUtils.xApplyDimension(TypedValue.COMPLEX_UNIT_MM, pagerWidth / ratio, displayMetrics);
        float pxHeight = PLTSizeUtils.yApplyDimension(TypedValue.COMPLEX_UNIT_MM, pagerHeight / ratio, displayMetrics);
        ViewGroup.LayoutParams vlayout = phonePrintLayout.getLayoutParams();
        vlayout.width = (int) pxWidth;
        vlayout.height = (int) pxHeight;
        phonePrintLayout.setLayoutParams(vlayout);
        // The file name is URL-encoded before being appended to the cut-file URL; UTF-8 is always
        // supported by the Java platform, so the catch block does not run in practice.
        try {
            mPresenter.downloadFile(RetrofitClient.getInstance().getCutFileUrl() + URLEncoder.encode(fileName, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print;
    }

    /**
     * The reply may come from a background thread, so the base URL change and the padding request
     * are moved onto the UI thread.
     */
    @Override
    public void onPrintServer(final String address) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Later PrintClint requests, such as getPrintPadding and print, go to port 5000 on
                // the address that was found.
                PrintClint.getInstance().setBaseUrl("http://" + address + ":5000/");
                printAddress = address;
                mPresenter.getPrintPadding();
            }
        });
    }

    /**
     * printAddress is left null, so the next print tap searches again.
     */
    @Override
    public void onPrintServerError(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.hideLoading();
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                // Padding is still requested after a failed lookup, so a pending isPrint capture
                // can still reach the dialog through onPadding.
                mPresenter.getPrintPadding();
            }
        });
    }

    /**
     * Stores the padding and hides the loading indicator.
     */
    @Override
    public void onPadding(PrintPaddingBean bean) {
        paddingWidth = bean.getWidth();
        paddingHeight = bean.getHeight();
        ProgressUtil.hideLoading();
        // This is the deferred half of clickPrint. It uses the same crop arithmetic and runs once
        // for a print requested before a server address was known.
        if (isPrint) {
            isPrint = false;
            phoneCuterView.setVisibility(View.GONE);
            phonePrintLayout.setDrawingCacheEnabled(true);
            phonePrintLayout.buildDrawingCache();
            Bitmap doodleBitmap = Bitmap.createBitmap(phonePrintLayout.getDrawingCache());
            phonePrintLayout.setDrawingCacheEnabled(false);
            int doodleW = doodleBitmap.getWidth();
            int doodleH = doodleBitmap.getHeight();
            int realWidth = (int) PLTSizeUtils.xApplyDimension(TypedValue.COMPLEX_UNIT_MM, paddingWidth / ratio, HSApplication.getAppContext().getResources().getDisplayMetrics());
            int realHeight = (int) PLTSizeUtils.yApplyDimension(TypedValue.COMPLEX_UNIT_MM, paddingHeight / ratio, HSApplication.getAppContext().getResources().getDisplayMetrics());
            doodleBitmap = Bitmap.createBitmap(doodleBitmap, realWidth, realHeight, doodleW - realWidth, doodleH - realHeight, null, false);
            showPopDialog(doodleBitmap, String.valueOf((int) (pagerWidth - paddingWidth)), String.valueOf((int) (pagerHeight - paddingHeight)));
            phoneCuterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the error only; isPrint is not cleared here, so a pending print stays queued until a
     * later onPadding.
     */
    @Override
    public void onPaddingError(final String error) {
        ProgressUtil.hideLoading();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes the downloaded cut data, builds the outline view from it, then creates the canvas
     * under it.
     */
    @Override
    public void onFileSuccess(String pltcode) {
        // Only files whose name contains ".blt" are decrypted; if decryption throws, the raw text
        // is measured as it is.
        if (fileName.contains(".blt")) {
            try {
                pltcode = Arrays.decrypt(pltcode, "DECRYPT_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Path, minimum x/y and size for the outline are all computed at the same ratio as the
        // page layout.
        pltSize = PLTSizeUtils.calculatePhonePltSize(pltcode, ratio);
        phoneCuterView = new PrintCuterView(mContext, pltSize.drawPath, pltSize.minx, pltSize.miny, ratio * 40f, pltSize.width, pltSize.height);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.gravity = Gravity.CENTER;
        phoneCuterView.setLayoutParams(layout);
        hideProgress();
        // initDoodle runs before the outline view is added, so the outline sits above the canvas
        // inside doodleLayout.
        initDoodle();
        doodleLayout.addView(phoneCuterView);
    }

    @Override
    public void onPrint() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void showProgress() {
        ProgressUtil.showLoading(mContext, null);
    }

    @Override
    public void hideProgress() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void onError(final String error) {
        ProgressUtil.hideLoading();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets up the two color sliders, creates a white canvas the size of doodleLayout, and attaches
     * the gesture handling.
     */
    void initDoodle() {
        inputEditText.setTextColor(textPenColor);
        // Both sliders use four stops, at 0, 0.33, 0.66 and 1, running from black through red and
        // green to blue.
        textColorSeek.setColor(new int[]{
                Color.parseColor("#000000"),
                Color.parseColor("#ff0000"),
                Color.parseColor("#00ff00"),
                Color.parseColor("#0000ff")
        }, new float[]{
                0,
                0.33f,
                0.66f,
                1
        }, Color.BLACK, Color.WHITE);
        textColorSeek.setOnStateChangeListener(onTextColorListener);
        colorSlider.setColor(new int[]{
                Color.parseColor("#000000"),
                Color.parseColor("#ff0000"),
                Color.parseColor("#00ff00"),
                Color.parseColor("#0000ff")
        }, new float[]{
                0,
                0.33f,
                0.66f,
                1
        }, Color.BLACK, Color.WHITE);
        colorSlider.setOnStateChangeListener(onStateChangeListener);
        // doodleLayout must already be laid out; a width or height of 0 makes Bitmap.createBitmap
        // throw.
        Bitmap orgBitmap = Bitmap.createBitmap(doodleLayout.getWidth(), doodleLayout.getHeight(), Bitmap.Config.ARGB_8888);
        orgBitmap.eraseColor(Color.parseColor("#ffffff"));
        doodleView = new DoodleViewWrapper(mContext, orgBitmap, true, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable runnable) {
            }

            @Override
            public void onReady(IDoodle doodle) {
                // Pen sizes scale with the canvas unit size; with a unit size of 2 the brush is
                // 12, text 36 and bitmap 160.
                paintPixelSize = mDoodle.getUnitSize() * 6;
                mDoodle.setSize(paintPixelSize);
                mDoodle.setShape(DoodleShape.HAND_WRITE);
                mDoodle.setColor(new DoodleColor(penColor));
                mPenSizeMap.put(DoodlePen.BRUSH, paintPixelSize);
                // The eraser size is read right after setSize, so it equals the brush size.
                mPenSizeMap.put(DoodlePen.ERASER, mDoodle.getSize());
                mPenSizeMap.put(DoodlePen.TEXT, mDoodle.getUnitSize() * 18);
                mPenSizeMap.put(DoodlePen.BITMAP, mDoodle.getUnitSize() * 80);
            }
        });
        mDoodle = doodleView;
        doodleLayout.addView(doodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Selecting an item switches to edit mode, which shows the edit panel; deselecting hides
        // that panel directly.
        mTouchGestureListener = new DoodleOnTouchGestureListener(doodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
                if (selected) {
                    doodleView.setEditMode(true);
                } else {
                    editLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {

            }
        });
        DoodleTouchDetector mDetector = new DoodleTouchDetector(getApplicationContext(), mTouchGestureListener);
        doodleView.setDefaultTouchDetector(mDetector);
        // Zoom is limited to between 0.2x and 5x, and drawing outside the bitmap is turned off.
        mDoodle.setIsDrawableOutside(false);
        mDoodle.setDoodleMinScale(0.2f);
        mDoodle.setDoodleMaxScale(5f);
        // Runs after mTouchGestureListener is assigned, because the wrapper's setEditMode reads
        // the selected item from it.
        doodleView.setEditMode(true);
    }

    /**
     * The wrapper's undo override updates the redo button's visibility; redo steps forward one
     * item at a time.
     */
    @OnClick({R.id.id_print_undo, R.id.id_print_do})
    void clickDo(View v) {
        switch (v.getId()) {
            case R.id.id_print_undo:
                doodleView.undo();
                break;
            case R.id.id_print_do:
                doodleView.redo(1);
                break;
        }
    }

    /**
     * Buttons on the edit panel act on the item the gesture listener has selected.
     */
    @OnClick({R.id.id_print_enter, R.id.id_print_delete, R.id.id_print_top})
    void clickEdit(View v) {
        switch (v.getId()) {
            case R.id.id_print_enter:
                mTouchGestureListener.setSelectedItem(null);
                doodleView.setEditMode(true);
                break;
            // Removes the selected item and then clears the selection; setEditMode(true) then
            // hides the edit panel because nothing is selected.
            case R.id.id_print_delete:
                doodleView.removeItem(mTouchGestureListener.getSelectedItem());
                mTouchGestureListener.setSelectedItem(null);
                doodleView.setEditMode(true);
                break;
            case R.id.id_print_top:
                doodleView.topItem(mTouchGestureListener.getSelectedItem());
                break;
        }
    }

    /**
     * Shows a popup of the three pen styles; the inflated menu depends on the current penStyle.
     */
    @OnClick(R.id.id_pen_style_btn)
    void clickPenStyle(View v) {
        Context wrapper = new ContextThemeWrapper(this, R.style.MyPopupStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, popMarkView);

        // Force the popup menu to show the item icons
        try {
            // Any failure in the reflection lookup is only logged, and the menu is still shown
            // without icons.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method show = classPopupHelper.getMethod("setForceShowIcon", new Class[]{boolean.class});
                    show.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the three known penStyle values inflate a menu, so any other value shows an empty
        // popup.
        if (penStyle == PEN_STYLE_HUABI) {
            popupMenu.getMenuInflater().inflate(R.menu.menu_print_pop_pen_huabi, popupMenu.getMenu());
        } else if (penStyle == PEN_STYLE_FENBI) {
            popupMenu.getMenuInflater().inflate(R.menu.menu_print_pop_pen_fenbi, popupMenu.getMenu());
        } else if (penStyle == PEN_STYLE_YINGGUANGBI) {
            popupMenu.getMenuInflater().inflate(R.menu.menu_print_pop_pen_yingguangbi, popupMenu.getMenu());
        }
        // Choosing the style already in use returns early and leaves the shape and color
        // unchanged; every path returns false.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.id_menu_pop_pen_huabi:
                        if (penStyle == PEN_STYLE_HUABI) {
                            return false;
                        }
                        penStyle = PEN_STYLE_HUABI;
                        mDoodle.setShape(DoodleShape.HAND_WRITE);
                        mDoodle.setColor(new DoodleColor(penColor));
                        break;
                    case R.id.id_menu_pop_pen_fenbi:
                        if (penStyle == PEN_STYLE_FENBI) {
                            return false;
                        }
                        penStyle = PEN_STYLE_FENBI;
                        // For this style the color is a bitmap: the pen resource tinted with
                        // penColor.
                        mDoodle.setShape(DoodleShape.FENBI);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pen_fenbi, null);
                        mDoodle.setColor(new DoodleColor(makeTintBitmap(bitmap, penColor)));
                        break;
                    case R.id.id_menu_pop_pen_yingguang:
                        if (penStyle == PEN_STYLE_YINGGUANGBI) {
                            return false;
                        }
                        penStyle = PEN_STYLE_YINGGUANGBI;
                        mDoodle.setShape(DoodleShape.YINGGUANGD);
                        mDoodle.setColor(new DoodleColor(penColor));
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Returns a copy of the bitmap with every visible pixel recolored to tintColor; a null input
     * returns null.
     */
    public Bitmap makeTintBitmap(Bitmap inputBitmap, int tintColor) {
        if (inputBitmap == null) {
            return null;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(),
                inputBitmap.getHeight(), inputBitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha and swaps its color, so transparent pixels stay
        // transparent and the shape keeps its outline.
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inputBitmap, 0, 0, paint);
        return outputBitmap;
    }

    /**
     * Hides the soft keyboard when the field loses focus, which also happens through the
     * clearFocus calls in the text buttons.
     */
    @OnFocusChange(R.id.id_input_edittext)
    void editTextFocus(boolean isFocus) {
        if (!isFocus) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Adds the typed text as one item at the center of the outline view, then closes the input
     * layer.
     */
    @OnClick(R.id.id_text_input_comple_Btn)
    void onClickTextComp(View v) {
        // Empty input adds no item, but the field is still cleared and the layer closed.
        if (!inputEditText.getText().toString().isEmpty()) {
            // Text size is the canvas's current size, and its color is textPenColor, which is
            // separate from the drawing color.
            DoodleText item = new DoodleText(mDoodle, inputEditText.getText().toString(), inputEditText.getTypeface(), mDoodle.getSize(), new DoodleColor(textPenColor), phoneCuterView.getWidth() / 2, phoneCuterView.getHeight() / 2);
            mDoodle.addItem(item);
            mTouchGestureListener.setSelectedItem(item);
        }
        inputEditText.setText("");
        inputEditText.clearFocus();
        // Bringing mainView forward puts it over the input layout that the text tool brought
        // forward earlier.
        mainView.bringToFront();
    }

    @OnClick(R.id.id_text_input_cancel_btn)
    void onClickTextCancel(View v) {
        inputEditText.setText("");
        inputEditText.clearFocus();
        mainView.bringToFront();
    }

    /**
     * Handles the image, pen and text buttons; the image and text buttons close the pen panel
     * first if it is open, so its 60dp offset stays paired.
     */
    @OnClick({R.id.id_print_bottom_tool_emotion,
            R.id.id_print_bottom_tool_pen,
            R.id.id_print_bottom_tool_text})
    void clickBottomTool(View v) {
        switch (v.getId()) {
            case R.id.id_print_bottom_tool_emotion:
                if (penBth.isSelected()) {
                    penBth.setSelected(false);
                    doodleView.setEditMode(true);
                    penLayout.animate()
                            .translationYBy(Utils.dp2px(mContext, 60))
                            .setDuration(200)
                            .setInterpolator(new AccelerateInterpolator())
                            .withLayer()
                            .start();
                }
                // The first tap fetches images through the presenter, and onAllImages then builds
                // and shows the dialog.
                if (imageDialog != null) {
                    imageDialog.show(getSupportFragmentManager(), "iamgedialog");
                } else {
                    mPresenter.getAllImages();
                }
                break;
            case R.id.id_print_bottom_tool_pen:
                // Toggling first and then reading isSelected makes the panel move up 60dp on open
                // and down 60dp on close.
                v.setSelected(!v.isSelected());
                penLayout.animate()
                        .translationYBy(v.isSelected() ? -Utils.dp2px(mContext, 60) : Utils.dp2px(mContext, 60))
                        .setDuration(200)
                        .setInterpolator(new AccelerateInterpolator())
                        .withLayer()
                        .start();
                // Opening the pen switches to the brush, clears the selection and leaves edit
                // mode, so touches draw instead of selecting.
                if (v.isSelected()) {
                    mDoodle.setPen(DoodlePen.BRUSH);
                    mTouchGestureListener.setSelectedItem(null);
                    doodleView.setEditMode(false);
                } else {
                    doodleView.setEditMode(true);
                }
                break;
            case R.id.id_print_bottom_tool_text:
                if (penBth.isSelected()) {
                    penLayout.animate()
                            .translationYBy(Utils.dp2px(mContext, 60))
                            .setDuration(200)
                            .setInterpolator(new AccelerateInterpolator())
                            .withLayer()
                            .start();
                    penBth.setSelected(false);
                    doodleView.setEditMode(true);
                }
                textInputView.bringToFront();
                // Focus and the keyboard are requested after 200ms, giving the brought-forward
                // input layout time before the keyboard is shown.
                inputEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputEditText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(inputEditText, 0);
                        }
                    }
                }, 200);
                break;
        }
    }

    /**
     * Updates the text color and the preview color in the input field on every slider move.
     */
    private ColorSeekBar.OnStateChangeListener onTextColorListener = new ColorSeekBar.OnStateChangeListener() {
        @Override
        public void OnStateChangeListener(float progress, int r, int g, int b) {
            textPenColor = Color.rgb(r, g, b);
            inputEditText.setTextColor(textPenColor);
        }

        @Override
        public void onStopTrackingTouch(float progress, int r, int g, int b) {

        }

        @Override
        public void OnsetProgerssListener(int r, int g, int b) {

        }
    };

    /**
     * Always stores the new drawing color, but only pushes it to the canvas while the pen button
     * is selected.
     */
    private ColorSeekBar.OnStateChangeListener onStateChangeListener = new ColorSeekBar.OnStateChangeListener() {
        @Override
        public void OnStateChangeListener(float progress, int r, int g, int b) {
            penColor = Color.rgb(r, g, b);
            if (penBth.isSelected()) {
                // This style draws with a tinted bitmap, so the pen resource is decoded and tinted
                // again for each color change.
                if (penStyle == PEN_STYLE_FENBI) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pen_fenbi, null);
                    mDoodle.setColor(new DoodleColor(makeTintBitmap(bitmap, penColor)));
                } else {
                    mDoodle.setColor(new DoodleColor(penColor));
                }
            }
        }

        @Override
        public void onStopTrackingTouch(float progress, int r, int g, int b) {

        }

        @Override
        public void OnsetProgerssListener(int r, int g, int b) {

        }
    };

    /**
     * Adds a group of local JPEG and PNG images in front of the server image groups and shows the
     * picker dialog.
     */
    @Override
    public void onAllImages(final List<NetImageClassBean> data) {
        ProgressUtil.hideLoading();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        // The two MIME types fill the two placeholders in the selection, and results are sorted by
        // DATE_MODIFIED in the default ascending order.
        Cursor cursor = contentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        NetImageClassBean netImageClassBean = new NetImageClassBean();
        netImageClassBean.images = new ArrayList<>();
        netImageClassBean.name = "相册";
        // Each image path is read from the DATA column as raw bytes.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // The last byte of the blob is dropped before the path string is built.
            String path = new String(blob, 0, blob.length - 1);
            netImageClassBean.images.add(path);
            Log.e(TAG, "filepath --- " + path);
        }
        cursor.close();
        // The dialog is created once with the server list and reused after that.
        if (imageDialog == null)
            imageDialog = new PrintImagesDialog(data, printImageChoiceListener);
        // Inserting at index 0 puts the local group first in the list the dialog was given.
        data.add(0, netImageClassBean);
        imageDialog.show(getSupportFragmentManager(), "iamgedialog");
    }

    /**
     * Adds the chosen image to the canvas as a selected item; it is scaled to the shorter side of
     * the canvas and placed at x 0.
     */
    private PrintImageChoiceListener printImageChoiceListener = new PrintImageChoiceListener() {
        @Override
        public void choicePrintImage(String path) {
            Log.e(TAG, "choice image ----" + path);
            imageDialog.dismiss();
            // Paths containing "/storage" are read from the device; any other path is treated as
            // relative to the icon URL.
            if (path.contains("/storage")) {
                Bitmap bitmap = ImageUtils.createBitmapFromPath(path, doodleView.getWidth(), doodleView.getHeight());
                // y is (outline height - bitmap width) / 2; with an outline 1000 high and a bitmap
                // 400 wide it is 300.
                DoodleBitmap item = new DoodleBitmap(mDoodle, bitmap, Math.min(doodleView.getWidth(), doodleView.getHeight()), 0, (phoneCuterView.getHeight() - bitmap.getWidth()) / 2);
                mDoodle.addItem(item);
                mTouchGestureListener.setSelectedItem(item);
                mDoodle.refresh();
            } else {
                // The download runs on a separate thread, and the item is added back on the UI
                // thread because the canvas and listener are views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapUtil.getBitMBitmap(RetrofitClient.getInstance().getIconUrl() + path);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DoodleBitmap item = new DoodleBitmap(mDoodle, bitmap, Math.min(doodleView.getWidth(), doodleView.getHeight()), 0, (phoneCuterView.getHeight() - bitmap.getWidth()) / 2);
                                mDoodle.addItem(item);
                                mTouchGestureListener.setSelectedItem(item);
                                mDoodle.refresh();
                            }
                        });
                    }
                }).start();
            }
        }
    };

    /**
     * Passes drawing calls straight to DoodleView, and on undo and mode changes also updates the
     * undo/redo and edit panels.
     */
    private class DoodleViewWrapper extends DoodleView {
        public DoodleViewWrapper(Context context, Bitmap bitmap, boolean isEditMode, IDoodleListener listener) {
            super(context, bitmap, isEditMode, listener);
        }

        @Override
        public void setPen(IDoodlePen pen) {
            super.setPen(pen);
        }

        @Override
        public void setShape(IDoodleShape shape) {
            super.setShape(shape);
        }

        @Override
        public void setColor(IDoodleColor color) {
            super.setColor(color);
        }

        @Override
        public void setSize(float size) {
            super.setSize(size);
        }

        /**
         * After each undo the redo button is shown only while at least one redo item remains.
         */
        @Override
        public boolean undo() {
            boolean result = super.undo();
            if (getRedoItemCount() > 0) {
                doBtn.setVisibility(View.VISIBLE);
            } else {
                doBtn.setVisibility(View.GONE);
            }
            return result;
        }

        @Override
        public void clear() {
            super.clear();
        }

        /**
         * Edit mode hides the undo panel and shows the edit panel only when an item is selected;
         * draw mode shows the undo panel.
         */
        @Override
        public void setEditMode(boolean isEditMode) {
            super.setEditMode(isEditMode);
            if (isEditMode) {
                undoLayout.setVisibility(View.GONE);
                if (mTouchGestureListener.getSelectedItem() != null) {
                    editLayout.setVisibility(View.VISIBLE);
                } else {
                    editLayout.setVisibility(View.GONE);
                }
            } else {
                // The redo button is refreshed on every entry into draw mode, because items undone
                // earlier can still be redone.
                if (getRedoItemCount() > 0) {
                    doBtn.setVisibility(View.VISIBLE);
                } else {
                    doBtn.setVisibility(View.GONE);
                }
                undoLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
