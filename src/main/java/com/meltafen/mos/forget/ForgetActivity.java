/*
 * Password-reset screen driven by verification code: the user picks a country and enters an
 * account, a new password and a code. Every step goes to ForgetPresenter, and each View callback
 * triggers the next call. The code button chains checkAccount, onCheckAccount, requestCode and
 * onRequestCode, which starts a countdown. The reset button chains checkResetCode,
 * onCheckRequestCode, reset and onReset, which closes the screen. Any text edit or new country
 * reruns checkReset, and its answer toggles the reset button. codeStartTimer and codeRunnable
 * share the countdown fields and codeHandle.
 */
package com.meltafen.mos.forget;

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
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

public class ForgetActivity extends BaseMvpActivity<ForgetPresenter> implements ForgetContract.View {
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;

    @BindView(R.id.id_account_editText)
    EditText accountEditText;
    @BindView(R.id.id_password_editText)
    EditText passwordEditText;
    @BindView(R.id.id_code_editText)
    EditText codeEditText;
    @BindView(R.id.id_country_button)
    Button countryButton;
    @BindView(R.id.id_code_button)
    Button codeButton;
    @BindView(R.id.id_reset_button)
    Button resetButton;

    /**
     * Each countdown tick runs only while this is true; it starts true.
     */
    private Boolean isCodeEnb = true;
    /**
     * The countdown ends once countdown drops to this value or below.
     */
    private int stopCount = 0;
    private int countdown = 60;
    /**
     * Created with the activity, so the handler uses the main looper; ticks can therefore touch
     * views directly.
     */
    private Handler codeHandle = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in initView arrives with this id, and finishing returns to the
            // previous screen.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private String getCountryCode() {
        // Strips the plus the button shows, so "+44" becomes "44" for the presenter.
        return countryButton.getText().toString().replace("+", "");
    }

    @OnTextChanged(value = {R.id.id_account_editText, R.id.id_password_editText, R.id.id_code_editText}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // The callback arguments are ignored. All three fields and the country are reread on every
        // edit so the presenter judges the whole form.
        mPresenter.checkReset(getCountryCode(), accountEditText.getText().toString(), passwordEditText.getText().toString(), codeEditText.getText().toString());
    }

    @OnClick(R.id.id_code_button)
    void onClickCodeButton(View view) {
        mPresenter.checkAccount(getCountryCode(), accountEditText.getText().toString());
    }

    @OnClick(R.id.id_country_button)
    void onClickCountry(View view) {
        Intent intent = new Intent(this, CountryActivity.class);
        // Request code 100 is the value onActivityResult matches.
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.id_reset_button)
    void onClickReset(View view) {
        mPresenter.checkResetCode(getCountryCode(), accountEditText.getText().toString(), codeEditText.getText().toString());
    }


    @Override
    protected void initView() {
        // The presenter must be attached here before any click or text handler reaches mPresenter.
        mPresenter = new ForgetPresenter();
        mPresenter.attachView(this);
        // An empty title keeps the action bar from drawing its own title text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onCheckAccount() {
        // The account passed its check, so a code is requested, with both values read from the
        // views again.
        mPresenter.requestCode(getCountryCode(), accountEditText.getText().toString());
    }

    @Override
    public void onRequestCode() {
        ProgressUtil.hideLoading();
        // The code was sent, so the loading indicator closes and the resend countdown starts.
        codeStartTimer();
    }

    @Override
    public void onCheckRequestCode() {
        // The code was accepted; the new password is read from its field at this moment, so later
        // edits are used.
        mPresenter.reset(getCountryCode(), accountEditText.getText().toString(), passwordEditText.getText().toString());
    }

    @Override
    public void onReset() {
        ProgressUtil.hideLoading();
        Toasty.success(mContext, getString(R.string.k_set_success)).show();
        this.finish();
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
        ProgressUtil.hideLoading();
        Toasty.error(mContext, message).show();
    }

    @Override
    public void onCanReset() {
        resetButton.setEnabled(true);
        resetButton.setBackground(getDrawable(R.drawable.login_btn_background));
    }

    @Override
    public void onCanNotReset() {
        resetButton.setEnabled(false);
        resetButton.setBackground(getDrawable(R.drawable.logo_btn_unb_background));
    }

    private void codeStartTimer() {
        // Restarted at 60 on every request. The zero-delay post runs the first tick at once, which
        // drops the count to 59, so the button comes back about 59 seconds later.
        countdown = 60;
        codeButton.setText(getString(R.string.k_re_get_verification_code) + "(" + countdown + ")");
        codeButton.setTextColor(getResources().getColor(R.color.colorLightText));
        // Disabled so no second request can be sent while the countdown runs.
        codeButton.setEnabled(false);
        codeHandle.postDelayed(codeRunnable, 0);
    }

    private Runnable codeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isCodeEnb) {
                countdown--;
                // Trace: ticks lower the count 59, 58 and so on. When the tick takes it to 0,
                // which is at or below stopCount, the button is restored and no further tick is
                // posted.
                if (countdown <= stopCount) {
                    codeButton.setEnabled(true);
                    codeButton.setText(getString(R.string.k_get_verification_code));
                    codeButton.setTextColor(getResources().getColor(R.color.colorMain));
                } else {
                    // Reposting before the label update keeps the chain going; it stops only by
                    // not reposting or by removeCallbacks in onDestroy.
                    codeHandle.postDelayed(this, 1000);
                    codeButton.setText(getString(R.string.k_re_get_verification_code) + "(" + countdown + ")");
                    codeButton.setTextColor(getResources().getColor(R.color.colorLightText));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a running countdown, so no tick reaches the closed screen.
        codeHandle.removeCallbacks(codeRunnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker's result is handled, and only on success; a cancelled pick
        // leaves the button unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String countryCode = data.getStringExtra("countryCode");
            Log.e(TAG, "selected country - " + countryCode);
            // Stored with a plus so getCountryCode can strip it again.
            countryButton.setText("+" + countryCode);
            // A new country can change whether reset is allowed, so the form is checked again.
            mPresenter.checkReset(getCountryCode(), accountEditText.getText().toString(), passwordEditText.getText().toString(), codeEditText.getText().toString());
        }
    }
}
