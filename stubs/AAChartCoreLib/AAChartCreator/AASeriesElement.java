// Stand-in for AAChartCore (AAChartCoreLib): not served; one data series (values and CSS rgba colour), other styling is ignored.
package AAChartCoreLib.AAChartCreator;

import android.graphics.Color;

import java.util.HashMap;

public class AASeriesElement {
    Object[] data = {};
    int color = Color.BLUE;

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    // "rgba(r,g,b,a)" with a from 0 to 1
    public AASeriesElement color(String rgba) {
        String[] p = rgba.substring(rgba.indexOf('(') + 1, rgba.indexOf(')')).split(",");
        color = Color.argb(p.length > 3 ? Math.round(Float.parseFloat(p[3].trim()) * 255) : 255,
                Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
        return this;
    }

    public AASeriesElement name(String name) {
        return this;
    }

    public AASeriesElement showInLegend(boolean show) {
        return this;
    }

    public AASeriesElement fillColor(HashMap<String, Object> fillColor) {
        return this;
    }
}
