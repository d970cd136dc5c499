/*
 * Shows sales statistics per model name as a list and a column chart over a chosen period of seven
 * days, one month or three months ending today. The selected period lives in salesStyle. A click
 * on another period button updates it, swaps the button backgrounds and reloads, and the fragment
 * also reloads each time it becomes visible. reloadData turns the period into a yyyy-MM-dd date
 * range and asks the presenter. The results come back through onSalesStatisticsList, which fills
 * the list and redraws the chart with at most ten entries.
 */
package com.meltafen.mos.main.statistics.sales;

import AAChartCoreLib.AAChartCreator.AAChartModel;
import AAChartCoreLib.AAChartCreator.AAChartView;
import AAChartCoreLib.AAChartCreator.AAOptionsConstructor;
import AAChartCoreLib.AAChartCreator.AASeriesElement;
import AAChartCoreLib.AAOptionsModel.AAOptions;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltafen.hs_network_library.bean.StatisticalBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpFragment;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 销售统计图表
 */
public class SalesStatisticsFragment extends BaseMvpFragment<SalesStatisticsPresenter> implements SalesStatisticsContract.View {

    @BindView(R.id.id_sales_statistics_aachartView)
    AAChartView aaChartView;
    @BindView(R.id.id_sales_statistics_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_7day_button)
    Button day7Button;
    @BindView(R.id.id_1month_button)
    Button month1Button;
    @BindView(R.id.id_3month_button)
    Button month3Button;

    private SalesStatisticsAdapter adapter;

    /**
     * Starts at DAY7 and is only ever set to one of the three constants, so reloadData always
     * takes one of its branches.
     */
    private SalesStyle salesStyle = SalesStyle.DAY7;

    /**
     * The three selectable periods; reloadData maps each one to its start date getter.
     */
    public enum SalesStyle {
        DAY7,
        MONTH1,
        MONTH3
    }

    @OnClick({R.id.id_7day_button, R.id.id_1month_button, R.id.id_3month_button})
    void onClickDate(View view) {
        // Each case acts only when the period changes, so a repeated click on the selected button
        // sends no request. The chosen button gets the selected background and the other two the
        // unselected one.
        switch (view.getId()) {
            case R.id.id_7day_button: //近七天
                if (salesStyle != SalesStyle.DAY7) {
                    salesStyle = SalesStyle.DAY7;
                    day7Button.setBackgroundResource(R.drawable.backrgound_sales_button);
                    month1Button.setBackgroundResource(R.drawable.background_sales_un_button);
                    month3Button.setBackgroundResource(R.drawable.background_sales_un_button);
                    reloadData();
                }
                break;
            case R.id.id_1month_button: //一个月
                if (salesStyle != SalesStyle.MONTH1) {
                    salesStyle = SalesStyle.MONTH1;
                    day7Button.setBackgroundResource(R.drawable.background_sales_un_button);
                    month1Button.setBackgroundResource(R.drawable.backrgound_sales_button);
                    month3Button.setBackgroundResource(R.drawable.background_sales_un_button);
                    reloadData();
                }
                break;
            case R.id.id_3month_button: //三个月
                if (salesStyle != SalesStyle.MONTH3) {
                    salesStyle = SalesStyle.MONTH3;
                    day7Button.setBackgroundResource(R.drawable.background_sales_un_button);
                    month1Button.setBackgroundResource(R.drawable.background_sales_un_button);
                    month3Button.setBackgroundResource(R.drawable.backrgound_sales_button);
                    reloadData();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_sales_statistics;
    }

    @Override
    protected void initView(View view) {
        // The presenter is attached before any request is made, because it calls back into this
        // view.
        mPresenter = new SalesStatisticsPresenter();
        mPresenter.attachView(this);

        // The adapter starts with no data; rows arrive only through setNewData.
        adapter = new SalesStatisticsAdapter(R.layout.item_statistics, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // An empty list yields a chart with no categories or columns until the first response is
        // drawn.
        AAOptions aaOptions = getAAOptions(new ArrayList<>());
        aaChartView.aa_drawChartWithChartOptions(aaOptions);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // initView makes no request, so data loads here; coming back to the fragment fetches again
        // with the current period.
        reloadData();
    }

    public void reloadData() {
        // Both ends are formatted as yyyy-MM-dd from the device's current time, so a seven-day
        // range requested on the 10th starts on the 3rd and ends on the 10th.
        String endDate = getToday();
        String startDate = "";
        if (salesStyle == SalesStyle.DAY7) { //近七天
            startDate = getDay7();
        } else if (salesStyle == SalesStyle.MONTH1) { //一个月
            startDate = getMonth1();
        } else if (salesStyle == SalesStyle.MONTH3) { //三个月
            startDate = getMonth3();
        }
        // Uses the account id and the fixed type "B"; the empty default startDate is never sent,
        // because every SalesStyle value has a branch.
        mPresenter.getStatisticalList(DataInitialization.getInstance().getAccountId(), "B", startDate, endDate);
    }

    @Override
    public void onSalesStatisticsList(List<StatisticalBean> list) {

        adapter.setNewData(list);

        AAOptions aaOptions = getAAOptions(list);
        aaChartView.aa_drawChartWithChartOptions(aaOptions);
    }

    @Override
    public void showProgress() {
       
    }

    @Override
    public void hideProgress() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(getContext(), msg).show();
    }

    private AAOptions getAAOptions(List<StatisticalBean> list) {
        AAChartModel chartModel = getAAChartModel(list);
        return AAOptionsConstructor.configureChartOptions(chartModel);
    }

    /**
     * 构建图表模型（最多取前10条数据）
     */
    private AAChartModel getAAChartModel(List<StatisticalBean> list) {
        List<String> modelNameList = new ArrayList<>();
        List<Number> countList = new ArrayList<>();

        for (StatisticalBean bean : list) {
            // Only the first ten records are charted: with 12 records the list shows 12 rows and
            // the chart 10 columns, in list order.
            if (modelNameList.size() >= 10) {
                break;
            }
            modelNameList.add(bean.getModelname());
            countList.add(Integer.valueOf(bean.getCount()));
        }

        // Column chart whose category labels are the model names; the single series has an empty
        // name and no legend entry, and every column uses the same blue.
        return new AAChartModel()
                .chartType("column")
                .markerRadius(0f)
                .xAxisGridLineWidth(1f)
                .yAxisTitle("")
                .yAxisGridLineWidth(0.5f)
                .animationDuration(100)
                .title("")
                .categories(modelNameList.toArray(new String[modelNameList.size()]))
                .series(new AASeriesElement[]{new AASeriesElement().name("")
                        .showInLegend(false)
                        .color("rgba(52,136,255,1)")
                        .data(countList.toArray())
                });
    }

    /**
     * 获取当前日期
     */
    private String getToday() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 获取7天前日期
     */
    private String getDay7() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Subtracting seven from the day of month relies on the lenient Calendar: on the 3rd the
        // field becomes -4, which normalizes to the 24th of a 28-day previous month, seven days
        // earlier.
        calendar.set(Calendar.DAY_OF_MONTH, day - 7);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 获取一个月前日期
     */
    private String getMonth1() {
        Calendar calendar = Calendar.getInstance();
        // add clamps the day when the target month is shorter: from the 31st of a month that
        // follows a 30-day month, the result is the 30th.
        calendar.add(Calendar.MONTH, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 获取三个月前日期
     */
    private String getMonth3() {
        Calendar calendar = Calendar.getInstance();
        // The same clamping applies three months back, so from the 31st the day can land on the
        // 30th or on the last day of February.
        calendar.add(Calendar.MONTH, -3);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(calendar.getTime());
    }
}
