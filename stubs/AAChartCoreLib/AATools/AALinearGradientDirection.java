// Stand-in for AAChartCore (AAChartCoreLib): not served; gradient directions.
package AAChartCoreLib.AATools;

public enum AALinearGradientDirection {
    ToBottom
}
