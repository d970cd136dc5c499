/*
 * Screen that reads and edits three machine settings over Bluetooth: knife cloth width, device
 * origin point and limit state. On start it builds three rows that all show a not-connected text.
 * It then reads the values in a fixed chain (width, then origin, then limit), where each success
 * or error callback fills its row and starts the next read. Tapping a row opens that setting's
 * dialog only while a device is connected. The presenter's set callbacks write the new value into
 * both the cached field and the row. Row positions 0, 1 and 2 tie the list, the callbacks and the
 * click handler together.
 */
package com.meltafen.mos.main.mine.settings.machine;

import android.graphics.Point;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.bean.KeyValueBean;
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 机器详细设置页面。
 */
public class MachineSettingsActivity extends BaseMvpActivity<MachineSettingsPresenter> implements MachineSettingsContract.View {
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_machine_settings_recyclerView)
    RecyclerView recyclerView;
    /**
     * Callbacks reach rows by index into this adapter's data, so the row order set in initView
     * must not change.
     */
    private MachineSettingsAdapter adapter;

    /**
     * 刀布幅度
     */
    private int wide;
    /**
     * Text edited in the width dialog. It is seeded from wide and parsed when the user confirms.
     */
    private String newWide;
    /**
     * 设备原点
     */
    private Point gear;
    /**
     * Inputs of the origin dialog, replaced each time the dialog is inflated.
     */
    private EditText xEditText,yEditText;
    /**
     * 限位状态
     */
    private boolean limit;
    /**
     * List index chosen in the limit dialog. 0 means opened and 1 means closed, which is the
     * reverse of how limit maps to 0 and 1 as a boolean.
     */
    private int newLimit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_machine_settings;
    }

    @Override
    protected void initView() {
        mPresenter = new MachineSettingsPresenter();
        // Must be attached before getWideFormat below, since that read reports back to this view.
        mPresenter.attachView(this);
        toolbarTitle.setText(R.string.k_settings_hint);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Rows are added as width, origin, limit; every index used later in this class depends on
        // that order.
        final List<KeyValueBean> list = new ArrayList<>();
        list.add(new KeyValueBean(getString(R.string.k_settings_wide_hint), getString(R.string.k_device_not_connect), true));
        list.add(new KeyValueBean(getString(R.string.k_settings_gear_hint), getString(R.string.k_device_not_connect), true));
        list.add(new KeyValueBean(getString(R.string.k_settings_limit_hint), getString(R.string.k_device_not_connect), true));
        adapter = new MachineSettingsAdapter(R.layout.item_defult_no_icon, list);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(MachineSettingsActivity.this));
        recyclerView.setAdapter(adapter);
        // Only the first read is started here; the origin and limit reads are triggered from the
        // callbacks.
        mPresenter.getWideFormat();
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
    public void onError(String message) {
        // Hides the loading dialog before the toast, so an error never leaves it on screen.
        ProgressUtil.hideLoading();
        Toasty.error(mContext, message, 2000).show();
    }

    @Override
    public void onGetWideFormat(int newWideFormat) {
        wide = newWideFormat;
        // Shown as the plain integer, for example 1600 becomes "1600".
        adapter.getData().get(0).setValue(newWideFormat + "");
        adapter.notifyItemChanged(0);
        // The origin read starts only after the width result arrives, so the three reads run one
        // after another.
        mPresenter.getGear();
    }

    @Override
    public void onGetWideFormatError(String errorMessage) {
        // On failure the message replaces the row text and wide keeps its previous value, but the
        // chain still moves on to the origin.
        adapter.getData().get(0).setValue(errorMessage);
        adapter.notifyItemChanged(0);
        mPresenter.getGear();
    }

    @Override
    public void onGetGear(Point gearData) {
        gear = gearData;
        // Formats the point as, for example, x:120,y:300.
        adapter.getData().get(1).setValue(String.format("x:%d,y:%d", gear.x, gear.y));
        adapter.notifyItemChanged(1);
        mPresenter.getLimit();
    }

    @Override
    public void onGetGearError(String errorMessage) {
        adapter.getData().get(1).setValue(errorMessage);
        adapter.notifyItemChanged(1);
        mPresenter.getLimit();
    }

    @Override
    public void onGetLimit(boolean newLimitData) {
        // The limit read ends the chain, so the loading dialog is hidden here and not after each
        // earlier step.
        ProgressUtil.hideLoading();
        limit = newLimitData;
        adapter.getData().get(2).setValue(getString(newLimitData ? R.string.k_opened : R.string.k_closed));
        adapter.notifyItemChanged(2);
    }

    @Override
    public void onGetLimitError(String errorMessage) {
        ProgressUtil.hideLoading();
        adapter.getData().get(2).setValue(errorMessage);
        adapter.notifyItemChanged(2);
    }

    @Override
    public void onDeviceReset() {
        mPresenter.deviceReset();
    }

    @Override
    public void onSetWideFormat(int newWideFormat) {
        // Only stores the value and refreshes the row; no new read from the device follows.
        wide = newWideFormat;
        adapter.getData().get(0).setValue(newWideFormat + "");
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onSetGear(Point newGear) {
        gear = newGear;
        adapter.getData().get(1).setValue(String.format("x:%d,y:%d", gear.x, gear.y));
        adapter.notifyItemChanged(1);
    }

    @Override
    public void onSetLimit(boolean newLimitData) {
        limit = newLimitData;
        adapter.getData().get(2).setValue(getString(newLimitData ? R.string.k_opened : R.string.k_closed));
        adapter.notifyItemChanged(2);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();
        // The toolbar up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSetGear(){
        // 原点尚未读取到（如设备未连接）时无法编辑
        if (gear == null) {
            return;
        }
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_double_input_layout,null);
        xEditText=view.findViewById(R.id.id_x_input_editText);
        // The prefill is set before the watcher is attached, so it is not clamped.
        xEditText.setText(gear.x+"");

        xEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An emptied field becomes 100, and anything above 4000 becomes 4000, so typing
                // 4500 leaves 4000. The setText here runs this watcher again with the new text,
                // which then passes unchanged.
                if (charSequence.length()==0){
                    xEditText.setText("100");
                }else if(Integer.valueOf(charSequence.toString())>4000){
                    xEditText.setText("4000");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        yEditText=view.findViewById(R.id.id_y_input_editText);
        yEditText.setText(gear.y+"");

        yEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length()==0){
                    yEditText.setText("100");
                }else if(Integer.valueOf(charSequence.toString())>4000){
                    yEditText.setText("4000");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // When no device is connected, the tap shows nothing, even though the view was already
        // inflated.
        if (BluetoothManager.getInstance(mContext).isConnected()) {
            final MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(R.string.k_settings_set_gear, null)
                    .cancelable(false);
            DialogCustomViewExtKt.customView(dialog,null,view, false, false, false, false);
            dialog.positiveButton(R.string.k_settings, null, dialog1 -> {
                // The watchers already keep both fields non-empty; this check guards the parsing
                // that follows.
                if (!xEditText.getText().toString().isEmpty()&&!yEditText.getText().toString().isEmpty()){
                    Point newGear=new Point(Integer.valueOf(xEditText.getText().toString()),Integer.valueOf(yEditText.getText().toString()));
                    // gear and the row are not touched here; onSetGear updates them when the
                    // presenter reports success.
                    mPresenter.setGear(newGear);
                }
                return null;
            });
            dialog.negativeButton(R.string.k_cancel, null, null);
            dialog.show();
        }
    }

    private void showSetWide(){
        if (BluetoothManager.getInstance(mContext).isConnected()) {
            // Seeds the input with the current width. If the width read failed, wide is still 0
            // and the dialog shows "0".
            newWide = String.format("%d", wide);
            final MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(R.string.k_settings_set_wide, null)
                    .cancelable(false);
            // The callback copies the typed text into newWide, which the positive button reads
            // afterwards.
            DialogInputExtKt.input(dialog, null, R.string.k_settings_wide_hint, newWide
                    , null, InputType.TYPE_CLASS_NUMBER, 4, false, true, (dialog1, text) -> {
                        newWide = text.toString();
                        return null;
                    });
            dialog.negativeButton(R.string.k_cancel, null, null);
            dialog.positiveButton(R.string.k_settings, null, dialog1 -> {
                // An empty entry sends nothing, but the dialog still closes.
                if (!newWide.isEmpty()) {
                    mPresenter.setWideFormat(Integer.valueOf(newWide));
                }
                dialog1.dismiss();
                return null;
            });
            dialog.show();
        }
    }

    private void showSetLimit(){
        if (BluetoothManager.getInstance(mContext).isConnected()) {
            // Maps the boolean to a list index: true (opened) selects item 0 and false selects
            // item 1.
            newLimit = limit ? 0 : 1;
            final MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(R.string.k_settings_limit_hint, null);
            final List<String> list = new ArrayList<>();
            list.add(getString(R.string.k_opened));
            list.add(getString(R.string.k_closed));
            // Changing the selection only updates newLimit; nothing is sent until confirm.
            DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, list, null, newLimit, false, (dialog1, index, text) -> {
                newLimit = index;
                return null;
            });
            dialog.negativeButton(R.string.k_cancel, null, null);
            dialog.positiveButton(R.string.k_confirm, null, dialog1 -> {
                // Index 0 maps back to true, so choosing opened sends setLimit(true).
                mPresenter.setLimit(newLimit == 0);
                dialog1.dismiss();
                return null;
            });
            dialog.show();
        }
    }

    private OnItemClickListener onItemClickListener=new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // These positions match the row order built in initView.
            if (position==0){
                showSetWide();
            }else if (position==1){
                showSetGear();
            }else if (position==2){
                showSetLimit();
            }
        }
    };
}
