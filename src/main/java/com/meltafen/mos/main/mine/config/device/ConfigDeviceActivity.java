package com.meltafen.mos.main.mine.config.device;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.main.mine.config.config.ConfigActivity;

/**
 * Device step of the Wi-Fi setup: next starts the configuration countdown, and its RESULT_OK is
 * passed back so the router screen closes too.
 */
public class ConfigDeviceActivity extends BaseMvpActivity<ConfigDevicePresenter> implements ConfigDeviceContract.View {
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;

    private static final int RC_CONFIG = 101;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_device;
    }

    @Override
    protected void initView() {
        mPresenter = new ConfigDevicePresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText(getString(R.string.k_config_choose_device));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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

    @OnClick(R.id.id_next_btn)
    void clickChooseDevice() {
        startActivityForResult(new Intent(this, ConfigActivity.class), RC_CONFIG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_CONFIG && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
