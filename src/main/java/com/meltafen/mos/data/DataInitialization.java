/*
 * Holds the logged-in session in one process-wide instance. Account id and token are read from the
 * "LoginConfig" preferences when the instance is first built, and their setters write back to the
 * same keys. The user bean, device id and device version live only in memory. logout clears both
 * stored keys and every field. HSApplication's context must be ready before the first getInstance
 * call, because the constructor reads preferences.
 */
package com.meltafen.mos.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.HSApplication;

public class DataInitialization {
    /**
     * Volatile so that a thread skipping the lock sees a fully constructed instance under
     * double-checked locking.
     */
    private static volatile DataInitialization mInstance;
    private UserBean userBean;
    private String accountId, token, deviceId,deviceVersion;

    public static DataInitialization getInstance() {

        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (DataInitialization.class) {
                if (mInstance == null) {
                    mInstance = new DataInitialization();
                }
            }
        }
        return mInstance;
    }

    private DataInitialization() {
        SharedPreferences pref = HSApplication.getAppContext().getSharedPreferences("LoginConfig", Context.MODE_PRIVATE);
        // Both values are null when nothing is stored, for example on a first launch or after
        // logout.
        accountId = pref.getString("loginKey", null);
        token = pref.getString("loginToken", null);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceVersion(String version) {
        this.deviceVersion = version;
    }

    public String getDeviceId() {
        return deviceId;
    }
    public String getDeviceVersion() {
        return deviceVersion;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        // A null token clears only the field. The stored value stays and is loaded again by the
        // constructor in a new process.
        if (token != null) {
            SharedPreferences sharedPre = HSApplication.getAppContext().getSharedPreferences("LoginConfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPre.edit();
            editor.putString("loginToken", token);
            // commit writes synchronously on the calling thread, so the token is on disk when this
            // returns.
            editor.commit();
        }

    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
        // Same rule as setToken: null changes memory only and leaves the stored key untouched.
        if (accountId != null) {
            SharedPreferences sharedPre = HSApplication.getAppContext().getSharedPreferences("LoginConfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPre.edit();
            editor.putString("loginKey", accountId);
            editor.commit();
        }
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }


    public void logout() {
        SharedPreferences sharedPre = HSApplication.getAppContext().getSharedPreferences("LoginConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.remove("loginKey");
        editor.remove("loginToken");
        // Both keys are removed in a single write, after which every in-memory field is cleared,
        // including the device values that were never persisted.
        editor.commit();
        userBean = null;
        accountId = null;
        token = null;
        deviceId=null;
        deviceVersion=null;
    }

}
