/*
 * Draws a square circular progress ring with a percentage label at its centre. The constructor
 * reads the colours and ring width from XML attributes and sets up two paints. onMeasure forces
 * the view to be square, and onDraw draws a full ring in firstColor, then a gradient arc clockwise
 * from the top sized by currentValue over maxValue, then the percent text. Setters change state
 * and call invalidate to redraw, and animated setProgress drives currentValue frame by frame
 * through a ValueAnimator.
 */
package com.meltafen.mos.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.meltafen.mos.R;

public class RoundProgressBar extends View {

    private Paint circlePaint;
    private Paint textPaint;
    /**
     * Stroke width in pixels; it stays 0 unless the XML attribute or setCircleWidth sets it.
     */
    private int circleWidth; // 圆的宽度

    /**
     * Progress from 0 to maxValue; it sets both the arc sweep and the percent text.
     */
    private int currentValue = 0; // 进度
    private int maxValue = 100;  // 最大进度(弧度)
    private int firstColor;
    private float alphaAngle;
    private int secondColor;
    /**
     * Gradient colours for the progress arc; while this shader is on the paint, it decides the
     * arc's colour rather than secondColor.
     */
    private int[] colorArray = {Color.parseColor("#27B197"), Color.parseColor("#00A6D5")};

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.roundProgressBar, defStyleAttr, 0);
        int n = a.getIndexCount();
        // Only attributes actually set in XML are visited, so each one that is missing keeps its
        // field default of 0.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.roundProgressBar_firstColor:
                    firstColor = a.getColor(attr, Color.LTGRAY);
                    break;
                case R.styleable.roundProgressBar_secondColor:
                    secondColor = a.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.roundProgressBar_circleWidth:
                    circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();
        circlePaint = new Paint(); // 初始化画笔
        circlePaint.setAntiAlias(true);//抗锯齿
        circlePaint.setDither(true);//防抖动
        circlePaint.setStrokeWidth(circleWidth);//圆弧宽度
        textPaint = new Paint();
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setDither(true);//防抖动
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //将宽高设置成一样大的
        setMeasuredDimension(Math.min(width, height), Math.min(width, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int center = getWidth() / 2; // 获取圆心坐标
        // The radius is pulled in by half the stroke so the ring stays inside the view: width 200
        // and stroke 20 give center 100 and radius 90.
        int radius = center - circleWidth / 2;  // 获取半径
        drawCircle(canvas, center, radius);  // 绘制灰色圆环

        drawText(canvas, center, radius); // 绘制文字
    }

    private void drawCircle(Canvas canvas, int center, int radius) {
        // The shader is cleared first because the previous draw left the gradient on this shared
        // paint, and it would otherwise colour the background ring.
        circlePaint.setShader(null);
        circlePaint.setColor(firstColor); // 设置进度圆环颜色
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(center, center, radius, circlePaint); // 画出灰色圆环
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        LinearGradient linearGradient = new LinearGradient(circleWidth, circleWidth,
                getMeasuredWidth() - circleWidth, getMeasuredHeight() - circleWidth, colorArray, null, Shader.TileMode.MIRROR);
        circlePaint.setShader(linearGradient);
        circlePaint.setColor(secondColor); // 设置进度圆弧颜色
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        // Sweep in degrees: for example 25 of 100 gives 90. Drawing starts at -90, the top, and
        // runs clockwise.
        alphaAngle = currentValue * 360 * 1.0f / maxValue; // 获取要绘制圆弧的角度

        // 绘制圆弧
        canvas.drawArc(oval, -90, alphaAngle, false, circlePaint);
    }

    private void drawText(Canvas canvas, int center, int radius) {
        // Percentage of maxValue truncated to an int; for example 45 of 100 shows 45%.
        String text = String.format("%d", (int) (currentValue * 100 * 1.0f / maxValue)) + "%"; // 获取文字
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(40);
        textPaint.setStrokeWidth(0);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds); // 获取绘制的文字的框的大小
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Offset from the centre to the baseline that centres the text vertically: half the font's
        // full height minus its descent below the baseline.
        int dy = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        canvas.drawText(text, center, center + dy, textPaint); // 绘制文字
    }

    /**
     * 设置圆弧宽度
     *
     * @param circleWidth 传递过来宽度的方式： dp
     */
    public void setCircleWidth(int circleWidth) {
        // The argument is in dp and is converted to pixels with the display density, so 6 dp at
        // density 2 becomes 12 px.
        circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources().getDisplayMetrics());  // 单位转换
        this.circleWidth = circleWidth;
        circlePaint.setStrokeWidth(circleWidth);
        invalidate();
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        circlePaint.setColor(firstColor);
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        circlePaint.setColor(secondColor);
        invalidate();
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    public void setProgress(int progress) {
        // With maxValue at 100 this keeps the value as given, and the value is then clamped to
        // 0..100.
        int value = progress * maxValue / 100;
        if (value < 0) {
            value = 0;
        }
        if (value > 100) {
            value = 100;
        }
        currentValue = value;
        invalidate();
    }

    public void setProgress(int progress, boolean animation) {
        int value = progress * maxValue / 100;
        if (value < 0) {
            value = 0;
        }
        if (value > 100) {
            value = 100;
        }
        if (animation) {
            // Always animates from 0, not from the current value, over 800 ms. The overshoot
            // interpolator can briefly push currentValue past the target before it settles.
            ValueAnimator animator = ValueAnimator.ofInt(0, value);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentValue = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(800);
            animator.start();
        } else {
            // The case without animation hands off to setProgress, which repeats the same scaling
            // and clamping.
            setProgress(progress);
        }
    }
}
