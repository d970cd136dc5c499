/*
 * Shows a four-row settings list and edits each row through a dialog. Pressure and speed are read
 * from and written to the connected Bluetooth device through SettingsPresenter, which answers
 * through the View callbacks. On open, speed is read first, and both its success and its error
 * handler start the pressure read, whose handlers end the progress indicator. Material size goes
 * to the server and, on success, into the shared user bean. The system row opens
 * MachineSettingsActivity only after the server accepts a password.
 */
package com.meltafen.mos.main.mine.settings;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.bean.KeyValueBean;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.mine.settings.machine.MachineSettingsActivity;
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class SettingsActivity extends BaseMvpActivity<SettingsPresenter> implements SettingsContract.View {

    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_settings_recyclerView)
    RecyclerView recyclerView;
    private SettingsAdapter adapter;
    /**
     * Recreated by every editWH call; the positive-button handler reads the current pair.
     */
    private EditText widthEditText, heightEditText;
    /**
     * Holds the text typed into the password dialog; it is reset to empty each time the dialog
     * opens, so an earlier entry is never resent.
     */
    private String password;
    /**
     * Text of the speed and pressure dialogs, prefilled from the row's current value and replaced
     * by what the user enters.
     */
    private String newSudu, newDaoya;
    /**
     * Last values the device reported; -1 until a read or write has succeeded.
     */
    private int speed = -1, pressure = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        // The presenter is created and attached first, so the Bluetooth read at the end of
        // initView can report back to this view.
        mPresenter = new SettingsPresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText(getString(R.string.k_settings_hint));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts with no data; setNewData below supplies the rows.
        adapter = new SettingsAdapter(R.layout.item_defult_no_icon, null);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(SettingsActivity.this));
        recyclerView.setAdapter(adapter);
        // Row order is the contract used by onItemClick and by every callback that updates a row
        // by index: 0 pressure, 1 speed, 2 material size, 3 system settings. Pressure and speed
        // stay blank until the device answers.
        List<KeyValueBean> datas = new ArrayList<>();
        datas.add(new KeyValueBean(getString(R.string.k_settings_pressure_hint), "", true));
        datas.add(new KeyValueBean(getString(R.string.k_settings_speed_hint), "", true));
        // The size row shows width, then height, from the user bean. For example, 300 and 200 give
        // the width label, ":300", the height label, ":200", with nothing between the two parts.
        datas.add(new KeyValueBean(getString(R.string.k_material_size), getString(R.string.k_material_width) + ":" + DataInitialization.getInstance().getUserBean().getPaperwidth() + getString(R.string.k_material_height) + ":" + DataInitialization.getInstance().getUserBean().getPaperheight(), true));
        datas.add(new KeyValueBean(getString(R.string.k_settings_systom_hint), "", true));
        adapter.setNewData(datas);

        // Starts the read chain: speed first, then pressure.
        mPresenter.getBluetoothSpeed();
    }

    @Override
    public void onPasswordSucess(DefultRresult result) {
        Intent intent = new Intent(SettingsActivity.this, MachineSettingsActivity.class);
        startActivity(intent);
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
        hideProgress();
        Toasty.error(mContext, message, 2000).show();
    }

    @Override
    public void onGetBluetoothSpeed(int speed) {
        //获取走纸速度成功
        this.speed = speed;
        // The value is shown as plain text in row 1, e.g. 120 becomes "120", and only that row is
        // redrawn.
        adapter.getData().get(1).setValue(speed + "");
        adapter.notifyItemChanged(1);
        // Pressure is requested only after the speed answer, so the two reads run one after the
        // other.
        mPresenter.getBluetoothKnifePressure();
    }

    @Override
    public void onGetBluetoothSpeedError() {
        //获取走纸速度失败，获取刀压
        mPresenter.getBluetoothKnifePressure();
    }

    @Override
    public void onGetBluetoothKnifePressure(int pressure) {
        //获取刀压成功
        this.pressure = pressure;
        adapter.getData().get(0).setValue(pressure + "");
        adapter.notifyItemChanged(0);
        // Pressure is the last step of the opening read chain, so the progress indicator is hidden
        // here.
        hideProgress();
    }

    @Override
    public void onGetBluetoothKnifePressureError() {
        //获取刀压失败
        hideProgress();
    }

    @Override
    public void onSetBluetoothSpeed(int speed) {
        // Confirms a write; the value is stored and shown in the speed row the same way as a read.
        this.speed = speed;
        adapter.getData().get(1).setValue(speed + "");
        adapter.notifyItemChanged(1);
    }

    @Override
    public void onSetBluetoothKnifePressure(int pressure) {
        this.pressure = pressure;
        adapter.getData().get(0).setValue(pressure + "");
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onPagerSuccess(String paperwidth, String paperheight) {
        // The two strings are parsed into the shared user bean so later size dialogs prefill them,
        // and the size row is rebuilt from the bean.
        DataInitialization.getInstance().getUserBean().setPaperwidth(Integer.valueOf(paperwidth));
        DataInitialization.getInstance().getUserBean().setPaperheight(Integer.valueOf(paperheight));
        adapter.getData().get(2).setValue(getString(R.string.k_material_width) + ":" + DataInitialization.getInstance().getUserBean().getPaperwidth() + getString(R.string.k_material_height) + ":" + DataInitialization.getInstance().getUserBean().getPaperheight());
        adapter.notifyItemChanged(2);
        hideProgress();
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapt, View view, int position) {
            // Positions match the row order built in initView; any other position is ignored.
            switch (position) {
                case 0:
                    editKnifePressure((KeyValueBean) adapt.getData().get(position));
                    break;
                case 1:
                    editSudu((KeyValueBean) adapt.getData().get(position));
                    break;
                case 2:
                    editWH();
                    break;
                case 3:
                    checkPassword();
                    break;
            }
        }
    };

    private void editWH() {
        // Inflated without a parent because the dialog hosts it as its custom view.
        View layout = LayoutInflater.from(SettingsActivity.this).inflate(R.layout.dialog_wh_input_layout, null);
        widthEditText = layout.findViewById(R.id.id_x_input_editText);
        widthEditText.setText("" + DataInitialization.getInstance().getUserBean().getPaperwidth());
        widthEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        heightEditText = layout.findViewById(R.id.id_y_input_editText);
        heightEditText.setText("" + DataInitialization.getInstance().getUserBean().getPaperheight());
        heightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Not cancelable, so the dialog closes only through its buttons.
        MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.k_material_size, null).cancelable(false);
        DialogCustomViewExtKt.customView(dialog, null, layout, false, false, false, false);
        dialog.positiveButton(R.string.k_settings, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                // Nothing is sent when either field is empty. Each value must lie between 0 and
                // 1000 inclusive. Width 1200 shows the width hint and returns before height is
                // checked. Width 300 and height 200 call setpagerWH with the trimmed strings, and
                // onPagerSuccess then updates the row.
                if (!widthEditText.getText().toString().isEmpty() && !heightEditText.getText().toString().isEmpty()) {
                    if (Integer.valueOf(widthEditText.getText().toString().trim()) < 0 || Integer.valueOf(widthEditText.getText().toString().trim()) > 1000) {
                        Toasty.info(mContext, getString(R.string.k_material_width_hint)).show();
                        return null;
                    }
                    if (Integer.valueOf(heightEditText.getText().toString().trim()) < 0 || Integer.valueOf(heightEditText.getText().toString().trim()) > 1000) {
                        Toasty.info(mContext, getString(R.string.k_material_height_hint)).show();
                        return null;
                    }
                    mPresenter.setpagerWH(DataInitialization.getInstance().getUserBean().id, widthEditText.getText().toString().trim(), heightEditText.getText().toString().trim());
                }
                return null;
            }
        }).negativeButton(R.string.k_cancel, null, null);
        // Keeps the dialog window from resizing or panning when the keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.show();
    }

    private void checkPassword() {
        // The system row needs a connected device, even though the password itself is checked by
        // the server.
        if (!BluetoothManager.getInstance(mContext).isConnected()) {
            Toasty.info(mContext, getString(R.string.k_device_not_connect)).show();
            return;
        }

        password = "";
        MaterialDialog materialDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(R.string.k_hint, null).message(R.string.k_settings_password_hint, null, null).cancelable(false);
        // The input callback copies the entered text into password, which the confirm handler
        // reads.
        DialogInputExtKt.input(materialDialog, null, R.string.k_settings_password, null, null, InputType.TYPE_CLASS_TEXT, null, false, true, new Function2<MaterialDialog, CharSequence, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog, CharSequence input) {
                password = input.toString();
                return null;
            }
        }).negativeButton(R.string.k_cancel, null, null).positiveButton(R.string.k_confirm, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                // An empty password sends nothing. The dialog is dismissed either way, and only
                // onPasswordSucess continues to the machine settings.
                if (!password.isEmpty()) {
                    mPresenter.checkPassword(DataInitialization.getInstance().getUserBean().id, password);
                }
                materialDialog.dismiss();
                return null;
            }
        });
        materialDialog.show();
    }

    private void editSudu(KeyValueBean data) {
        if (!BluetoothManager.getInstance(mContext).isConnected()) {
            Toasty.info(mContext, getString(R.string.k_device_not_connect)).show();
            return;
        }

        // The prefill is the row's current text, which stays blank until a read has succeeded.
        newSudu = data.getValue();
        MaterialDialog materialDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(R.string.k_settings_set_speed, null).cancelable(false);
        // Numeric input limited to three characters.
        DialogInputExtKt.input(materialDialog, null, R.string.k_settings_speed_hint, newSudu, null, InputType.TYPE_CLASS_NUMBER, 3, false, true, new Function2<MaterialDialog, CharSequence, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog, CharSequence input) {
                newSudu = input.toString();
                return null;
            }
        }).negativeButton(R.string.k_cancel, null, null).positiveButton(R.string.k_settings, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                // Empty input sends nothing. A value of 0 or above 500 shows the speed hint
                // instead: 600 is refused, while 120 calls setBluetoothSpeed(120). The row changes
                // only when onSetBluetoothSpeed confirms.
                if (!newSudu.isEmpty()) {
                    int suduInt = Integer.valueOf(newSudu);
                    if (suduInt == 0 || suduInt > 500) {
                        Toasty.info(mContext, getString(R.string.k_settings_speed_hint)).show();
                    } else {
                        mPresenter.setBluetoothSpeed(suduInt);
                    }
                }
                materialDialog.dismiss();
                return null;
            }
        });
        materialDialog.show();
    }

    private void editKnifePressure(KeyValueBean data) {
        if (!BluetoothManager.getInstance(mContext).isConnected()) {
            Toasty.info(mContext, getString(R.string.k_device_not_connect)).show();
            return;
        }

        newDaoya = data.getValue();
        MaterialDialog materialDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(R.string.k_settings_set_pressure, null).cancelable(false);
        // The same numeric, three-character dialog as speed, used for knife pressure.
        DialogInputExtKt.input(materialDialog, null, R.string.k_settings_pressure_hint, newDaoya, null, InputType.TYPE_CLASS_NUMBER, 3, false, true, new Function2<MaterialDialog, CharSequence, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog, CharSequence input) {
                newDaoya = input.toString();
                return null;
            }
        }).negativeButton(R.string.k_cancel, null, null).positiveButton(R.string.k_settings, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                // Empty input sends nothing, and 0 or a value above 1000 shows the pressure hint.
                // Otherwise, e.g. 250 calls setBluetoothKnifePressure(250), and the row changes
                // when onSetBluetoothKnifePressure confirms.
                if (!newDaoya.isEmpty()) {
                    int daoyaInt = Integer.valueOf(newDaoya);
                    if (daoyaInt == 0 || daoyaInt > 1000) {
                        Toasty.info(mContext, getString(R.string.k_settings_pressure_hint)).show();
                    } else {
                        mPresenter.setBluetoothKnifePressure(daoyaInt);
                    }
                }
                materialDialog.dismiss();
                return null;
            }
        });
        materialDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
