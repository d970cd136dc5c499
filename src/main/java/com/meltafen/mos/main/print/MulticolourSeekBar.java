/*
 * Draws a rounded strip of red, yellow and blue blocks across a SeekBar, on top of the standard
 * SeekBar drawing. onDraw splits the width inside the padding into mMulticlourCount + 1 equal
 * blocks, takes each block's color from its index, and gives the two end blocks round caps. The
 * setters store their values and request a new layout.
 */
package com.meltafen.mos.main.print;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;

/**
 * <p>Description:多彩的SeekBar, 在进度条上绘制红、黄、蓝交替的色块。</p>
 */
public class MulticolourSeekBar extends SeekBar {

    //刻度数量
    private int mMulticlourCount = 9;
    //刻度宽度
    private int mMulticlourWidth = 2;
    //刻度颜色
    private int mMulticlourColor = Color.WHITE;
    //画笔
    private Paint mMulticlourPaint;
    //是否画到thumb顶部的标记
    private boolean isShowTopOfThumb = false;

    public MulticolourSeekBar(Context context) {
        super(context);
        init();
    }

    public MulticolourSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MulticolourSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //设置画笔
        mMulticlourPaint = new Paint();
        mMulticlourPaint.setColor(mMulticlourColor);
        mMulticlourPaint.setAntiAlias(true);
        //禁止android5分阶式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without the split the track is drawn as one piece under the thumb, not with a gap
            // around it.
            setSplitTrack(false);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A count of zero or less skips the strip; the width is zero before layout.
        if (getWidth() > 0 && mMulticlourCount > 0) {
            //刻度间隔
            int itmeWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (mMulticlourCount + 1);
            //绘制刻度距离顶部的距离
            int top = getHeight() / 2;
            //缩略图的宽
            int thumbWidth = getMinimumHeight() / 2;
            //刻度的高
            int tickHeight = getMinimumHeight();
            //设置刻度距离顶部的距离
            if (getThumb() != null) {
                top = getThumb().getBounds().top;
            }
            // Runs count + 1 times, so the default 9 draws ten blocks colored red, yellow, blue,
            // red and so on by i % 3.
            for(int i=0; i <= mMulticlourCount; i++) {
                    int left = getPaddingLeft()+i*itmeWidth;
                    int right = left+itmeWidth;
                    //每画一次刻度更改一次画笔颜色
                    if(i % 3 == 0) {
                        mMulticlourPaint.setColor(Color.RED);
                    } else if(i % 3 == 1) {
                        mMulticlourPaint.setColor(Color.YELLOW);
                    } else {
                        mMulticlourPaint.setColor(Color.BLUE);
                    }
                    if(i == 0) {
                        // Blocks span a fixed y of 10 to 30 whatever the view height; the first
                        // block starts 10 px in and adds a circle of radius 10 centered at y 20,
                        // giving a round end.
                        canvas.drawCircle(getPaddingLeft()+10,20,10,mMulticlourPaint);
                        canvas.drawRect(left+10, 10, right,30, mMulticlourPaint);
                    }else if(i==mMulticlourCount){
                        canvas.drawRect(left,10, right-10, 30, mMulticlourPaint);
                        // The cap's center sits where the shortened rectangle ends, so the two
                        // meet.
                        canvas.drawCircle(right-10,20,10,mMulticlourPaint);
                    }else{
                        canvas.drawRect(left,10, right, 30, mMulticlourPaint);
                    }
            }
        }
    }

    public void setRulerCount(int multicolourCount) {
        // The count sets the block width and number on the next draw.
        this.mMulticlourCount = multicolourCount;
        requestLayout();
    }

    public void setRulerWidth(int multicolourWidth) {
        this.mMulticlourWidth = multicolourWidth;
        requestLayout();
    }

    public void setRulerColor(@ColorInt int multicolourColor) {
        this.mMulticlourColor = multicolourColor;
        if (null != mMulticlourPaint) {
            mMulticlourPaint.setColor(multicolourColor);
            requestLayout();
        }
    }

    public void setShowTopOfThumb(boolean isShowTop) {
        this.isShowTopOfThumb = isShowTop;
        requestLayout();
    }

}
