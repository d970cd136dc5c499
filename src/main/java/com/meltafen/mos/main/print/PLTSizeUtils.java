/*
 * Computes the on-screen pixel size of plotter data made of pen commands separated by ';'. Each
 * command containing PU or PD is kept in order for drawing. The comma-separated numbers of PD
 * commands are read as alternating x and y values. The bounding box of those points, in plotter
 * units, is divided into millimetres and then turned into pixels through the display's x and y
 * densities. The pad and phone variants differ only in that divisor.
 */
package com.meltafen.mos.main.print;

import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.meltafen.mos.HSApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PLT大小计算
 */
public class PLTSizeUtils {

    /**
     * 计算pad打印图纸的大小
     *
     * @param data 打印数据
     * @return size 返回计算出打印数据的宽高
     */
    public static PltSize calculatePadPltSize(String data, float ratio) {
        // Needs at least one PD command, or pots_x[0] below throws, and every PD token must parse
        // as an integer once "PD" is removed, or Integer.valueOf throws NumberFormatException;
        // ratio does not affect the pad result.
        String[] alonePotArr = data.split(";");
        List<Integer> xPotsList = new ArrayList<>();
        List<Integer> yPotsList = new ArrayList<>();
        StringBuffer PD_sb = new StringBuffer();
        List<String> drawPathList = new ArrayList<>();//所有需要画的线
        for (int i = 0; i < alonePotArr.length; i++) {
            String alonePot = alonePotArr[i];//每个指令
            // A command is added once whether it holds PU, PD or both; commands with neither are
            // left out of drawPath.
            if (alonePot.contains("PU")) {//PU为抬笔，需要画的位置不需要绘制
                drawPathList.add(alonePot);
            } else if (alonePot.contains("PD")) {//PD为画笔下来，需要画的位置需要绘制
                drawPathList.add(alonePot);
            }
            if (alonePot.contains("PD")) {
                String[] pots = alonePot.split(",");
                for (int i1 = 0; i1 < pots.length; i1++) {
                    // e.g. "PD100,200,300,400" gives x values 100 and 300 and y values 200 and
                    // 400.
                    if (i1 == 0) {//第一个为x，第二个为y，所以单独处理
                        xPotsList.add(Integer.valueOf(pots[i1].replace("PD", "")));
                        PD_sb.append(pots[i1].replace("PD", "") + " ");
                    } else if (i1 == 1) {
                        yPotsList.add(Integer.valueOf(pots[i1].replace("PD", "")));
                        PD_sb.append(pots[i1].replace("PD", "") + "\n");
                    } else {
                        if (i1 % 2 == 0) {//索引为偶数的为x
                            xPotsList.add(Integer.valueOf(pots[i1].replace("PD", "")));
                            PD_sb.append(pots[i1].replace("PD", "") + " ");
                        } else if (i1 % 2 != 0) {//索引为奇数的为y
                            yPotsList.add(Integer.valueOf(pots[i1].replace("PD", "")));
                            PD_sb.append(pots[i1].replace("PD", "") + "\n");
                        }
                    }
                }
            } else {
                PLTSizeUtils.isContainsLetter(alonePot);
            }
        }
        Integer[] pots_x = xPotsList.toArray(new Integer[xPotsList.size()]);
        Integer[] pots_y = yPotsList.toArray(new Integer[yPotsList.size()]);


        int max_x = pots_x[0], max_y = pots_y[0], min_x = pots_x[0], min_y = pots_y[0];
        // Each step orders a neighbouring pair, so over the whole loop min and max cover every
        // point; y is read with the same index as x, so each PD command needs an even number of
        // values.
        for (int i = 1, length = pots_x.length; i < length; i++) {
            int x_start = pots_x[i - 1];
            int y_start = pots_y[i - 1];
            int x_end;
            if (x_start <= pots_x[i]) {
                x_end = pots_x[i];
            } else {
                x_end = x_start;
                x_start = pots_x[i];
            }
            int y_end;
            if (y_start <= pots_y[i]) {
                y_end = pots_y[i];
            } else {
                y_end = y_start;
                y_start = pots_y[i];
            }
            min_x = Math.min(min_x, x_start);
            max_x = StrictMath.max(max_x, x_end);
            min_y = Math.min(min_y, y_start);
            max_y = StrictMath.max(max_y, y_end);
        }
        // W is the vertical span and L the horizontal one, e.g. points (100,200) and (1700,1000)
        // give L=1600 and W=800.
        int W = StrictMath.abs(max_y - min_y);
        int L = StrictMath.abs(max_x - min_x);
        Log.e("计算大小", "W = " + W + " | L = " + L);
        PltSize pltSize = new PltSize();
        // Plotter units over 160 give millimetres, then millimetres times xdpi/25.4 give pixels:
        // L=1600 is 10 mm, which is 100 px at xdpi 254.
        pltSize.width = (int) xApplyDimension(TypedValue.COMPLEX_UNIT_MM, (float) L / 160, HSApplication.getAppContext().getResources().getDisplayMetrics());
        pltSize.height = (int) yApplyDimension(TypedValue.COMPLEX_UNIT_MM, (float) W / 160, HSApplication.getAppContext().getResources().getDisplayMetrics());
        pltSize.drawPath = drawPathList;
        // minx and miny keep the lower corner of the box in plotter units.
        pltSize.minx = min_x;
        pltSize.miny = min_y;
        return pltSize;
    }

    /**
     * Width and height are in pixels; drawPath holds the raw PU and PD commands in input order.
     */
    public static class PltSize {
        int width;
        int height;
        List<String> drawPath;
        int minx;
        int miny;
    }

    /**
     * 计算手机PLT图纸的大小
     *
     * @return size 返回计算出打印数据的宽高
     */
    public static PltSize calculatePhonePltSize(String data, float ratio) {
        // Same parsing and bounding box as the pad variant; only the divisor below differs.
        String[] alonePotArr = data.split(";");
        List<Integer> xPotsList = new ArrayList<>();
        List<Integer> yPotsList = new ArrayList<>();
        List<String> drawPathList = new ArrayList<>();//所有需要画的线
        StringBuffer PD_sb = new StringBuffer();

        for (int i = 0; i < alonePotArr.length; i++) {
            String alonePot = alonePotArr[i];//每个指令
            if (alonePot.contains("PU")) {//PU为抬笔，需要画的位置不需要绘制
                drawPathList.add(alonePot);
            } else if (alonePot.contains("PD")) {//PD为画笔下来，需要画的位置需要绘制
                drawPathList.add(alonePot);
            }
            if (alonePot.contains("PD")) {
                String[] pots = alonePot.split(",");
                for (int i1 = 0; i1 < pots.length; i1++) {
                    if (i1 == 0) {//第一个为x，第二个为y，所以单独处理
                        xPotsList.add(Integer.valueOf(pots[i1].replace("PD", "")));
                        PD_sb.append(pots[i1].replace("PD", "") + " ");
                    } else if (i1 == 1) {
                        yPotsList.add(Integer.valueOf(pots[i1].replace("PD", "")));
                        PD_sb.append(pots[i1].replace("PD", "") + "\n");
                    } else {
                        if (i1 % 2 == 0) {//索引为偶数的为x
                            xPotsList.add(Integer.valueOf(pots[i1].replace("PD", "")));
                            PD_sb.append(pots[i1].replace("PD", "") + " ");
                        } else if (i1 % 2 != 0) {//索引为奇数的为y
                            yPotsList.add(Integer.valueOf(pots[i1].replace("PD", "")));
                            PD_sb.append(pots[i1].replace("PD", "") + "\n");
                        }
                    }
                }
            } else {
                PLTSizeUtils.isContainsLetter(alonePot);
            }
        }
        Integer[] pots_x = xPotsList.toArray(new Integer[xPotsList.size()]);
        Integer[] pots_y = yPotsList.toArray(new Integer[yPotsList.size()]);
        int max_x = pots_x[0], max_y = pots_y[0], min_x = pots_x[0], min_y = pots_y[0];
        for (int i = 1, length = pots_x.length; i < length; i++) {
            int x_start = pots_x[i - 1];
            int y_start = pots_y[i - 1];
            int x_end;
            if (x_start <= pots_x[i]) {
                x_end = pots_x[i];
            } else {
                x_end = x_start;
                x_start = pots_x[i];
            }
            int y_end;
            if (y_start <= pots_y[i]) {
                y_end = pots_y[i];
            } else {
                y_end = y_start;
                y_start = pots_y[i];
            }
            min_x = Math.min(min_x, x_start);
            max_x = StrictMath.max(max_x, x_end);
            min_y = Math.min(min_y, y_start);
            max_y = StrictMath.max(max_y, y_end);
        }
        int W = StrictMath.abs(max_y - min_y);
        int L = StrictMath.abs(max_x - min_x);
        Log.e("计算大小", "W = " + W + " | L = " + L);
        PltSize pltSize = new PltSize();
        // Unlike the pad version, the divisor scales with ratio; ratio 4 gives 160, the same as the
        // pad, and ratio 0 divides by zero giving infinite or NaN sizes.
        float count = 40 * ratio;
        // e.g. ratio 2 gives a divisor of 80, so L=1600 becomes 20 mm before the pixel conversion.
        pltSize.width = (int) xApplyDimension(TypedValue.COMPLEX_UNIT_MM, (float) L / count, HSApplication.getAppContext().getResources().getDisplayMetrics());
        pltSize.height = (int) yApplyDimension(TypedValue.COMPLEX_UNIT_MM, (float) W / count, HSApplication.getAppContext().getResources().getDisplayMetrics());
        pltSize.drawPath = drawPathList;
        pltSize.minx = min_x;
        pltSize.miny = min_y;
        return pltSize;
    }

    /**
     * 判断一个字符串是否含有字母
     */
    public static boolean isContainsLetter(String str) {
        // Matches when the string holds any ASCII letter; since . does not match line terminators,
        // a string that contains one always gives false.
        Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 判断一个字符串是否全为数字
     */
    public boolean isNumeric(String str) {
        // An instance method, unlike the others here, so callers need a PLTSizeUtils object; only
        // ASCII digits count.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 根据unit得到x值
     */
    public static float xApplyDimension(int unit, float value,
                                        DisplayMetrics metrics) {
        float valueresult = 0;
        // Converts a value in the given unit to pixels, using the horizontal density for points,
        // inches and millimetres; an unknown unit gives 0.
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                valueresult = value;
                break;
            case TypedValue.COMPLEX_UNIT_DIP:
                valueresult = value * metrics.density;
                break;
            case TypedValue.COMPLEX_UNIT_SP:
                valueresult = value * metrics.scaledDensity;
                break;
            case TypedValue.COMPLEX_UNIT_PT:
                valueresult = value * metrics.xdpi * (1.0f / 72);
                break;
            case TypedValue.COMPLEX_UNIT_IN:
                valueresult = value * metrics.xdpi;
                break;
            case TypedValue.COMPLEX_UNIT_MM:
                valueresult = value * metrics.xdpi * (1.0f / 25.4f);
                break;
            default:
                valueresult = 0;
                break;
        }
        return valueresult;
    }

    /**
     * 根据unit得到y值
     */
    public static float yApplyDimension(int unit, float value,
                                        DisplayMetrics metrics) {
        float valueresult = 0;
        // Same as xApplyDimension except that points, inches and millimetres use ydpi, so vertical
        // sizes follow the vertical density.
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                valueresult = value;
                break;
            case TypedValue.COMPLEX_UNIT_DIP:
                valueresult = value * metrics.density;
                break;
            case TypedValue.COMPLEX_UNIT_SP:
                valueresult = value * metrics.scaledDensity;
                break;
            case TypedValue.COMPLEX_UNIT_PT:
                valueresult = value * metrics.ydpi * (1.0f / 72);
                break;
            case TypedValue.COMPLEX_UNIT_IN:
                valueresult = value * metrics.ydpi;
                break;
            case TypedValue.COMPLEX_UNIT_MM:
                valueresult = value * metrics.ydpi * (1.0f / 25.4f);
                break;
            default:
                valueresult = 0;
                break;
        }
        return valueresult;
    }

}
