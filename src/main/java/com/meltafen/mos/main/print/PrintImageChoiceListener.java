/*
 * Callback that passes on a chosen print image by its path string.
 */
package com.meltafen.mos.main.print;

public interface PrintImageChoiceListener {
    void choicePrintImage(String path);
}
