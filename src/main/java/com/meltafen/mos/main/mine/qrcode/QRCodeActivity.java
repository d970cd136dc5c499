/*
 * Scans a QR code, either live from the camera or from one gallery image, and returns the decoded
 * text to the calling activity. ZXingView reports every decode through the Delegate callbacks
 * implemented here, whether it came from the camera or from an image. A non-null result is put
 * under the "result" extra with RESULT_OK, and the activity finishes. The photo button checks the
 * storage read permission through EasyPermissions and opens the picker only once that permission
 * is held, either at once or from the grant callback. Camera preview follows onStart and onStop.
 */
package com.meltafen.mos.main.mine.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.util.PicassoEngine;

import es.dmoral.toasty.Toasty;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class QRCodeActivity extends BaseMvpActivity implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions and handed back to the grant and deny callbacks,
     * though neither handler here branches on it.
     */
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    @BindView(R.id.zxingview)
    ZXingView zXingView;
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;

    /**
     * Bound to the photo button. When the permission is missing the picker is not opened here; it
     * opens from onPermissionsGranted after the user allows it, and nothing happens on denial.
     */
    @OnClick(R.id.id_qr_photo_button)
    void ShowPhoto(View view) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "No permission to use album",
                REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        } else {
            choosePhoto();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Turns the toolbar's navigation icon into the up arrow, whose clicks arrive in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registers this activity so that scan results and camera errors reach the Delegate
        // methods below.
        zXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        // The camera starts on every start and stops in onStop, so returning from the photo picker
        // or another screen restarts both preview and recognition.
        super.onStart();
        zXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        zXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        super.onStop();
        zXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view's resources once the activity is gone; the camera itself was already
        // stopped in onStop, which always runs first.
        zXingView.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent intent;
        if (result == null) {
            Toasty.info(mContext, "Cannot pick up the QR code", 1500).show();
        } else {
            intent = new Intent();
            intent.putExtra("result", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toasty.error(mContext, "Error opening camera").show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without calling setResult, so the caller receives the
        // default canceled result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied with the matching permissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the picker only when storage read is among the granted permissions; with a single
        // permission requested, this runs at most once per grant.
        for (String perm : perms) {
            if (perm.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                choosePhoto();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String message) {

    }

    /**
     * Opens the library's gallery limited to images, with no camera tile, in single-select mode
     * that returns as soon as one image is tapped.
     */
    private void choosePhoto() {

        // 自定义相册启动退出动画
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        PictureSelector.create(QRCodeActivity.this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(PicassoEngine.createPicassoEngine())
            .theme(R.style.picture_default_style)
            .isCamera(false)
            .setPictureWindowAnimationStyle(windowAnimationStyle)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    // Recognition restarts whether or not an image was picked, so live scanning
                    // resumes after the picker closes.
                    zXingView.startSpotAndShowRect();
                    // Only a single picked image is decoded; its file path goes to decodeQRCode,
                    // whose result arrives in onScanQRCodeSuccess.
                    if (result.size() == 1) {
                        String path = result.get(0).getPath();
                        zXingView.decodeQRCode(path);
                    }
                }

                @Override
                public void onCancel() {
                    zXingView.startSpotAndShowRect();
                }
            });
    }
}
