/*
 * Print layouts for an iPhone image, in horizontal or vertical orientation.
 */
package com.meltafen.mos.main.print;

public enum PrintType {

    iPhone_horizontal, //iPhone横版,
    iPhone_vertical; //iPhone竖版

}
