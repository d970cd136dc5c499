/*
 * Paints a translucent white overlay with a path outlined on it, built from a list of command
 * strings. Entries containing PU move the pen and entries containing PD draw lines; their
 * coordinates are shifted by minx and miny, divided by proportion, converted from millimetres to
 * pixels through PLTSizeUtils, mirrored horizontally and centred in the view. The path is rebuilt
 * in onLayout, so it follows the view's laid-out size. onDraw fills the overlay, strokes the path
 * in white, then draws the same path again with an XOR paint.
 */
package com.meltafen.mos.main.print;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.TypedValue;
import android.view.View;

import com.meltafen.mos.HSApplication;

import java.util.ArrayList;
import java.util.List;

public class PrintCuterView extends View {

    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    private List<String> drawPath;

    private int minx,miny,width,height;
    private float proportion;
    public PrintCuterView(Context context,List<String> drawPath,
                          int minx, int miny,float proportion,
                          int width,int height) {
        super(context);
        this.drawPath = drawPath;
        this.minx = minx;
        this.miny = miny;
        this.proportion = proportion;
        this.width = width;
        this.height = height;

        // Renders the view into a software layer, so the XOR paint in onDraw composites against
        // this view's own pixels.
        setLayerType(LAYER_TYPE_SOFTWARE,null);

        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Stroke width in raw pixels, not scaled for screen density.
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        init();
    }

    private void init(){
        path.reset();
        // Uses the laid-out size, so it only gives correct positions after layout; onLayout calls
        // it.
        int W = getWidth();
        int H = getHeight();

        // pX and pY centre a width by height area in the view: a 1080-pixel-wide view and width
        // 800 give pX 140; they turn negative when the area is larger than the view.
        int pX = (W - this.width) / 2;
        int pY = (H - this.height)/2;
        for (int i = 0;i < drawPath.size();i++){
            String oneDrawPath = drawPath.get(i);
            // Splitting on commas gives alternating x and y tokens with the command letters still
            // on the first; they are stripped before parsing, so "PD10,20,30,40" yields x 10, 30
            // and y 20, 40.
            String[] xyStr = oneDrawPath.split(",");
            // PD is tested first, so an entry holding both PD and PU is treated as a draw.
            if (oneDrawPath.contains("PD")){
                // A bare "PD" carries no coordinates and adds nothing to the path.
                if (!oneDrawPath.equals("PD")) {
                    List<Integer> xss = new ArrayList<>();
                    List<Integer> yss = new ArrayList<>();
                    for (int j = 0; j < xyStr.length; j++) {
                        // Indexes 0 and 1 are handled apart but compute the same as the parity
                        // rule below: every even index is an x and every odd one a y.
                        if (j == 0) {
                            //x
                            int drawX = (int) PLTSizeUtils.xApplyDimension(TypedValue.COMPLEX_UNIT_MM,
                                    (Integer.valueOf(xyStr[j].replace("PD", "")) - minx) / proportion,
                                    HSApplication.getAppContext().getResources().getDisplayMetrics());
                            // For a raw x of 150 with minx 50 and proportion 2, 50 mm is passed to
                            // PLTSizeUtils and the pixel result is truncated by the cast; a token
                            // that is not an integer throws NumberFormatException out of onLayout.
                            xss.add(drawX);
                        } else if (j == 1) {
                            //y
                            int drawY = (int) PLTSizeUtils.yApplyDimension(TypedValue.COMPLEX_UNIT_MM,
                                    (Integer.valueOf(xyStr[j].replace("PD", "")) - miny) / proportion,
                                    HSApplication.getAppContext().getResources().getDisplayMetrics());
                            yss.add(drawY);
                        } else {
                            if (j % 2 == 0) {
                                //x
                                int drawX = (int) PLTSizeUtils.xApplyDimension(TypedValue.COMPLEX_UNIT_MM,
                                        (Integer.valueOf(xyStr[j].replace("PD", "")) - minx) / proportion,
                                        HSApplication.getAppContext().getResources().getDisplayMetrics());
                                xss.add(drawX);
                            } else if (j % 2 != 0) {
                                //y
                                int drawY = (int) PLTSizeUtils.yApplyDimension(TypedValue.COMPLEX_UNIT_MM,
                                        (Integer.valueOf(xyStr[j].replace("PD", "")) - miny) / proportion,
                                        HSApplication.getAppContext().getResources().getDisplayMetrics());
                                yss.add(drawY);
                            }
                        }
                    }
                    // Points are added only when the x and y counts match, so an entry with an odd
                    // number of values is dropped whole.
                    if (xss.size() != 0 && yss.size() != 0 && xss.size() == yss.size()) {
                        for (int k = 0; k < xss.size(); k++) {
                            // x is mirrored and then shifted left by pX, while y is shifted down
                            // by pY: with W 1080, x 200 and pX 140 the point lands at 740; a
                            // lineTo before any moveTo starts from (0,0).
                            path.lineTo(W - xss.get(k) - pX, yss.get(k) + pY);
                        }
                    }
                }

            }else if (oneDrawPath.contains("PU")) {
                // A bare "PU" is skipped in the same way as a bare "PD".
                if (!oneDrawPath.equals("PU")){
                    List<Integer> xss = new ArrayList<>();
                    List<Integer> yss = new ArrayList<>();
                    for (int j = 0; j < xyStr.length; j++) {
                        if (j == 0) {
                            //x
                            int drawX = (int) PLTSizeUtils.xApplyDimension(TypedValue.COMPLEX_UNIT_MM,
                                    (Integer.valueOf(xyStr[j].replace("PU", "")) - minx)/proportion,
                                    HSApplication.getAppContext().getResources().getDisplayMetrics());
                            xss.add(drawX);
                        } else if (j == 1) {
                            //y
                            int drawY = (int) PLTSizeUtils.yApplyDimension(TypedValue.COMPLEX_UNIT_MM,
                                    (Integer.valueOf(xyStr[j].replace("PU", "")) - miny)/proportion,
                                    HSApplication.getAppContext().getResources().getDisplayMetrics());
                            yss.add(drawY);
                        } else {
                            if (j % 2 == 0) {
                                //x
                                int drawX = (int) PLTSizeUtils.xApplyDimension(TypedValue.COMPLEX_UNIT_MM,
                                        (Integer.valueOf(xyStr[j].replace("PU", "")) - minx)/proportion,
                                        HSApplication.getAppContext().getResources().getDisplayMetrics());
                                xss.add(drawX);
                            }else {
                                //y
                                int drawY = (int) PLTSizeUtils.yApplyDimension(TypedValue.COMPLEX_UNIT_MM,
                                        (Integer.valueOf(xyStr[j].replace("PU", "")) - miny)/proportion,
                                        HSApplication.getAppContext().getResources().getDisplayMetrics());
                                yss.add(drawY);
                            }
                        }
                    }
                    if (xss.size() != 0 && yss.size() != 0 && xss.size() == yss.size()){
                        for (int k = 0;k < xss.size();k++){
                            // Each point gets its own moveTo, so with several PU points only the
                            // last one starts the next line and the others draw nothing.
                            path.moveTo(W - xss.get(k) - pX, yss.get(k) + pY);
                        }
                    }
                }

            }
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A mostly opaque white fill (alpha 200 of 255) covers the whole view before the path is
        // drawn.
        canvas.drawColor(Color.argb(200,255,255,255));
        canvas.drawPath(path,strokePaint);
        // The eraser keeps its default fill style, so it also covers areas the path encloses;
        // where the layer is fully opaque, as under the white stroke, XOR leaves it transparent.
        canvas.drawPath(path,eraser);
        canvas.save();
        canvas.restore();
    }
}
