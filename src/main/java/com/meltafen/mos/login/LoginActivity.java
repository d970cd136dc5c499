/*
 * Login screen. Each edit of the account or password field asks the presenter whether login is
 * possible, and the presenter answers by enabling or disabling the login button. Login takes two
 * steps: onLogin stores the account id and requests the user profile, then onUser stores the user,
 * the token and the id, binds the user's Bluetooth device and opens the main screen. The selected
 * dialling code is kept as the country button's text, and typed text is saved around visits to the
 * language and country screens. On start it opens the main screen straight away when a user is
 * already stored, and it requests location and storage permissions.
 */
package com.meltafen.mos.login;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.country.CountryActivity;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.forget.ForgetActivity;
import com.meltafen.mos.main.Main.MainFragmentActivity;
import com.meltafen.mos.main.language.LanguageActivity;
import com.meltafen.mos.register.RegisterActivity;
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View,
        EasyPermissions.PermissionCallbacks {

    /**
     * Its text holds the selected dialling code with a leading "+", which getCountryCode strips
     * off again.
     */
    @BindView(R.id.id_country_button)
    Button countryBtn;
    @BindView(R.id.id_login_button)
    Button loginBtn;
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;

    @BindView(R.id.id_account_editText)
    EditText accountEditText;
    @BindView(R.id.id_password_editText)
    EditText passwordEditText;

    /**
     * Text restored in the next onResume only, so later edits are kept. It is captured before
     * leaving for the language or country screen, and cleared before forget, register, or a
     * successful login.
     */
    private String account;
    /**
     * Set and cleared together with account. onResume tests only account, so password is restored
     * whenever account is non-null.
     */
    private String password;

    @OnClick(R.id.id_set_language_button)
    void onClickLanguage(View v) {
        // Saved so that onResume puts the same text back after the language screen closes.
        account = accountEditText.getText().toString();
        password = passwordEditText.getText().toString();
        startActivity(new Intent(this, LanguageActivity.class));
    }

    @OnClick(R.id.id_country_button)
    void onClickCountry(View v) {
        account = accountEditText.getText().toString();
        password = passwordEditText.getText().toString();
        Intent intent = new Intent(this, CountryActivity.class);
        // Request code 100 is what onActivityResult checks for. The permission request also uses
        // 100, but its answer arrives through onRequestPermissionsResult instead.
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.id_login_button)
    void onClickLogin(View v) {
        // Reads the live field text, not the saved account and password fields.
        mPresenter.login(getCountryCode(), accountEditText.getText().toString(), passwordEditText.getText().toString());
    }


    /**
     * Both fields share this handler, so every keystroke in either one re-runs checkLogin with the
     * current values of both.
     */
    @OnTextChanged(value = {R.id.id_password_editText, R.id.id_account_editText}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        mPresenter.checkLogin(getCountryCode(), accountEditText.getText().toString(), passwordEditText.getText().toString());
    }

    private String getCountryCode() {
        // Every "+" is removed, so a button showing "+44" yields "44".
        return countryBtn.getText().toString().replace("+", "");
    }

    @OnClick(R.id.id_forget_button)
    void onClickForget(View v) {
        // Empty strings are non-null, so the next onResume writes "" into both fields and the
        // screen comes back blank.
        account = "";
        password = "";
        startActivity(new Intent(this, ForgetActivity.class));
    }

    @OnClick(R.id.id_register_button)
    void onClickRegister(View v) {
        account = "";
        password = "";
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * Restores the saved text once, if any. Because setText fires the text watchers, the login
     * button state is re-evaluated here as well.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Null means nothing is pending. Resetting to null after restoring makes the restore
        // happen once only.
        if (account != null) {
            accountEditText.setText(account);
            passwordEditText.setText(password);
            account = null;
            password = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The presenter is attached here, so the text-change and click handlers after this point
        // reach a presenter with its view set.
        this.mPresenter = new LoginPresenter();
        this.mPresenter.attachView(this);

        this.toolbarTitle.setText(getString(R.string.k_nav_tabbar_title));
        this.toolbar.setTitle("");
        this.setSupportActionBar(toolbar);

        // A stored user skips login. This activity is not finished here, so it stays under the
        // main screen.
        UserBean userBean = DataInitialization.getInstance().getUserBean();
        if (userBean != null) {
            startActivity(new Intent(this, MainFragmentActivity.class));
        }

        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // The answer comes back through onRequestPermissionsResult, which forwards it to
            // EasyPermissions.
            EasyPermissions.requestPermissions(this, getString(R.string.k_app_use_pres), 100, perms);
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

    /**
     * Failed requests end here, so the loading dialog is closed before the error toast appears.
     */
    @Override
    public void onError(String error) {
        ProgressUtil.hideLoading();
        Toasty.error(mContext, error).show();
    }

    @Override
    public void onCanLogin() {
        // The enabled state and the background are switched together, so the look always matches
        // whether the button works.
        loginBtn.setEnabled(true);
        loginBtn.setBackground(getDrawable(R.drawable.login_btn_background));
    }

    @Override
    public void onCanNotLogin() {
        loginBtn.setEnabled(false);
        loginBtn.setBackground(getDrawable(R.drawable.logo_btn_unb_background));
    }

    /**
     * First half of login. The account id is stored now, and the loading dialog stays up until
     * onUser or onError.
     */
    @Override
    public void onLogin(String accountId) {
        DataInitialization.getInstance().setAccountId(accountId);
        mPresenter.user(accountId);
    }

    @Override
    public void onUser(UserBean userBean) {
        ProgressUtil.hideLoading();
        DataInitialization.getInstance().setUserBean(userBean);
        DataInitialization.getInstance().setToken(userBean.token);
        DataInitialization.getInstance().setAccountId(userBean.id);
        // The profile carries the device MAC, so binding waits until the user is loaded.
        BluetoothManager.getInstance(mContext).bindDevice(userBean.btmac);
        startActivity(new Intent(this, MainFragmentActivity.class));
        // Cleared after login so a later return to this screen shows empty fields.
        account = "";
        password = "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for back without calling super skips the default back handling, so the
        // back key does not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country screen's result is handled. On RESULT_OK, data is expected to carry the
        // "countryCode" extra.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("countryCode");
            Log.e(TAG, "selected country - " + code);
            countryBtn.setText("+" + code);
            // A change of dialling code can change whether the account is a valid mobile number,
            // so the check is re-run.
            mPresenter.checkLogin(getCountryCode(), accountEditText.getText().toString(), passwordEditText.getText().toString());
        }
    }
}
