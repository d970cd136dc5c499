/*
 * Screen that collects a jxs value and a password, keeps the register button enabled only while
 * the presenter allows it, and completes registration with the account and country passed in the
 * launching intent. The jxs field can be typed or filled from a nearby Bluetooth device. A search
 * lists the names of found devices, the chosen address goes to getDeviceId, the returned device
 * number goes to getDeviceInfo, and onJsx writes the result into the field. Register first calls
 * checkJsx, and only the onCheckJxs callback leads to register.
 */
package com.meltafen.mos.register.verification;

import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.inuker.bluetooth.library.search.SearchResult;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class VerificationActivity extends BaseMvpActivity<VerificationPresenter> implements VerificationContract.View {

    @BindView(R.id.no_action_toolbar)
    Toolbar         toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView        toolbarTitle;
    @BindView(R.id.id_jxs_editText)
    EditText        jxsEditText;
    @BindView(R.id.id_password_editText)
    EditText        passwordEditTextView;
    @BindView(R.id.id_register_button)
    Button          registerButton;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initView, finishes the screen; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnTextChanged(value = {R.id.id_jxs_editText, R.id.id_password_editText}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this handler, so any edit re-checks the pair; setting the text in
        // onJsx also lands here.
        mPresenter.checkCanNext(jxsEditText.getText().toString(), passwordEditTextView.getText().toString());
    }

    @OnClick(R.id.id_register_button)
    void clickRegister(View view) {
        // With an empty jxs field the click does nothing; the text is not trimmed, so spaces count
        // as input.
        if (!jxsEditText.getText().toString().isEmpty()) {
            mPresenter.checkJsx(jxsEditText.getText().toString());
        }
    }

    @OnClick(R.id.id_jxs_buytton)
    void onClickJxs(View view) {
        // A search starts only while Bluetooth is on; otherwise a hint is shown and the field is
        // left as it is.
        if (BluetoothManager.getInstance(mContext).bluetoothIsOpened()) {
            mPresenter.search(8000);
        } else {
            Toasty.info(mContext, R.string.k_bluetooth_closed_hint).show();
        }
    }

    @Override
    protected void initView() {
        // The presenter must be attached here, before any bound handler calls mPresenter.
        mPresenter = new VerificationPresenter();
        mPresenter.attachView(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public void onCheckJxs() {
        // Reads the extras set by the launching screen; an extra that was not set arrives as null.
        String account = getIntent().getStringExtra("account");
        String country = getIntent().getStringExtra("country");
        mPresenter.register(country, account, jxsEditText.getText().toString(), passwordEditTextView.getText().toString());
    }

    @Override
    public void onRegister() {
        ProgressUtil.hideLoading();
        Toasty.success(mContext, R.string.k_register_success).show();
        // RESULT_OK lets the launching screen see that registration succeeded.
        setResult(RESULT_OK);
        finish();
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
    public void onError(String error) {
        ProgressUtil.hideLoading();
        Toasty.error(mContext, error).show();
    }

    @Override
    public void onSearch(List<SearchResult> result) {
        // Names are collected in result order, so the tapped index maps back to the same
        // SearchResult.
        List<CharSequence> list = new ArrayList<>();

        for (int i = 0; i < result.size(); i++) {
            list.add(result.get(i).getName());
        }
        MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        // The dialog can't be cancelled, so it closes only when a device is picked or cancel is
        // pressed.
        DialogListExtKt.listItems(dialog
                .cancelable(false)
                .title(null, "choose device"), null, list, null, false,
                (listDialog, index, text) -> {
                    mPresenter.getDeviceId(result.get(index).getAddress());
                    listDialog.dismiss();
                    return null;
                });
        dialog.negativeButton(R.string.k_cancel,null,null).show();
    }

    @Override
    public void onDeviceno(String deviceno) {
        mPresenter.getDeviceInfo(deviceno);
    }

    @Override
    public void onJsx(String jsx) {
        ProgressUtil.hideLoading();
        jxsEditText.setText(jsx);
    }

    @Override
    public void onCanNext() {
        // Enabled state and background change together, so the button's look matches whether it
        // can be pressed.
        registerButton.setEnabled(true);
        registerButton.setBackground(getDrawable(R.drawable.login_btn_background));
    }

    @Override
    public void onCanNotNext() {
        registerButton.setEnabled(false);
        registerButton.setBackground(getDrawable(R.drawable.logo_btn_unb_background));
    }
}
