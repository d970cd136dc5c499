/*
 * Hosts the day and sales statistics pages in a ViewPager under a two-tab MagicIndicator title
 * bar. initView creates and attaches the presenter and builds the pager over both child fragments.
 * It also reloads a page's data each time that page becomes selected. initIndicator then binds the
 * tab strip to the same pager, so swiping and tapping a title stay in step. The fragment list
 * order, the onPageSelected cases and the getTitleView cases all assume day at index 0 and sales
 * at 1. onVisible turns the status bar white unless the configured type contains "apollon".
 */
package com.meltafen.mos.main.statistics;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.meltafen.mos.Config;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpFragment;
import com.meltafen.mos.main.home.HomeFargmentPagerAdapter;
import com.meltafen.mos.main.statistics.day.DayStatisticsFragment;
import com.meltafen.mos.main.statistics.sales.SalesStatisticsFragment;
import com.meltafen.mos.util.ProgressUtil;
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

/**
 * 统计
 */
public class StatisticsFragment extends BaseMvpFragment<StatisticsPresenter> implements StatisticsContract.View {

    @BindView(R.id.id_toolbar_indicator)
    MagicIndicator statisticsIndicator;
    @BindView(R.id.id_statistics_fragment_viewPager)
    ViewPager viewPager;
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;

    /**
     * Child fragments are kept in fields so the page listener can call reloadData on the one just
     * selected.
     */
    private HomeFargmentPagerAdapter statisticsFragmentAdapter;
    private CommonNavigatorAdapter indicatorAdapter;

    private DayStatisticsFragment dayStatisticsFragment;
    private SalesStatisticsFragment salesStatisticsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_statistics;
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist and be attached before any view callback runs.
        mPresenter = new StatisticsPresenter();
        mPresenter.attachView(this);

        // The add order fixes page indexes: day is 0 and sales is 1. Reordering these calls also
        // requires changing both switch statements.
        List<Fragment> list = new ArrayList<>();
        dayStatisticsFragment = new DayStatisticsFragment();
        salesStatisticsFragment = new SalesStatisticsFragment();
        list.add(dayStatisticsFragment);
        list.add(salesStatisticsFragment);
        statisticsFragmentAdapter = new HomeFargmentPagerAdapter(getChildFragmentManager());
        statisticsFragmentAdapter.setmFragments(list);
        viewPager.setAdapter(statisticsFragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {

                    case 0:
                        dayStatisticsFragment.reloadData();
                        break;
                    case 1:
                        salesStatisticsFragment.reloadData();
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The indicator is set up after the adapter, because ViewPagerHelper.bind at its end
        // attaches to this pager.
        initIndicator();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A fresh Config is read on each visibility change, so the check follows its current type
        // value.
        Config config = new Config();
        if (!config.type.contains("apollon")){
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public void showProgress() {
        ProgressUtil.showLoading(getContext(), null);
    }

    @Override
    public void hideProgress() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void onError(String message) {
        // Hiding the loader first means an error also ends any spinner started by showProgress.
        ProgressUtil.hideLoading();
        Toasty.error(getContext(), message).show();
    }

    /**
     * 标题和下划线滚动组件
     */
    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        indicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must equal the number of fragments in the pager, so both tabs map to a page.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.getPaint().setFakeBoldText(true);
                switch (index) {
                    case 0:
                        // Index 0 is labelled with the day-sales string and index 1 with the
                        // month-sales string, matching the pager order.
                        titleView.setText(getString(R.string.k_day_sales));
                        break;
                    case 1:
                        titleView.setText(getString(R.string.k_month_sales));
                        break;

                }
                titleView.setNormalColor(context.getResources().getColor(R.color.colorLightText));
                titleView.setSelectedColor(context.getResources().getColor(R.color.colorMain));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // index is captured per title. Tapping calls setCurrentItem, which
                        // triggers onPageSelected and reloads that page when it differs from the
                        // current one.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                // A 2dp radius on a 4dp-high line is half its height, which gives fully rounded
                // ends.
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                int color = context.getResources().getColor(R.color.colorMain);
                indicator.setColors(color);
                return indicator;
            }
        };
        navigator.setAdapter(indicatorAdapter);
        statisticsIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers appear only between titles, so with two tabs there is one, padded 15dp after
        // dp-to-pixel conversion.
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));
        ViewPagerHelper.bind(statisticsIndicator, viewPager);

    }
}
