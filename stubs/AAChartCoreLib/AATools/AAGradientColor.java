// Stand-in for AAChartCore (AAChartCoreLib): not served; a gradient description (the stand-in chart draws no fills).
package AAChartCoreLib.AATools;

import java.util.HashMap;

public class AAGradientColor {
    public static HashMap<String, Object> linearGradient(AALinearGradientDirection direction, String startColor, String endColor) {
        HashMap<String, Object> gradient = new HashMap<>();
        gradient.put("direction", direction);
        gradient.put("stops", new String[]{startColor, endColor});
        return gradient;
    }
}
