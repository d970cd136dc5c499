// Stand-in for AAChartCore (AAChartCoreLib): not served (a WebView chart); draws the series as plain columns or lines with the category labels.
package AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import AAChartCoreLib.AAOptionsModel.AAOptions;

public class AAChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AAChartModel model;

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the chart model is read from the options here, whereas AAChartCore renders the whole
     * options object in its web view.
     */
    public void aa_drawChartWithChartOptions(AAOptions options) {
        model = options.chartModel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (model == null || model.categories == null || model.categories.length == 0) {
            return;
        }
        float textSize = 12 * getResources().getDisplayMetrics().density;
        float step = (float) getWidth() / model.categories.length;
        float base = getHeight() - textSize * 2;
        float max = 1;
        for (AASeriesElement series : model.series) {
            for (Object value : series.data) {
                // Each data value is cast to Number, so a non-numeric entry throws here, which the
                // web-based chart does not do.
                max = Math.max(max, ((Number) value).floatValue());
            }
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < model.categories.length; i++) {
            canvas.drawText(String.valueOf(model.categories[i]), step * (i + 0.5f), getHeight() - textSize / 2, paint);
        }
        paint.setStrokeWidth(textSize / 4);
        for (AASeriesElement series : model.series) {
            paint.setColor(series.color);
            paint.setStyle("column".equals(model.chartType) ? Paint.Style.FILL : Paint.Style.STROKE);
            Path line = new Path();
            for (int i = 0; i < series.data.length && i < model.categories.length; i++) {
                float x = step * (i + 0.5f);
                float y = base - ((Number) series.data[i]).floatValue() / max * (base - textSize);
                if ("column".equals(model.chartType)) {
                    canvas.drawRect(x - step / 4, y, x + step / 4, base, paint);
                } else if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            canvas.drawPath(line, paint);
        }
    }
}
