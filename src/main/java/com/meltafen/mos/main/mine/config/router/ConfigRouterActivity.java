/*
 * Lets the user see the current Wi-Fi network and enter its password before moving on to the
 * device step. The network name is read whenever the screen resumes, and reading it needs
 * fine-location permission. While that permission is missing, an auth button and a hint stay
 * visible. The permission callbacks show or hide the button and hint, and they refresh the name.
 * The next button opens ConfigDeviceActivity with request code 101. A RESULT_OK coming back from
 * it is passed on to this screen's caller, and then this screen finishes.
 */
package com.meltafen.mos.main.mine.config.router;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.main.mine.config.device.ConfigDeviceActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ConfigRouterActivity extends BaseMvpActivity<ConfigRouterPresenter> implements ConfigRouterContract.View,
        EasyPermissions.PermissionCallbacks{

    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_wifi_name_textView)
    TextView wifiNameTextView;
    @BindView(R.id.id_wifi_password_editText)
    EditText passwordEditText;

    @BindView(R.id.id_auth_button)
    Button authButton;
    @BindView(R.id.id_hint2_textView)
    TextView noLocaTextView;

    private static final int RC_LOCATION_PERM = 100;
    /**
     * Set once onResume has asked for location, so a denial is not asked again each time the screen
     * resumes; the auth button asks again.
     */
    private boolean locationAsked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_router;
    }

    @Override
    protected void initView() {
        mPresenter = new ConfigRouterPresenter();
        mPresenter.attachView(this);

        toolbarTitle.setText("选择路由器");

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The up arrow this enables arrives as android.R.id.home, which onOptionsItemSelected
        // turns into finish().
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

    @Override
    protected void onResume() {
        super.onResume();
        // The name is shown even before the permission check, so it may not be the real network
        // name until permission is granted.
        wifiNameTextView.setText(getSSID());
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now (once)
            if (!locationAsked) {
                locationAsked = true;
                EasyPermissions.requestPermissions(this, "获取Wi-Fi信息需要定位权限",
                        RC_LOCATION_PERM, perms);
            }
            // The button and hint stay visible while permission is missing, even when no request
            // was made this time, so the user still has a way to ask again.
            authButton.setVisibility(View.VISIBLE);
            noLocaTextView.setVisibility(View.VISIBLE);
        }else{
            authButton.setVisibility(View.GONE);
            noLocaTextView.setVisibility(View.GONE);
            wifiNameTextView.setText(getSSID());
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        for (String permission:perms
             ) {
            // Only the location permission matters here; break stops after the first match.
            if(permission.contains("android.permission.ACCESS_FINE_LOCATION")){
                wifiNameTextView.setText(getSSID());
                authButton.setVisibility(View.GONE);
                noLocaTextView.setVisibility(View.GONE);
                break;
            }
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        for (String permission:perms
        ) {
            if(permission.contains("android.permission.ACCESS_FINE_LOCATION")){
                // The name is refreshed even on denial, so the label shows whatever the system now
                // reports.
                wifiNameTextView.setText(getSSID());
                authButton.setVisibility(View.VISIBLE);
                noLocaTextView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private String getSSID() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        // The system wraps the name in double quotes, so these are stripped; for example,
        // "\"Home\"" becomes Home.
        return ssid.replace("\"", "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private String getwifiName(){
        // Returns the shown name without surrounding spaces; for example, " Home " becomes "Home".
        return wifiNameTextView.getText().toString().trim();
    }
    private String getPassword(){
        return passwordEditText.getText().toString().trim();
    }

    @OnClick(R.id.id_auth_button)
    void clickAuth(View view) {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "获取Wi-Fi信息需要定位权限",
                    RC_LOCATION_PERM, perms);
        }else{
            wifiNameTextView.setText(getSSID());
        }
    }
    @OnClick(R.id.id_changeNet_Btn)
    void onClickChangedNet(){
        Intent intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
        // NEW_TASK starts the system Wi-Fi picker as a separate task; the new network is read
        // again in onResume when the user comes back.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @OnClick(R.id.id_next_button)
    void onClickNext(){
        if (getPassword().length() == 0) {

        }else if(getPassword().length() < 1) {

        }
        Intent intent=new Intent(ConfigRouterActivity.this, ConfigDeviceActivity.class);
        // Request code 101 is the one onActivityResult checks for.
        startActivityForResult(intent,101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 101 && resultCode == RESULT_OK){
            // Passing RESULT_OK up lets the whole chain of configuration screens close in one
            // step; any other result leaves this screen open.
            setResult(resultCode);
            finish();
        }
    }
}
