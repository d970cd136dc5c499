/*
 * Shows one cut-film model, lets the user mirror and rotate its preview, and sends its cut file to
 * a Bluetooth cutter while tracking the user's remaining cut count. A tap on the cut button first
 * resolves the device id and DeviceInfo if needed. Each view callback then starts the next
 * presenter request: onDeviceInfo checks quota and then Bluetooth status, onDeviceStatus downloads
 * the file, onFileSuccess sends it with paper size, flips and angle, onComplete records the cut on
 * the server and onConsume lowers the local count. Cut progress appears in a non-cancelable
 * ProgressDialog; other requests use ProgressUtil's loading indicator.
 */
package com.meltafen.mos.main.cut;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.inuker.bluetooth.library.cc.IBluetoothConnector;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.DeviceInfo;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.print.PrintActivity;
import com.meltafen.mos.util.ProgressUtil;
import com.meltafen.mos.widget.magicindicator.buildins.UIUtil;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CutActivity extends BaseMvpActivity<CutPresenter> implements CutContract.View {

    @BindView(R.id.id_cut_img_ImageView)
    ImageView cutImageView;
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_x_checkBox)
    CheckBox xCheckBox;
    @BindView(R.id.id_y_checkBox)
    CheckBox yCheckBox;
    @BindView(R.id.id_sudu_textView)
    TextView suduTextView;
    @BindView(R.id.id_daoyaValue_textView)
    TextView daoyaValueTextView;
    @BindView(R.id.id_ang_seekBar)
    SeekBar angSeekBar;
    @BindView(R.id.id_ang_textView)
    TextView angTextView;
    @BindView(R.id.id_bluetooth_cut_button)
    Button bluetoothCutButton;
    @BindView(R.id.id_dingzhi_btn)
    Button printBtn;

    private String modelId;
    private String fileName;
    private String navtitle;
    private String shuoming;
    private String imageName;
    private int classType;
    private ProgressDialog progressDialog;

    /**
     * Holds the last downloaded cut file content, set in onFileSuccess just before it is sent.
     */
    private String fileString;
    /**
     * Null until onDeviceInfo runs; onComplete and onConsume read its id and vip_value, so they
     * rely on it having been set first.
     */
    private DeviceInfo deviceInfo;

    @OnClick(R.id.id_dingzhi_btn)
    void clickDingzhi(View view) {
        Intent intent = new Intent(this, PrintActivity.class);
        // Uses the same server path as the preview image loaded in initView: the icon URL, then
        // model/, then imageName.
        intent.putExtra("phoneImage", RetrofitClient.getInstance().getIconUrl() + "model/" + imageName);
        intent.putExtra("fileName", fileName);
        intent.putExtra("printType", classType);
        intent.putExtra("modelName", navtitle);
        startActivity(intent);
    }

    @OnClick(R.id.id_bluetooth_cut_button)
    void clickBluetoothCut(View view) {
        // The first tap without DeviceInfo only fetches it; onDeviceInfo then repeats the quota
        // check and goes on to Bluetooth, so that one tap still leads to a cut.
        if (deviceInfo == null) {
            if (DataInitialization.getInstance().getDeviceId() != null) {
                mPresenter.getDeviceInfo(DataInitialization.getInstance().getUserBean().id,
                        DataInitialization.getInstance().getDeviceId());
            } else {
                mPresenter.getDeviceId();
            }
        } else {
            // A cut is allowed when either the user or the device has vip_value "Y"; otherwise
            // cutcount must be above 0. For example, with user "N", device "N" and cutcount 0, the
            // no-count toast shows and nothing is sent.
            if (!DataInitialization.getInstance().getUserBean().vip_value.equals("Y") && !deviceInfo.vip_value.equals("Y")) {
                if (DataInitialization.getInstance().getUserBean().cutcount <= 0) {
                    Toasty.info(mContext, getString(R.string.k_no_cut_count)).show();
                    return;
                }
            }
            mPresenter.checkBluetoothStatus();
        }
    }

    private void reloadCutButton() {
        // Called at start and on every connect or disconnect, so the button is enabled only while
        // a device is connected.
        if (BluetoothManager.getInstance(mContext).isConnected()) {
            bluetoothCutButton.setBackground(getDrawable(R.drawable.login_btn_background));
            bluetoothCutButton.setEnabled(true);
            bluetoothCutButton.setText(getString(R.string.k_send_cut));
        } else {
            bluetoothCutButton.setBackground(getDrawable(R.drawable.logo_btn_unb_background));
            bluetoothCutButton.setEnabled(false);
            bluetoothCutButton.setText(getString(R.string.k_device_not_connect));
        }
    }

    @OnClick(R.id.id_add_common_button)
    void onAddCommon(View view) {
        // Nothing is added until the user confirms; cancel just closes the dialog.
        new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.k_cut_add_common_hint,
                null).positiveButton(R.string.k_confirm, null, s -> {
                    mPresenter.addCommonCutFulm(DataInitialization.getInstance().getAccountId(), modelId);
                    s.dismiss();
            // The dialog callback must return a value, so null is returned after dismissing.
            return null;
        }).negativeButton(R.string.k_cancel, null, null).show();
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            float scaleY;
            // The y box mirrors the preview left-right through scaleX and the x box mirrors it
            // top-bottom through scaleY. Both boxes share this listener, so each change recomputes
            // both axes from the current box states.
            cutImageView.setScaleX(yCheckBox.isChecked() ? -1 : 1);
            if (xCheckBox.isChecked()) {
                scaleY = -1;
            } else {
                scaleY = 1;
            }
            cutImageView.setScaleY(scaleY);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut;
    }




    @Override
    protected void initView() {

        mPresenter = new CutPresenter();
        mPresenter.attachView(this);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the cut dialog stays until code dismisses it: cut status 0,
        // completion, an error or a Bluetooth disconnect.
        progressDialog.setCancelable(false);
        // Registered here and unregistered in onDestroy.
        BluetoothManager.getInstance(mContext).registerBluetoothConnectorListener(new IBluetoothConnector() {
            @Override
            public void onConnected() {
                reloadCutButton();
            }

            @Override
            public void onDisconnected() {
                // Closes any cut dialog left open when the connection drops, then disables the
                // button.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                reloadCutButton();
            }
        });
        reloadCutButton();

        fileName = getIntent().getStringExtra("fileName");
        navtitle = getIntent().getStringExtra("navTitle");
        imageName = getIntent().getStringExtra("imageName");
        shuoming = getIntent().getStringExtra("shuoming");
        modelId = getIntent().getStringExtra("modelId");
        // Defaults to 0 when the extra is absent; SearchActivity passes classId but not classType.
        classType = getIntent().getIntExtra("classType", 0);

        toolbarTitle.setText(navtitle);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Picasso.get().load(RetrofitClient.getInstance().getIconUrl() + "model/" + imageName).into(cutImageView);

        // Refreshes the user bean from the server; onUserInfo stores it, so quota checks use the
        // current cutcount.
        mPresenter.getUserInfo(DataInitialization.getInstance().getUserBean().id);
        // Only pressure is requested here; onGetKnifePressure asks for speed and onGetSpeed hides
        // the loading indicator, so the two values load one after the other.
        mPresenter.getKnifePressure();

        xCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        yCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);

        printBtn.setVisibility(View.GONE);

        // The cut button is placed again at the bottom center, with width from the x280 dimension,
        // height 50dp and a 20dp bottom margin, both converted with UIUtil.dip2px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.width = (int) getResources().getDimension(R.dimen.x280);
        params.height = UIUtil.dip2px(mContext, 50);
        params.bottomMargin = UIUtil.dip2px(mContext, 20);
        bluetoothCutButton.setLayoutParams(params);

        angSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the rotation in degrees, so progress 90 turns the
                // preview a quarter turn clockwise.
                angTextView.setText(progress + "");
                cutImageView.setRotation(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int classId = getIntent().getIntExtra("classId", 0);
        // For classId 4 the flip and angle controls are hidden, and onFileSuccess sends fixed
        // values instead of their state.
        if (classId == 4) {
            xCheckBox.setVisibility(View.GONE);
            yCheckBox.setVisibility(View.GONE);
            angSeekBar.setVisibility(View.GONE);
            angTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetKnifePressure(int pressure) {
        daoyaValueTextView.setText(getString(R.string.k_pressure) + ":" + pressure);
        // Speed is requested only after pressure arrives, which keeps the two presenter calls in
        // order.
        mPresenter.getSpeed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BluetoothManager.getInstance(mContext).unRegisterBluetoothConnectorListener();
    }

    @Override
    public void onGetSpeed(int speed) {
        suduTextView.setText(getString(R.string.k_speed) + ":" + speed);
        ProgressUtil.hideLoading();
    }

    @Override
    public void onAddCommonSuccess(DefultRresult result) {
        Toast.makeText(mContext, R.string.k_add_success, Toast.LENGTH_SHORT).show();
        ProgressUtil.hideLoading();
    }

    @Override
    public void onUserInfo(UserBean userBean) {
        // Replaces the shared user bean, so later quota checks and the decrement in onConsume work
        // on the server's cutcount.
        DataInitialization.getInstance().setUserBean(userBean);
    }

    @Override
    public void onFileSuccess(String fileContent) {
        fileString = fileContent;
        // The angle is read at send time, so moving the seek bar after tapping cut but before the
        // download finishes still changes the job.
        int angNumber = angSeekBar.getProgress();
        int classId = getIntent().getIntExtra("classId", 0);
        if (classId == 4) {
            // Fixed 200 by 290 paper size, no flips and angle 0, matching the controls hidden for
            // classId 4 in initView.
            mPresenter.sendCut(fileString, fileName, 200, 290, false, false, 0);
        } else {
            // Otherwise the paper size comes from the user bean, and the boxes that flip the
            // preview are passed, the y box first and then the x box.
            int paperwidth = DataInitialization.getInstance().getUserBean().getPaperwidth();
            int paperheight = DataInitialization.getInstance().getUserBean().getPaperheight();
            mPresenter.sendCut(fileString, fileName, paperwidth, paperheight, yCheckBox.isChecked(),
                    xCheckBox.isChecked(), angNumber);
        }
    }

    @Override
    public void onConsume() {
        // Mirrors the quota rule in clickBluetoothCut: only when neither the account nor the
        // device has VIP is a cut taken off locally, for example cutcount 3 becomes 2.
        if (!DataInitialization.getInstance().getUserBean().vip_value.equals("Y") && !deviceInfo.vip_value.equals("Y")) {
            DataInitialization.getInstance().getUserBean().cutcount--;
        }
        ProgressUtil.hideLoading();
    }

    @Override
    public void onDeviceStatus(int status) {
        try {
            // The status value is not examined, so any report starts the download. URLEncoder
            // turns spaces into + and escapes reserved characters, so "a b.plt" becomes "a+b.plt".
            mPresenter.downloadFile(RetrofitClient.getInstance().getCutFileUrl()
                    + URLEncoder.encode(fileName, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceCutStatus(int status) {
        // Status 0 stops listening for cut status and closes the dialog; any other status shows
        // the cutting message and opens the dialog only if it is not already showing.
        if (status == 0) {
            mPresenter.endListenerCut();
            progressDialog.dismiss();
        } else {
            progressDialog.setMessage(getString(R.string.k_cutting));
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
        ProgressUtil.hideLoading();
        // Records the cut on the server for this account, device and model.
        mPresenter.consumeCut(DataInitialization.getInstance().getAccountId(),
                deviceInfo.id, modelId);
    }

    @Override
    public void onCompleteWithoutConsume() {
        // Ends the cut the same way as onComplete but records no consumption, so cutcount stays
        // unchanged.
        progressDialog.dismiss();
        ProgressUtil.hideLoading();
    }


    @Override
    public void onDeviceId(String id) {
        // Cached in DataInitialization, so later taps skip the id request and go straight to
        // getDeviceInfo.
        DataInitialization.getInstance().setDeviceId(id);
        mPresenter.getDeviceInfo(DataInitialization.getInstance().getUserBean().id,
                DataInitialization.getInstance().getDeviceId());
    }

    @Override
    public void onDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // Same quota rule as clickBluetoothCut, but reported through onError, which also closes
        // any open dialog and loading indicator.
        if (!DataInitialization.getInstance().getUserBean().vip_value.equals("Y") && !this.deviceInfo.vip_value.equals("Y")) {
            if (DataInitialization.getInstance().getUserBean().cutcount <= 0) {
                onError(getString(R.string.k_no_cut_count));
                return;
            }
        }
        mPresenter.checkBluetoothStatus();
    }

    @Override
    public void onShowSendCutInfo(String info) {
        // Reuses the cut dialog for send progress messages and opens it only once.
        progressDialog.setMessage(info);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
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
    public void onError(String msg) {
        // Shown for 2000 ms; both progress indicators are then closed so the screen is not left
        // waiting.
        Toasty.info(mContext, msg, 2000).show();
        progressDialog.dismiss();
        ProgressUtil.hideLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the cut screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
