/*
 * Shows an about screen with the app's version name, the connected device's id as text and as a QR
 * code, and the device's version. initView attaches an AboutPresenter and asks it for the device
 * id. When the id arrives, onDeviceId renders it and requests the version, which then lands in
 * onDeviceVersion. Progress display and errors go through ProgressUtil and a Toasty message.
 */
package com.meltafen.mos.main.mine.about;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.util.PackageUtils;
import com.meltafen.mos.util.ProgressUtil;
import com.meltafen.mos.util.QRCodeUtil;

import es.dmoral.toasty.Toasty;

public class AboutActivity extends BaseMvpActivity<AboutPresenter> implements AboutContract.View {

    @BindView(R.id.id_about_qr_imageView)
    ImageView qrCodeImageView;

    @BindView(R.id.id_about_device_id_textView)
    TextView deviceIdTextView;

    @BindView(R.id.id_about_version_textView)
    TextView deviceVersionTextView;

    @BindView(R.id.id_about_app_version_textView)
    TextView appVersionTextView;

    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;

    @Override
    protected void initView() {
        // The presenter must be attached before getDeviceID runs, because its Observer calls back
        // into the view.
        mPresenter = new AboutPresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText(getString(R.string.k_mine_about));
        // The toolbar's own title is cleared so that the separate toolbarTitle view is the only
        // title text shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is set here;
        // the up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mPresenter.getDeviceID();
        // The version name gets a "v" prefix, so a version name of 1.2.0 is shown as "v1.2.0".
        appVersionTextView.setText("v" + PackageUtils.getVersionName(mContext));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onDeviceId(String deviceId) {
        // The version is only requested after an id has arrived, so the two reads run one after
        // the other. This also runs when deviceId is the empty string the presenter sends after a
        // failed read.
        mPresenter.getDeviceVersion();
        deviceIdTextView.setText(deviceId);
        // The same id string is encoded into a 500 by 500 QR bitmap.
        Bitmap bitmap = QRCodeUtil.createQRCode(deviceId, 500, 500);
        qrCodeImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onDeviceVersion(String deviceVersion) {
        deviceVersionTextView.setText(deviceVersion);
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
    public void onError(String e) {
        ProgressUtil.hideLoading();
        Toasty.info(mContext, e).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow, so tapping it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
