/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltafen.mos.main.print;

public class ColorAdapter {
}
