package com.talnevio.freefont.core.linedrawer;

/**
 * Where a line drawing sits in the line's height.
 */
public enum Gravity {
    TOP, CENTER, BOTTOM
}
