/*
 * Sets up the process once at startup. It keeps the application context in a static field, styles
 * Toasty, and copies the Config endpoints into the RetrofitClient and ImagesClint singletons. On
 * Android N and above it registers a connectivity receiver; below N it applies the app language
 * instead. A static block sets the default pull-to-refresh header for every SmartRefreshLayout.
 */
package com.meltafen.mos;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;

import com.meltafen.hs_network_library.ImagesClint;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.mos.main.language.LanguageUtil;
import com.meltafen.mos.receiver.NetBroadcastReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import es.dmoral.toasty.Toasty;

public class HSApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically so getAppContext works without an Activity; it returns null until this
        // line has run.
        context = getApplicationContext();

        //吐司配置
        Toasty.Config.getInstance()
                .tintIcon(true)
                .setToastTypeface(Typeface.SANS_SERIF)
                .setTextSize(16)
                .allowQueue(true)
                .apply();
        // The system properties are read when this instance is created, so changing them later has
        // no effect on the clients.
        Config config = new Config();

        // Application.onCreate runs before any activity, so the clients have their URLs before any
        // screen starts.
        RetrofitClient.getInstance().setBaseUrl(config.base_url);
        RetrofitClient.getInstance().setIconUrl(config.icon_url);
        RetrofitClient.getInstance().setCutFileUrl(config.file_url);

        ImagesClint.getInstance().setBaseUrl(System.getProperty("mos.cms_url", "http://cms.cutter-cms.example/api/"));


        //网络监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N, CONNECTIVITY_ACTION reaches only receivers registered at runtime,
            // which is why registration happens here.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetBroadcastReceiver();
            registerReceiver(netBroadcastReceiver, filter);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LanguageUtil.changeAppLanguage(this);
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(netBroadcastReceiver);
    }

    /**
     * Assigned only inside the Android N and above branch of onCreate.
     */
    private NetBroadcastReceiver netBroadcastReceiver;

    public static Context getAppContext() {
        return context;
    }

    static {
        // A static initializer runs once when the class loads, so every SmartRefreshLayout without
        // a header of its own gets a ClassicsHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.colorWhite, R.color.colorBlack);
                return new ClassicsHeader(context);
            }
        });

    }
}
