// Stand-in for AAChartCore (AAChartCoreLib): not served; wraps the chart model into options for AAChartView.
package AAChartCoreLib.AAChartCreator;

import AAChartCoreLib.AAOptionsModel.AAOptions;

public class AAOptionsConstructor {
    public static AAOptions configureChartOptions(AAChartModel model) {
        return new AAOptions(model);
    }
}
