/*
 * Runs the first registration step: the user picks a country, enters an account, requests a
 * verification code and submits it. Clicking the code button asks the presenter to check the
 * account; onCheckAccount then requests the code, and onRequestCode starts a countdown on the
 * button. Text edits and a newly picked country make the presenter decide again whether Next is
 * enabled, answering through onCanNext or onCanNotNext. A verified code opens VerificationActivity
 * with the country and account, and a successful result from it closes this screen as well.
 */
package com.meltafen.mos.register;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.country.CountryActivity;
import com.meltafen.mos.register.verification.VerificationActivity;
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_country_button)
    Button countryButton;
    @BindView(R.id.id_account_editText)
    EditText accountEditText;
    @BindView(R.id.id_code_editText)
    EditText codeEditText;
    @BindView(R.id.id_code_button)
    Button codeButton;
    @BindView(R.id.id_next_button)
    Button nextButton;

    /**
     * Gate checked at the start of every countdown tick; while it is false a posted tick does
     * nothing and the chain stops.
     */
    private Boolean isCodeEnb = true;
    /**
     * Countdown value at which the code button is re-enabled and the tick chain ends.
     */
    private int countdownEnd = 0;
    /**
     * Seconds shown on the code button; codeStartTimer resets it to 60 and each tick decrements
     * it.
     */
    private int countdown = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        // The bound text and click handlers all go through mPresenter, so they rely on this
        // attachment having run.
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);

        // The toolbar's own title is blanked before it becomes the action bar; home-as-up then
        // shows the arrow handled in onOptionsItemSelected.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Bound to both fields' onTextChanged; every edit rechecks whether Next can
     * be enabled.
     */
    @OnTextChanged(value = {R.id.id_account_editText, R.id.id_code_editText}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        mPresenter.checkCanNext(getCountryCode(), accountEditText.getText().toString(), codeEditText.getText().toString());
    }


    /**
     * 获取国家码（去掉前缀“+”）
     */
    private String getCountryCode() {
        // Every "+" is removed, so a button showing "+44" yields "44".
        return countryButton.getText().toString().replace("+", "");
    }


    @OnClick(R.id.id_next_button)
    void onClickNext(View view) {
        mPresenter.checkRequestCode(getCountryCode(), accountEditText.getText().toString(), codeEditText.getText().toString());

    }

    @Override
    public void onCanNext() {
        nextButton.setEnabled(true);
        nextButton.setBackground(getDrawable(R.drawable.login_btn_background));
    }

    @Override
    public void onCanNotNext() {
        nextButton.setEnabled(false);
        nextButton.setBackground(getDrawable(R.drawable.logo_btn_unb_background));
    }

    @OnClick(R.id.id_country_button)
    void onClickCountry(View view) {
        // Request code 100 is how onActivityResult recognises the country picker's reply.
        startActivityForResult(new Intent(this, CountryActivity.class), 100);
    }

    @OnClick(R.id.id_code_button)
    void onClickCode(View view) {
        mPresenter.checkAccount(getCountryCode(), accountEditText.getText().toString());
    }


    @Override
    public void onCheckAccount() {
        ProgressUtil.hideLoading();

        //账号可用，去请求验证码
        mPresenter.requestCode(getCountryCode(), accountEditText.getText().toString());


    }

    @Override
    public void onRequestCode() {
        // The countdown starts only after the code request succeeds, so a failed request leaves
        // the code button clickable.
        codeStartTimer();
        ProgressUtil.hideLoading();

    }

    @Override
    public void onCheckRequestCode() {

        ProgressUtil.hideLoading();
        //校验码输入正确，进入下一步页面
        Intent intent = new Intent(RegisterActivity.this, VerificationActivity.class);
        // Sends the country code without "+" and the raw account text; request code 120 lets
        // onActivityResult close this screen when verification returns RESULT_OK.
        intent.putExtra("country", getCountryCode());
        intent.putExtra("account", accountEditText.getText().toString());
        startActivityForResult(intent, 120);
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
    public void onError(String errorMsg) {
        ProgressUtil.hideLoading();
        Toasty.error(mContext, errorMsg).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The picked code is displayed with a "+" prefix, which getCountryCode strips again;
            // the Next check is rerun because changing the country fires no text-change event.
            String country = data.getStringExtra("countryCode");
            Log.e(TAG, "selected country - " + country);
            countryButton.setText("+" + country);
            mPresenter.checkCanNext(getCountryCode(), accountEditText.getText().toString(), codeEditText.getText().toString());
            return;
        }

        // A successful verification finishes registration from this screen's side too, so it
        // closes.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            finish();
            return;
        }
    }


    /**
     * Created with no looper argument while the activity is being constructed, so ticks run on
     * that thread, where the button can be updated.
     */
    private Handler codeHandle = new Handler();
    private Runnable codeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements before it checks: codeStartTimer shows "(60)" and posts the
            // first tick with no delay, which shows 59; the sixtieth tick, about 59 seconds later,
            // brings countdown to 0 and restores the button.
            if (isCodeEnb) {
                countdown--;
                if (countdown <= countdownEnd) {

                    codeButton.setEnabled(true);
                    codeButton.setText(getString(R.string.k_get_verification_code));
                    codeButton.setTextColor(getResources().getColor(R.color.colorMain));
                    return;
                } else {
                    // Posts the next tick one second later; the chain ends when countdown
                    // reaches countdownEnd, isCodeEnb is false or the screen is destroyed.
                    codeHandle.postDelayed(this, 1000);
                    codeButton.setText(getString(R.string.k_re_get_verification_code) + "(" + countdown + ")");
                    codeButton.setTextColor(getResources().getColor(R.color.colorLightText));

                }
            }
        }
    };

    /**
     * The button is disabled here, so no new code request can start until the countdown re-enables
     * it.
     */
    private void codeStartTimer() {
        countdown = 60;
        codeButton.setText(getString(R.string.k_re_get_verification_code) + "(" + countdown + ")");
        codeButton.setTextColor(getResources().getColor(R.color.colorLightText));
        codeButton.setEnabled(false);
        codeHandle.postDelayed(codeRunnable, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a running countdown, so no tick reaches the closed screen.
        codeHandle.removeCallbacks(codeRunnable);
    }
}
