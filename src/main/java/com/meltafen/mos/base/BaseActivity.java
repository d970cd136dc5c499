/*
 * Shared base for screens. onCreate sets the subclass layout, locks portrait orientation, binds
 * views and calls initView last. Between onResume and onPause it listens on EventBus for network
 * changes and shows a red snackbar at the top while offline. A five-minute Screensaver timer
 * restarts on every touch or key event, and on timeout it opens HaltActivity.
 */
package com.meltafen.mos.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.meltafen.mos.HaltActivity;
import com.meltafen.mos.R;
import com.meltafen.mos.main.language.LanguageUtil;
import com.meltafen.mos.message.NetStatusMessage;
import com.meltafen.mos.message.PgyUpdateMessage;
import com.meltafen.mos.receiver.NetUtil;
import com.meltafen.mos.util.Screensaver;
import com.meltafen.mos.util.SnackbarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements Screensaver.OnTimeOutListener {

    public static final String TAG = BaseActivity.class.getSimpleName();

    protected Context mContext;

    public SnackbarUtils snackbarUtils;

    private Screensaver screensaver;

    /**
     * 获取当前layoutId
     *
     * @return 布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before findViewById and ButterKnife.bind below can find any
        // views.
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Optional root view: layouts that include this id hide the keyboard when it is tapped,
        // and other layouts skip the listener.
        View view = findViewById(R.id.id_base_layout);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            });
        }

        mContext = this;
        // 5 × 60 × 1000 = 300000 ms, which is five minutes of inactivity before onTimeOut fires.
        screensaver = new Screensaver(5 * 60 * 1000, this);
        // initView runs only after binding and the language change, so subclasses see bound views
        // and the final locale.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LanguageUtil.changeAppLanguage(this);
        }
        initView();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every activity context is wrapped with the language settings on all versions; the call
        // in onCreate adds a second step only below N.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events posted while paused are missed because the activity is unregistered, so the
        // current state is polled first.
        reloadNet(NetUtil.getNetWorkState(this));

        // Registering here and unregistering in onPause keeps at most one registration, because
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        screensaver.resetTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // The timer stops while paused, so a screen in the background does not open the lock;
        // onResume resets it again.
        screensaver.stop();
        // Dropped so the next reloadNet builds a fresh snackbar for the window that is showing.
        if (snackbarUtils != null) {
            snackbarUtils.dismiss();
            snackbarUtils = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        if (object.getClass().equals(NetStatusMessage.class)) {
            NetStatusMessage message = (NetStatusMessage) object;
            int status = message.networkStatus;
            reloadNet(status);
        } else {
            if (object.getClass().equals(PgyUpdateMessage.class)) {
            }
        }
    }

    /**
     * 根据当前网络进行修改
     *
     * @param networkState
     */
    private void reloadNet(int networkState) {
        // Only −1 is treated as offline; any other status counts as connected. The snackbar is
        // built once and reused while offline.
        if (networkState == -1) {
            if (snackbarUtils == null) {
                snackbarUtils = SnackbarUtils.Indefinite(getWindow().getDecorView(), mContext.getString(R.string.k_no_net))
                        .backColor(getResources().getColor(R.color.colorRed)).messageColor(getResources().getColor(R.color.colorWhite))
                        .gravityFrameLayout(Gravity.TOP);
            }
            snackbarUtils.show();
        } else {
            if (snackbarUtils != null) {
                snackbarUtils.dismiss();
                snackbarUtils = null;
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts the countdown before normal dispatch; returning super's result
        // leaves event handling unchanged.
        screensaver.resetTime();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        screensaver.resetTime();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onTimeOut(Screensaver screensaver) {
        Log.d("MainActivity", "时间到了");
        // Opens the lock screen on top of the current activity, which stays underneath until the
        // password is entered.
        Intent intent = new Intent(this, HaltActivity.class);
        startActivity(intent);

    }
}
