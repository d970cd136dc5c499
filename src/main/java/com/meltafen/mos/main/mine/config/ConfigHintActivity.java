/*
 * Shows a hint step before device network configuration. The next button is usable only while the
 * radio button is checked, and a device image alternates between bright and dark once a second
 * while the screen is visible. Next opens ConfigRouterActivity for a result with request code 101.
 * A RESULT_OK for that request closes this screen too. Progress and errors go through ProgressUtil
 * and Toasty.
 */
package com.meltafen.mos.main.mine.config;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.main.mine.config.router.ConfigRouterActivity;
import com.meltafen.mos.util.ProgressUtil;
import com.meltafen.mos.util.RxTimerUtil;

import es.dmoral.toasty.Toasty;

public class ConfigHintActivity extends BaseMvpActivity<ConfigHintPresenter> implements ConfigHintContract.View {

    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;

    @BindView(R.id.id_next_button)
    Button nextButton;

    @BindView(R.id.id_radioButton)
    RadioButton radioButton;

    @BindView(R.id.id_hint_imageView)
    ImageView imageView;

    @OnClick({R.id.id_next_button})
    void clickNext(View view) {
        // The switch has one case, since only the next button is bound to this handler.
        switch (view.getId()) {
            case R.id.id_next_button:
                Intent intent = new Intent(this, ConfigRouterActivity.class);
                // Request code 101 is matched again in onActivityResult.
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void initView() {
        mPresenter = new ConfigHintPresenter();
        mPresenter.attachView(this);
        // The title is a fixed string set in code, not read from resources.
        toolbarTitle.setText("设备配网");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The next button follows the radio button. Checking it gives login_btn_background and
        // enables the button, and unchecking gives logo_btn_unb_background and disables it. Until
        // the first change, the button's state comes from the layout.
        radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nextButton.setBackground(getDrawable(R.drawable.login_btn_background));
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setBackground(getDrawable(R.drawable.logo_btn_unb_background));
                    nextButton.setEnabled(false);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_hint;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // alternate the device image every second to show a blinking light
        RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Tick 1 gives (1 + 1) % 2 == 0, which shows the bright image. Tick 2 gives 3,
                // which is odd and shows the dark one, so odd ticks are bright and even ticks are
                // dark.
                if ((number + 1) % 2 == 0) {
                    imageView.setImageResource(R.mipmap.ic_config_device_bright);
                } else {
                    imageView.setImageResource(R.mipmap.ic_config_device_dark);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer started in onStart is stopped through the same utility.
        RxTimerUtil.cancel();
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
        // The error toast is shown with a duration argument of 2000.
        Toasty.error(mContext, e, 2000).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, such as returning from the router without RESULT_OK,
        // leaves this screen open.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
