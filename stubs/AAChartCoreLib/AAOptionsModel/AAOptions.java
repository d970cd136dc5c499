// Stand-in for AAChartCore (AAChartCoreLib): not served; the chart options, here just the model.
package AAChartCoreLib.AAOptionsModel;

import AAChartCoreLib.AAChartCreator.AAChartModel;

public class AAOptions {
    public final AAChartModel chartModel;

    public AAOptions(AAChartModel chartModel) {
        this.chartModel = chartModel;
    }
}
