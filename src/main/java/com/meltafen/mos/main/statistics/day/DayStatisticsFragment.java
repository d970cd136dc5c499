/*
 * Shows per-day statistics as both a list and an area chart. initView creates and attaches the
 * presenter, draws an empty chart, sets up the list and then requests data. The presenter answers
 * through onDayStatisticsList, which refreshes the adapter and redraws the chart from the same
 * list, or through onError. The chart shows at most the first ten records, while the list shows
 * them all.
 */
package com.meltafen.mos.main.statistics.day;

import AAChartCoreLib.AAChartCreator.AAChartModel;
import AAChartCoreLib.AAChartCreator.AAChartView;
import AAChartCoreLib.AAChartCreator.AAOptionsConstructor;
import AAChartCoreLib.AAChartCreator.AASeriesElement;
import AAChartCoreLib.AAOptionsModel.AAOptions;
import AAChartCoreLib.AATools.AAGradientColor;
import AAChartCoreLib.AATools.AALinearGradientDirection;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltafen.hs_network_library.bean.DayStatisticalBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpFragment;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 每日统计图表
 */
public class DayStatisticsFragment extends BaseMvpFragment<DayStatisticsPresenter> implements DayStatisticsContract.View {

    @BindView(R.id.id_day_statistics_aachartView)
    AAChartView aaChartView;
    @BindView(R.id.id_day_statistics_recyclerView)
    RecyclerView recyclerView;

    private DayStatisticsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_day_statistics;
    }

    @Override
    protected void initView(View view) {

        // The presenter is attached before reloadData runs, because its callbacks go back to this
        // view.
        mPresenter = new DayStatisticsPresenter();
        mPresenter.attachView(this);

        // An empty list gives a chart with no categories or points, so the view has a drawn chart
        // before the first response arrives.
        AAOptions aaOptions = getAAOptions(new ArrayList<>());
        aaChartView.aa_drawChartWithChartOptions(aaOptions);

        // Starts with no data; rows arrive only through setNewData.
        adapter = new DayStatisticsAdapter(R.layout.item_statistics, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        reloadData();
    }

    public void reloadData() {
        // Requests with the current user's id and the fixed type "A"; the result comes back
        // asynchronously through onDayStatisticsList or onError.
        mPresenter.getDayStatisticalList(DataInitialization.getInstance().getUserBean().id, "A");
    }

    @Override
    public void onDayStatisticsList(List<DayStatisticalBean> list) {

        adapter.setNewData(list);

        // The chart is rebuilt and redrawn entirely from the new list rather than updated in
        // place.
        AAOptions aaOptions = getAAOptions(list);
        aaChartView.aa_drawChartWithChartOptions(aaOptions);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
       
    }

    @Override
    public void onError(String msg) {
        // Rx delivers onError instead of onComplete, so the presenter never calls hideProgress on
        // failure; ProgressUtil.hideLoading is therefore called here.
        ProgressUtil.hideLoading();
        Toasty.error(getContext(), msg).show();
    }

    private AAOptions getAAOptions(List<DayStatisticalBean> list) {
        AAChartModel chartModel = getAAChartModel(list);
        return AAOptionsConstructor.configureChartOptions(chartModel);
    }

    /**
     * 构建图表模型（最多取前10条数据）
     */
    private AAChartModel getAAChartModel(List<DayStatisticalBean> list) {
        List<String> timeList = new ArrayList<>();
        List<Number> countList = new ArrayList<>();

        for (DayStatisticalBean bean : list) {
            // Stops after ten records: with 15 records, the chart gets the first ten cut times and
            // counts while the adapter still lists all 15.
            if (timeList.size() >= 10) {
                break;
            }
            timeList.add(bean.getCuttime());
            countList.add(Integer.valueOf(bean.getCount()));
        }
   
        // Fills the area under the curve with the same blue, fading from full opacity at the top
        // to 0.1 at the bottom.
        HashMap<String, Object> gradientColor = AAGradientColor.linearGradient(
                AALinearGradientDirection.ToBottom,
                "rgba(52,136,240,1)",
                "rgba(52,136,240,0.1)");

        // Marker radius 0 hides the point markers and the y axis is hidden, so only the filled
        // curve and the category labels remain; the single series is kept out of the legend.
        return new AAChartModel()
                .chartType("areaspline")
                .markerSymbolStyle("circle")
                .markerRadius(0f)
                .xAxisGridLineWidth(1f)
                .yAxisTitle("")
                .yAxisVisible(false)
                .yAxisGridLineWidth(0.5f)
                .animationDuration(100)
                .title("")
                .categories(timeList.toArray(new String[timeList.size()]))
                .series(new AASeriesElement[]{new AASeriesElement().name(getString(R.string.k_pic))
                        .showInLegend(false)
                        .data(countList.toArray())
                        .fillColor(gradientColor)
                        .color("rgba(52,136,255,1)")
                });
    }
}
