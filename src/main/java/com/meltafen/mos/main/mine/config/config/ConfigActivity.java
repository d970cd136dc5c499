/*
 * Shows the progress of a network configuration run and ends the screen when that run fails or the
 * user gives it up. initView creates the presenter, attaches this screen to it and starts it. The
 * presenter then calls onConfigProgress once per tick with the running count, and it calls
 * onConfigError when the count reaches 100. The error dialog and the confirmed back press both set
 * RESULT_OK and finish, so the caller gets the same result either way; only the back path calls
 * endConfig first.
 */
package com.meltafen.mos.main.mine.config.config;

import android.view.KeyEvent;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.widget.RoundProgressBar;

public class ConfigActivity extends BaseMvpActivity<ConfigPresenter> implements ConfigContract.View {

    @BindView(R.id.id_roundProgressBar)
    RoundProgressBar roundProgressBar;

    private String routerPassword;
    private String routerSSID;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_config;
    }

    @Override
    protected void initView() {
        // The presenter must be attached before startConfig, because its tick calls
        // mView.onConfigProgress without checking for null.
        mPresenter = new ConfigPresenter();
        mPresenter.attachView(this);
        mPresenter.startConfig();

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

    @Override
    public void onConfigProgress(int currentSecond) {
        // currentSecond counts ticks from 1 upward; the presenter stops ticking once it reaches
        // 100.
        roundProgressBar.setProgress(currentSecond);
    }

    @Override
    public void onConfigSuccess() {
    }

    @Override
    public void onConfigError(String error) {
        // With cancelable(false), the dialog can only be closed through its positive button, so
        // every error ends this screen.
        new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                .cancelable(false)
                .title(null,"提示"
                )
                .message(null, error, null)
                .positiveButton(null,"确定", dialog -> {
                    setResult(RESULT_OK);
                    finish();
                    // The dialog's click callback must return a value, and null is what it returns
                    // here.
                    return null;
                })
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key asks for confirmation instead of leaving at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .cancelable(false)
                    .message(null, "放弃配网"
                            , null)
                    .positiveButton(null,"确定", dialog -> {
                        // Ticks are stopped before finishing, so the timeout error cannot appear
                        // after the user has already confirmed leaving.
                        mPresenter.endConfig();
                        setResult(RESULT_OK);
                        finish();
                        return null;
                    })
                    .negativeButton(null,"取消", null)
                    .show();
            // Returning false for back leaves the key unconsumed here; all other keys get the
            // default handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }


}
