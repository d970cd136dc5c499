/*
 * Draws a horizontal bar filled with a multi-stop gradient inside a rounded outline, with a
 * circular thumb on top, and maps a 0 to 1 progress value to the gradient color at that point.
 * onSizeChanged builds the outline and bar sizes from the view size. onDraw paints the gradient
 * and then the thumb, both from the shared progerss field, which touches and setProgerss update.
 * getColor finds the two stops around a progress value in colorposArray and blends the matching
 * colorsArray entries through getAreaRadio and getColorFrom. The resulting red, green and blue
 * values go to the registered listener.
 */
package com.meltafen.mos.main.print;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

public class ColorSeekBar extends View {
    //TAG 标签
    private final String TAG = "ColorSeekBar";
    //画笔
    private final Paint paint = new Paint();
    //圆形路径
    private final Path sPath = new Path();
    private LinearGradient linearGradient;
    //数字颜色单元：起始颜色、结束颜色、圆物体颜色、圆边框颜色\
    public float progerss;//当前进度d
    @ColorInt
    private int startColor = 0xFF000000;
    @ColorInt
    private int endColor = 0xFFFFFFFF;
    @ColorInt
    private int thumbColor = 0xFF000000;//滑块
    @ColorInt
    private int thumbBorderColor = 0xFFFFFFFF;//滑块边框颜色
    //位置数组
    private int colorsArray[] = new int[]{0xFF000000, 0xFFFFFFFF};
    /**
     * Stop positions for colorsArray, ascending from 0 to 1; getColor reads both arrays with the
     * same index, so they need the same length.
     */
    private float colorposArray[] = new float[]{0.0f, 1.0f};

    //提供的接口
    private OnStateChangeListener onStateChangeListener;
    //其余数字单元
    private float sLeft;
    private float sTop;
    private float sRight;
    private float sBottom;
    private float sWidth;
    private float sHeight;
    /**
     * Set to the full view height in onSizeChanged, so the thumb's diameter equals the height and
     * its center sits at half the height.
     */
    private float mRadius;//圆形半径
    private float x;
    private float y;
    private boolean touch = true;


    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //使用软件层绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 是否设置可以触摸
     *
     * @param touch
     */
    public void setTouch(boolean touch) {
        // When false, onTouchEvent returns false, so touches are not consumed and the bar does not
        // move.
        this.touch = touch;
    }

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * 设置进度
     *
     * @param progerss 进度0-1
     */
    public void setProgerss(float progerss) {
        // Unlike a drag, this leaves thumbColor unchanged and reports only the color, through
        // OnsetProgerssListener.
        this.progerss = progerss;
        postInvalidate();
        int color = getColor(progerss);
        // The masks drop the alpha byte, e.g. 0xFF808080 gives R=G=B=128.
        int R = (color & 0xff0000) >> 16;
        int G = (color & 0x00ff00) >> 8;
        int B = (color & 0x0000ff);
        if (null != onStateChangeListener) {
            Log.i(TAG, "背景色:" + R + "：" + G + ":" + B);
            onStateChangeListener.OnsetProgerssListener(R, G, B);
        }
    }

    //设置圆及圆边框颜色
    public void setColor(int[] colors, float[] colorsPosition, int circleColor, int circleBorderColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.thumbColor = circleColor;
        this.thumbBorderColor = circleBorderColor;
        // The arrays are kept by reference and feed the LinearGradient built on the next draw,
        // which rejects a position array whose length differs from the color array.
        this.colorsArray = colors;
        this.colorposArray = colorsPosition;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec * 2);
        setMeasuredDimension(widthSize, heightSize);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes follow the height: for h=100 and w=500 the bar spans y 10 to 90, the left arc sits
        // in the box x 0..90 and the right arc in x 410..500, and the thumb is 100 across.
        this.mRadius = h;
        x = h;
        sLeft = 0;
        sTop = h * 0.1f;
        sRight = w;
        sBottom = h * 0.9f;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        //生成圆角路径
        RectF rectF = new RectF(sLeft, sTop, sBottom, sBottom);
        // The old outline is dropped first, so a size change does not add to it.
        sPath.reset();
        // The left arc sweeps 180 degrees from the bottom through the left side to the top; the
        // second arcTo adds a line along the top to the right arc, and close adds the bottom line.
        sPath.arcTo(rectF, 90, 180);
        rectF.left = sRight - sBottom;
        rectF.right = sRight;
        sPath.arcTo(rectF, 270, 180);
        sPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);//绘制背景
        drawCircle(canvas);//绘制小滑块
        // Clears the shader and flags from the shared paint once both parts are drawn.
        paint.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touch) {
            return false;
        }
        // Touch x is snapped at the ends: below 15 px it becomes 1 and past sWidth - 10 it becomes
        // sWidth, so a touch near either end reads as that end.
        if (event.getX() < 15) {
            x = 1;
        } else if (event.getX() > sWidth - 10) {
            x = sWidth;
        } else {
            x = event.getX();
        }
        // e.g. sWidth=500 and x=200 give 0.4; any value under 0.05 (x below 25 here) becomes 0.
        progerss = x * (1 / sWidth);
        if (progerss < 0.05) {
            progerss = 0;
        }
        int color = getColor(progerss);
        int R = (color & 0xff0000) >> 16;
        int G = (color & 0x00ff00) >> 8;
        int B = (color & 0x0000ff);
        // The thumb takes the color under the finger.
        thumbColor = color;

        // ACTION_DOWN and other actions only update the fields above; a move redraws and fires the
        // drag callback, and lifting the finger reports the final value.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (null != onStateChangeListener) {
                    onStateChangeListener.OnStateChangeListener(progerss, R, G, B);
                }
                invalidate();
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (null != onStateChangeListener) {
                    onStateChangeListener.onStopTrackingTouch(progerss, R, G, B);
                }
                break;
            }
        }
        // Returning true claims the gesture, so the later move and up events reach this method.
        return true;
    }

    /**
     * 绘制圆点
     *
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        Paint sPaint = new Paint();
        sPaint.setAntiAlias(true);
        // Recomputed from progerss on each draw, then clamped so the whole thumb stays inside the
        // bar, e.g. height 100 and width 500 keep the center within 50..450.
        x = progerss * (getWidth());
        x = x < mRadius / 2 ? mRadius / 2 : x;
        x = x > sWidth - mRadius / 2 ? sWidth - mRadius / 2 : x;
        //绘制小圆实体
        sPaint.setStyle(Paint.Style.FILL);
        sPaint.setColor(thumbColor);
        // Fill and the 5 px stroke use the same radius, so the border straddles the circle's edge.
        canvas.drawCircle(x, mRadius / 2, mRadius / 2 - 5, sPaint);
        //绘制小圆边框
        sPaint.setStyle(Paint.Style.STROKE);
        sPaint.setColor(thumbBorderColor);
        sPaint.setStrokeWidth(5);
        canvas.drawCircle(x, mRadius / 2, mRadius / 2 - 5, sPaint);
    }

    //绘制背景
    private void drawBackground(Canvas canvas) {
        //渐变背景效果
        LinearGradient gradient = new LinearGradient(sLeft, sTop, sWidth, sHeight, colorsArray, colorposArray, Shader.TileMode.REPEAT);



        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The gradient runs from (sLeft, sTop) to (sWidth, sHeight) and repeats beyond that span;
        // it is rebuilt each draw, so arrays from setColor show on the next frame.
        paint.setShader(gradient);
        canvas.drawPath(sPath, paint);
    }

    //设置监听器
    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    //向外提供的接口，返回当前进度和数值
    public interface OnStateChangeListener {
        /**
         * Drags call the first method, lifting the finger calls the second, and setProgerss calls
         * the third.
         */
        void OnStateChangeListener(float progerss, int R, int G, int B);

        void onStopTrackingTouch(float progerss, int R, int G, int B);

        void OnsetProgerssListener(int R, int G, int B);
    }

    //获取点到两点间的比率，用于取色
    public float getAreaRadio(float value, float start, float end) {
        // Fraction of the way from start to end, e.g. 0.25 between 0.2 and 0.4 gives 0.25;
        // getColor never passes equal ends, because an equal earlier stop would already have
        // matched.
        return (value - start) / (end - start);
    }

    //根据比率，取渐变色之间的一个值
    public int getColorFrom(int color1, int color2, float radio) {
        int r = Color.red(color1);
        int b = Color.blue(color1);
        int g = Color.green(color1);
        int r2 = Color.red(color2);
        int b2 = Color.blue(color2);
        int g2 = Color.green(color2);
        //透明度固定为 255
        int newAlpha = (int) (255 + radio * (255 - 255) + 0.5);
        // Each channel moves linearly and the +0.5 rounds before the int cast, e.g. 0 to 255 at
        // 0.5 gives 128.
        int newR = (int) (r + ((r2 - r) * radio + 0.5));
        int newG = (int) (g + ((g2 - g) * radio + 0.5));
        int newB = (int) (b + ((b2 - b) * radio + 0.5));
        return Color.argb(newAlpha, newR, newG, newB);
    }

    //根据不同数值获取渐变色之间的颜色
    public int getColor(float progress) {
        // Values at or past 1 take the last color; negative values match the first stop and take
        // the first color.
        if (progress >= 1) {
            return colorsArray[colorsArray.length - 1];
        }
        // Finds the first stop at or above progress and blends toward it from the stop before,
        // e.g. stops {0, 1} from black to white at 0.5 give 0xFF808080.
        for (int i = 0; i < colorposArray.length; i++) {
            if (progress <= colorposArray[i]) {
                if (i == 0) {
                    return colorsArray[0];
                }
                float startPos = colorposArray[i - 1];
                float endPos = colorposArray[i];
                int startColor = colorsArray[i - 1];
                int endColor = colorsArray[i];
                //获取比率大小
                float radio = getAreaRadio(progress, startPos, endPos);
                return getColorFrom(startColor, endColor, radio);
            }
        }
        // Reached when progress is below 1 but above the last stop, e.g. stops that end at 0.8.
        return Color.WHITE;
    }


}
