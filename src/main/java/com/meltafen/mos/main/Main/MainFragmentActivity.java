/*
 * Hosts the main screen: a bottom navigation bar whose tabs swap a set of fragments in one
 * container by hiding and showing them. It also keeps a Bluetooth device connected through the
 * shared BluetoothManager, and while a connection exists it reads knife pressure and then speed
 * and pushes both into the home fragment. Update checks go one of two ways depending on
 * Config.type: most builds register PgyUpdateManager's own check, while "hsjdpublic" asks the
 * presenter for the server version and compares it with the installed one. Both update paths share
 * one progress dialog that shows the download percentage.
 */
package com.meltafen.mos.main.Main;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.inuker.bluetooth.library.cc.IBluetoothConnector;
import com.meltafen.mos.Config;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.main.category.CategoryFragment;
import com.meltafen.mos.main.home.HomeFragment;
import com.meltafen.mos.main.mine.MineFragment;
import com.meltafen.mos.main.statistics.StatisticsFragment;
import com.meltafen.mos.main.testCategory.TestCategoryFragment;
import com.meltafen.mos.util.PackageUtils;
import com.meltafen.mos.util.ProgressUtil;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Map;
import java.util.Scanner;

public class MainFragmentActivity extends BaseMvpActivity<MainFragmentPresenter> implements MainFragmentContract.View {
    /**
     * Assigned by MainFragmentActivity_ViewBinding; it stays null until that binding runs.
     */
    @BindView(R.id.id_main_fragment_bottom_navigationbar)
    BottomNavigationBar bottomNavigationBar;
    
    /**
     * Each fragment is created once in initView and reused, so switching tabs keeps its state
     * instead of rebuilding it.
     */
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private StatisticsFragment statisticsFragment;
    private MineFragment mineFragment;
    private TestCategoryFragment testCategoryFragment;

    /**
     * The fragment now visible; null until the first addOrShowFragment call.
     */
    private Fragment currentFragment;
    /**
     * Shared by both download listeners; it appears on the first progress update and is dismissed
     * when the download ends either way.
     */
    public ProgressDialog progressDialog;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_main;
    }

    @Override
    protected void initView() {
        // Attached first because the update check below and the Bluetooth callbacks registered
        // later call into the presenter, which needs the view.
        mPresenter = new MainFragmentPresenter();
        mPresenter.attachView(this);
        // The fragments have to exist before initBottomBar, which shows the first one right away.
        homeFragment = new HomeFragment();
        categoryFragment = new CategoryFragment();
        statisticsFragment = new StatisticsFragment();
        mineFragment = new MineFragment();
        testCategoryFragment = new TestCategoryFragment();
        initBottomBar();
        progressDialog = new ProgressDialog(mContext);
        // Not cancelable, so the user cannot dismiss the percentage display while an APK
        // downloads.
        progressDialog.setCancelable(false);
        Config config = new Config();
        // For "apollon" builds the content is laid out behind the status bar, and on Lollipop and
        // later the bar itself is drawn transparent.
        if (config.type.contains("apollon")) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        // Auto-connect starts before the listener is registered; the listener stops it on connect
        // and restarts it on disconnect.
        BluetoothManager.getInstance(mContext).startAutoConnect();
        BluetoothManager.getInstance(mContext).registerAutoBluetoothConnectListener(iBluetoothConnector);
        // "hsjdpublic" builds skip PgyUpdateManager's check and fetch the version from the server
        // instead; the answer arrives in onServerVersion.
        if (!config.type.equals("hsjdpublic")) {
            checkUpdate();
        } else {
            mPresenter.gethspublicversion();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reconnection is stopped and the listener removed before disconnecting, so the disconnect
        // cannot reach onDisconnected, which would restart auto-connect.
        BluetoothManager.getInstance(mContext).endAutoConnect();
        BluetoothManager.getInstance(mContext).unRegisterAutoBluetoothConnectListener();
        BluetoothManager.getInstance(mContext).disConnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes readings each time the screen returns, only for builds with a home tab and
        // only when a device is connected; onGetKnifePressure then requests speed.
        Config config = new Config();
        if (!config.type.equals("hsjdpublic")) {
            if (BluetoothManager.getInstance(mContext).isConnected()) {
                mPresenter.getKnifePressure();
            }
        }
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

    /**
     * Registers the SDK's update check with a forced prompt and no retry; when an update is found
     * a dialog offers it, and download progress and results come back through the download
     * listener.
     */
    private void checkUpdate() {
        new PgyUpdateManager.Builder()
                .setForced(true)                //设置是否强制提示更新
                .setUserCanRetry(false)         //失败后是否提示重新下载
                .setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                    }
            
                    @Override
                    public void onUpdateAvailable(AppBean updateMessage) {
                        // 更新提示框
                        new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                                .title(R.string.k_new_version, null)
                                .message(null, getString(R.string.k_new_version_hint1) + ":" + updateMessage.getVersionName() + "\n" + getString(R.string.k_new_version_hint2), null)
                                .positiveButton(R.string.k_confirm, null, dialog -> {
                                    // Starts the download from the URL the update check returned;
                                    // progress arrives in onProgressUpdate below.
                                    PgyUpdateManager.downLoadApk(updateMessage.getDownloadURL());
                                    return null;
                                })
                                .negativeButton(R.string.k_cancel, null, null)
                                .show();
                    }
            
                    @Override
                    public void checkUpdateFailed(Exception e) {}
                })
                .setDownloadFileListener(new DownloadFileListener() {
                    @Override
                    public void downloadFailed() {
                        // Dismissed only if shown, because a failure can come before any progress
                        // update has opened it.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toasty.error(mContext, "download apk failed").show();
                    }
        
                    @Override
                    public void downloadSuccessful(File file) {
                        //使用蒲公英提供的安装方法提示用户 安装apk
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        PgyUpdateManager.installApk(file);
                    }
        
                    @Override
                    public void onProgressUpdate(Integer... integers) {
                        // The first value is the percentage, shown as e.g. "42%"; the dialog opens
                        // on the first update and later updates only change its text.
                        progressDialog.setMessage(integers[0] + "%");
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }
                })
                .register();
    }


    @Override
    public void onGetKnifePressure(int value) {
        // Speed is requested only after pressure arrives, so the two Bluetooth reads run one after
        // the other rather than at the same time.
        homeFragment.reloadKnifePressure(value);
        mPresenter.getSpeed();
    }

    @Override
    public void onGetSpeed(int value) {
        homeFragment.reloadSpeed(value);
    }
    
    @Override
    public void onServerVersion(Map<String, String> data) {
        // Hides the loading indicator before any early return, so it is cleared whether or not an
        // update is offered.
        ProgressUtil.hideLoading();
        String versionName = PackageUtils.getVersionName(mContext);
        // The map must contain a "version" entry; an empty value means the server has nothing to
        // offer, and no prompt is shown.
        if (data.get("version").isEmpty()) {
            return;
        }
        String version = data.get("version");
        String appName = data.get("app");
        // Prompts only when the server version is strictly newer; an equal or older one does
        // nothing.
        if (isNewer(version, versionName)) {
            //更新
            PgyUpdateManager.unRegister();
            new PgyUpdateManager.Builder()
                    .setForced(false)                //设置是否强制提示更新
                    .setUserCanRetry(false)         //失败后是否提示重新下载
                    .setDeleteHistroyApk(true)     // 检查更新前是否删除本地历史 Apk
                    .setDownloadFileListener(new DownloadFileListener() {
                        @Override
                        public void downloadFailed() {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toasty.error(mContext, "download apk failed").show();
                        }

                        @Override
                        public void downloadSuccessful(File file) {
                            //使用蒲公英提供的安装方法提示用户 安装apk
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            PgyUpdateManager.installApk(file);
                        }
        
                        @Override
                        public void onProgressUpdate(Integer... integers) {
                            progressDialog.setMessage(integers[0] + "%");
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                        }
                    })
                    .register();
            new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(R.string.k_new_version_hint1, null)
                    .message(R.string.k_new_version_hint2, null, null)
                    .positiveButton(R.string.k_confirm, null, dialog -> {
                        // The APK path is built from Config.icon_url plus "appversion/" and the
                        // app name the server returned.
                        PgyUpdateManager.downLoadApk(new Config().icon_url + "appversion/" + appName);
                        return null;
                    })
                    .negativeButton(R.string.k_cancel, null, null)
                    .show();
        }
    }

    // Version names are compared part by part as numbers, so 2.0.10 is newer than 2.0.9.
    private static boolean isNewer(String version, String installed) {
        // Each Scanner splits on runs of non-digits, so "2.0.10" yields the numbers 2, 0 and 10.
        Scanner a = new Scanner(version).useDelimiter("\\D+"), b = new Scanner(installed).useDelimiter("\\D+");
        // Runs while either side still has a number and pads the shorter one with 0, so "2.1"
        // against "2.1.0" compares 2=2, 1=1, 0=0 and ends equal.
        while (a.hasNextLong() || b.hasNextLong()) {
            long x = a.hasNextLong() ? a.nextLong() : 0, y = b.hasNextLong() ? b.nextLong() : 0;
            // The first differing part decides: for "3.0" against "2.9.9", 3 > 2 returns true at
            // once.
            if (x != y) return x > y;
        }
        // All parts were equal, so the server version is not newer.
        return false;
    }

    @Override
    public void onServerVersionError(String errorMsg) {

    }

    /**
     * The tab list and its listener must match: "hsjdpublic" builds get three tabs handled by
     * onHsjdPublicTabSelectedListener, other builds get four handled by onTabSelectedListener, and
     * the positions in each listener follow the order in which items are added.
     */
    private void initBottomBar() {
        Config config = new Config();
        if (config.type.equals("hsjdpublic")) {
            bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
            bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_DEFAULT);
            bottomNavigationBar
                    .addItem(new BottomNavigationItem(R.mipmap.ic_tabbar_fenlei, getString(R.string.k_category)))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_tabbar_tongjitongji, getString(R.string.k_statistics)))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_tabbar_user, getString(R.string.k_mine)))
                    .initialise();
            bottomNavigationBar.setTabSelectedListener(onHsjdPublicTabSelectedListener);
            // Shows the first tab's fragment directly so the container is not empty at start.
            addOrShowFragment(testCategoryFragment);
        } else {
            bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
            bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_DEFAULT);
            bottomNavigationBar
                    .addItem(new BottomNavigationItem(R.mipmap.ic_tabbar_home, getString(R.string.k_home)))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_tabbar_fenlei, getString(R.string.k_category)))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_tabbar_tongjitongji, getString(R.string.k_statistics)))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_tabbar_user, getString(R.string.k_mine)))
                    .initialise();
            bottomNavigationBar.setTabSelectedListener(onTabSelectedListener);
            addOrShowFragment(homeFragment);
        }
    }
    
    private void addOrShowFragment(Fragment fragment) {
        // Without this check, reselecting the visible fragment would commit a transaction that
        // hides and then shows that same fragment.
        if (currentFragment == fragment) {
            return;
        }
        // Hiding instead of replacing keeps each fragment's views alive between tab switches.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // A fragment is added to the container on its first visit and only shown after that.
        if (!fragment.isAdded()) {
            ft.add(R.id.id_main_fragment_framelayout, fragment);
        } else {
            ft.show(fragment);
        }
        ft.commit();
        // Updated right after commit rather than when the transaction executes, so a second call
        // in between already sees the new fragment as current.
        currentFragment = fragment;
    }

    /**
     * Positions 0 to 3 follow the four items added in initBottomBar's default branch; the category
     * tab at position 1 shows testCategoryFragment, and any other position is ignored.
     */
    private BottomNavigationBar.OnTabSelectedListener onTabSelectedListener = new BottomNavigationBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            switch (position) {
                case 0: {
                    addOrShowFragment(homeFragment);
                }
                break;
                case 1: {
                    addOrShowFragment(testCategoryFragment);
                }
                break;
                case 2: {
                    addOrShowFragment(statisticsFragment);
                }
                break;
                case 3: {
                    addOrShowFragment(mineFragment);
                }
                break;
            }
        }

        @Override
        public void onTabUnselected(int position) {

        }

        @Override
        public void onTabReselected(int position) {

        }
    };


    /**
     * Positions 0 to 2 follow the three "hsjdpublic" items: category, statistics and mine.
     */
    private BottomNavigationBar.OnTabSelectedListener onHsjdPublicTabSelectedListener = new BottomNavigationBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            switch (position) {
                case 0: {
                    addOrShowFragment(testCategoryFragment);
                }
                break;
                case 1: {
                    addOrShowFragment(statisticsFragment);
                }
                break;
                case 2: {
                    addOrShowFragment(mineFragment);
                }
                break;
            }
        }

        @Override
        public void onTabUnselected(int position) {

        }

        @Override
        public void onTabReselected(int position) {

        }
    };
    
    
    /**
     * Connection state drives auto-connect: it is stopped while a device is connected and
     * restarted when the connection drops.
     */
    private IBluetoothConnector iBluetoothConnector = new IBluetoothConnector() {
        @Override
        public void onConnected() {
            BluetoothManager.getInstance(mContext).endAutoConnect();
            Config config = new Config();
            // Only non-"hsjdpublic" builds show the home tab, so only they refresh it and read
            // knife pressure, which in turn triggers the speed read.
            if (!config.type.equals("hsjdpublic")) {
                homeFragment.reloadConnect();
                mPresenter.getKnifePressure();
            }
            mineFragment.reloadConnect();
        }
    
        @Override
        public void onDisconnected() {
            Config config = new Config();
            if (!config.type.equals("hsjdpublic")) {
                homeFragment.reloadConnect();
            }
            // mineFragment is in every build's tab list, so it is refreshed unconditionally.
            mineFragment.reloadConnect();
            BluetoothManager.getInstance(mContext).startAutoConnect();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is reported as not handled and super is not called, so the activity's default
            // back handling, which would close it, never starts.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
