package com.talnevio.freefont.core.layer;

/**
 * Typeface styles in Typeface's order: the ordinal is the style.
 */
public enum FontStyle {
    NORMAL, BOLD, ITALIC, BOLD_ITALIC
}
