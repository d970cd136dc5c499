/*
 * Shows the bound device's connection state, speed and knife pressure, a one-page tab strip, and a
 * button that runs a test cut. A tap on the test-cut area checks binding and the Bluetooth link,
 * then asks HomeFragmentPresenter for the device status. The presenter then calls back
 * onCanTryCut, ontryCut and onDeviceStatus in turn, while one shared progressDialog reports each
 * step. Scrolling the app bar feeds setVerticalOffset, which tints the status bar and toolbar
 * unless Config.type contains "apollon"; that same flag makes initView use a taller header with no
 * toolbar.
 */
package com.meltafen.mos.main.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.mos.Config;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpFragment;
import com.meltafen.mos.bind.BluetoothBindActivity;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.home.list.HomeListFragment;
import com.meltafen.mos.widget.magicindicator.MagicIndicator;
import com.meltafen.mos.widget.magicindicator.ViewPagerHelper;
import com.meltafen.mos.widget.magicindicator.buildins.UIUtil;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomeFragmentPresenter> implements HomeFragmentContract.View {
    @BindView(R.id.id_home_fragment_indicator)
    MagicIndicator homeIndicator;
    @BindView(R.id.id_home_fragment_viewPager)
    ViewPager viewPager;
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_home_fragment_appbarLaout)
    AppBarLayout appBarLayout;
    @BindView(R.id.id_home_background_layout)
    RelativeLayout backgroundLayout;
    @BindView(R.id.id_logo_imageView)
    ImageView logoImageView;
    @BindView(R.id.id_home_background_imageView)
    ImageView backgroundImageView;
    @BindView(R.id.id_home_device_status_textView)
    TextView deviceStatusTextView;
    @BindView(R.id.id_speed_textView)
    TextView speedTextView;
    @BindView(R.id.id_daoya_textView)
    TextView daoyaTextView;

    private HomeFargmentPagerAdapter homeFargmentPagerAdapter;

    private CommonNavigatorAdapter indicatorAdapter;

    /**
     * One non-cancelable dialog is reused for every step of the test cut: showProgressInfo and
     * onDeviceStatus set its message and show it only if hidden, while hideProgress, onError and
     * an idle status dismiss it.
     */
    private ProgressDialog progressDialog;

    /**
     * Last offset reported by the app bar, 0 when fully expanded and negative as it collapses; it
     * is kept so offsetChanged can reapply the tint when the fragment becomes visible again.
     */
    private int verticalOffset = 0;


    /**
     * Starts the test-cut flow. A bound and connected device gets the confirm dialog, an unbound
     * user is offered the bind screen instead, and a bound but disconnected device only gets a
     * two-second toast.
     */
    @OnClick(R.id.id_try_cut_layout)
    void onClickTryCut(View view) {
        if(DataInitialization.getInstance().getUserBean().isBind()){
            if(BluetoothManager.getInstance(getContext()).isConnected()){
                new MaterialDialog(getContext(),MaterialDialog.getDEFAULT_BEHAVIOR())
                        .message(R.string.k_test_cut_hint,null,null)
                        .positiveButton(R.string.k_test_cut, null, materialDialog -> {
                    // Starts the chain: a status of 0 leads to onCanTryCut, then tryCut and
                    // polling, while any other status ends in onError.
                    mPresenter.getDeviceStstus();
                    return null;
                })
                        .negativeButton(R.string.k_cancel,null,null)
                        .show();
            }else{
                Toasty.info(getContext(),
                        getString(R.string.k_cut_device_not_connect), 2000).show();
            }

        }else {
            new MaterialDialog(getContext(),MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(R.string.k_device_unbind,null)
                    .message(R.string.k_device_unbind_hint,null,null)
                    .positiveButton(R.string.k_go, null, materialDialog -> {
                        Intent intent = new Intent(getActivity(), BluetoothBindActivity.class);
                        getActivity().startActivity(intent);
                        return null;
                    })
                    .negativeButton(R.string.k_cancel,null,null)
                    .show();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_home;
    }

    /**
     * The field is stored before recoloring because offsetChanged reads it rather than taking a
     * parameter.
     */
    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
        offsetChanged();
    }

    private void offsetChanged() {
        Config config = new Config();
        if (config.type.contains("apollon")){

        }else{
            // Maps collapse depth to a gray level. If x256 resolves to D pixels and the offset is
            // -D/2, ratio is 0.5 and each channel becomes (int)(0.5*255) = 127, while offset 0
            // gives black. The status bar and toolbar get the same gray so they read as one bar.
            float ratio = -verticalOffset / getContext().getResources().getDimension(R.dimen.x256);
            Window window = getActivity().getWindow();
            window.setStatusBarColor(Color.rgb((int) (ratio * 255), (int) (ratio * 255), (int) (ratio * 255)));
            toolbar.setBackgroundColor(Color.rgb((int) (ratio * 255), (int) (ratio * 255), (int) (ratio * 255)));
        }
    }

    @Override
    protected void initView(View view) {
        // The presenter is created and attached here, before any view callback or click can reach
        // mPresenter.
        mPresenter = new HomeFragmentPresenter();
        mPresenter.attachView(this);
        Config config = new Config();
        // For apollon the toolbar is hidden, the header and logo are resized to the y300 height,
        // and the background image is shown; other builds keep the layout as inflated.
        if (config.type.contains("apollon")){
            toolbar.setVisibility(View.GONE);
            AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.y300));
            backgroundLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.y300));
            logoImageView.setLayoutParams(logoLayoutParams);
            backgroundImageView.setVisibility(View.VISIBLE);
        }
        toolbarTitle.setText(getString(R.string.k_nav_tabbar_title));
        toolbarTitle.setTextColor(getResources().getColor(R.color.colorMain));
        // setCancelable(false) keeps a back press from closing the dialog while the device is
        // working.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        homeFargmentPagerAdapter = new HomeFargmentPagerAdapter(getChildFragmentManager());
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new HomeListFragment(1));
        homeFargmentPagerAdapter.setmFragments(mFragments);
        // The adapter is set before initIndicator, which then binds the tab strip to this pager.
        viewPager.setAdapter(homeFargmentPagerAdapter);
        initIndicator();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                setVerticalOffset(offset);
            }
        });
        // The status text is only filled when Bluetooth is already on; otherwise this only asks
        // BluetoothManager to turn it on, and reloadConnect can set the text later.
        if (BluetoothManager.getInstance(getContext()).bluetoothIsOpened()){
            if(DataInitialization.getInstance().getUserBean().isBind()){
                if(BluetoothManager.getInstance(getContext()).isConnected()){
                    deviceStatusTextView.setText(getString(R.string.k_connected) + ":" + DataInitialization.getInstance().getUserBean().btmac);
                }else{
                    deviceStatusTextView.setText(getString(R.string.k_not_connnect) + ":" + DataInitialization.getInstance().getUserBean().btmac);
                }
            }else{
                // An unbound user gets both the label and a dialog offering the bind screen;
                // unlike the click handler's dialog, this one dismisses itself after starting the
                // activity.
                deviceStatusTextView.setText(getString(R.string.k_device_unbind));
                new MaterialDialog(getContext(),MaterialDialog.getDEFAULT_BEHAVIOR())
                        .title(R.string.k_device_unbind_hint,null)
                        .positiveButton(R.string.k_go, null, materialDialog -> {
                            Intent intent = new Intent(getActivity(), BluetoothBindActivity.class);
                            getActivity().startActivity(intent);
                            materialDialog.dismiss();
                            return null;
                        })
                        .negativeButton(R.string.k_cancel,null,null)
                        .show();
            }
        }else{
            BluetoothManager.getInstance(getContext()).openBluetooth();
        }

    }

    @Override
    public void showProgress() {
    }

    /**
     * Only closes the dialog; any running polling is left to endListenerCut.
     */
    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void onError(String e) {
        // Any failure from the status check, the cut command or a polling tick lands here. Polling
        // is stopped first, then the dialog is closed and the message is shown as a long toast.
        mPresenter.endListenerCut();
        progressDialog.dismiss();
        Toast.makeText(getContext(), e, Toast.LENGTH_LONG).show();
    }


    @Override
    public void showProgressInfo(String info) {
        // The message is updated even when the dialog is already open, so a running step just
        // relabels it.
        progressDialog.setMessage(info);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void ontryCut() {
        mPresenter.listenerCut();
    }

    @Override
    public void onDeviceStatus(int status) {
        // Ignores status reports that arrive after polling has ended, when isCut is already false.
        if (mPresenter.isCut()) {
            if (status == 0) { //设备空闲,停止轮询结束
                mPresenter.endListenerCut();
                progressDialog.dismiss();
            } else {
                // Any non-zero status counts as still working and keeps the dialog up with the
                // cutting message.
                progressDialog.setMessage(getString(R.string.k_cutting));
                if (!progressDialog.isShowing()) progressDialog.show();
            }
        }
    }

    @Override
    public void onCanTryCut() {
        mPresenter.tryCut();
    }


    /**
     * Builds the tab strip above the pager: titles fade between colorLightText and colorMain, a
     * rounded colorMain line marks the selected one, and tapping a title moves the pager to that
     * index.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        indicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at one title, which matches the single page added in initView.
                return 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.getPaint().setFakeBoldText(true);

                switch (index) {
                    case 0:
                        simplePagerTitleView.setText(getString(R.string.k_hot_model));
                        break;
                    case 1:
                        simplePagerTitleView.setText(getString(R.string.k_common_model));
                        break;
                }
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.colorLightText));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.colorMain));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The line is 4 dp tall with a 2 dp corner radius, both converted to pixels for
                // the screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));

                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.colorMain));
                return indicator;
            }
        };
        commonNavigator.setAdapter(indicatorAdapter);
        homeIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers go only between titles and are padded 15 dp, so with a single title none are
        // drawn.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));
        ViewPagerHelper.bind(homeIndicator, viewPager);
    }

    /**
     * 重新load数据
     *
     * @param speed
     */
    public void reloadSpeed(int speed) {
        // Writes the value as plain decimal text, so 1200 shows "1200", with no unit or formatting
        // added.
        speedTextView.setText(speed + "");
    }

    /**
     * 重新load数据
     *
     * @param pressure
     */
    public void reloadKnifePressure(int  pressure) {
        daoyaTextView.setText(pressure + "");
    }

    public void reloadConnect()
    {
        // Repeats the status-text branch of initView without the Bluetooth-on check or the bind
        // dialog, so the label can be refreshed at any time.
        if (DataInitialization.getInstance().getUserBean().isBind()){
            if(BluetoothManager.getInstance(getContext()).isConnected()){
                deviceStatusTextView.setText(getString(R.string.k_connected) + ":" + DataInitialization.getInstance().getUserBean().btmac);
            }else{
                deviceStatusTextView.setText(getString(R.string.k_not_connnect) + ":" + DataInitialization.getInstance().getUserBean().btmac);
            }
        }else{
            deviceStatusTextView.setText(getString(R.string.k_device_unbind));
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The status bar color belongs to the activity window, so it is reapplied from the stored
        // offset each time this fragment shows again.
        offsetChanged();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        BluetoothManager.getInstance(getContext()).unRegisterBluetoothStatusListener();
    }



}
