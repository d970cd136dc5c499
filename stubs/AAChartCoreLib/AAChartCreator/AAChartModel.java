// Stand-in for AAChartCore (AAChartCoreLib): not served; keeps the chart type, categories and series that AAChartView draws, other styling is ignored.
package AAChartCoreLib.AAChartCreator;

public class AAChartModel {
    String chartType;
    String[] categories;
    AASeriesElement[] series = {};

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }

    public AAChartModel markerSymbolStyle(String style) {
        return this;
    }

    public AAChartModel markerRadius(float radius) {
        return this;
    }

    public AAChartModel xAxisGridLineWidth(float width) {
        return this;
    }

    public AAChartModel yAxisTitle(String title) {
        return this;
    }

    public AAChartModel yAxisVisible(boolean visible) {
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float width) {
        return this;
    }

    public AAChartModel animationDuration(int duration) {
        return this;
    }

    /**
     * The title is dropped in this stub, while AAChartCore's model keeps it and the chart shows
     * it.
     */
    public AAChartModel title(String title) {
        return this;
    }
}
