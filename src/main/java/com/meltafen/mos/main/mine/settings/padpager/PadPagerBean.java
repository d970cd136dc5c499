/*
 * Mutable row model for the pad pager list: a selection flag plus five display strings that
 * PadPagerAdapter reads each time a row is bound. Width and height are stored as strings and only
 * joined for display, so no numeric check is applied. The bean holds no link to the adapter, so a
 * change made through a setter appears only after the list rebinds that row.
 */
package com.meltafen.mos.main.mine.settings.padpager;

public class PadPagerBean {

    private boolean selected;
    private String padPagerTitle;
    private String padPagerName;
    private String padPagerMessage;
    /**
     * Free text, not a number, and it is shown next to the height in the value field.
     */
    private String padPagerWidth;
    private String padPagerHeight;

    /**
     * The selection flag starts as given and then changes only through setSelected. The adapter
     * reads it to choose the selected or unselected icon.
     */
    public PadPagerBean(String padPagerTitle, String padPagerName, String padPagerMessage, String padPagerWidth, String padPagerHeight, boolean selected) {
        this.padPagerTitle = padPagerTitle;
        this.padPagerName = padPagerName;
        this.padPagerMessage = padPagerMessage;
        this.padPagerWidth = padPagerWidth;
        this.padPagerHeight = padPagerHeight;
        this.selected = selected;
    }

    /**
     * Changing this alone does not refresh the icon; the list has to rebind the row to show it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPadPagerHeight(String padPagerHeight) {
        this.padPagerHeight = padPagerHeight;
    }

    public void setPadPagerMessage(String padPagerMessage) {
        this.padPagerMessage = padPagerMessage;
    }

    public void setPadPagerName(String padPagerName) {
        this.padPagerName = padPagerName;
    }

    public void setPadPagerTitle(String padPagerTitle) {
        this.padPagerTitle = padPagerTitle;
    }

    public void setPadPagerWidth(String padPagerWidth) {
        this.padPagerWidth = padPagerWidth;
    }

    public String getPadPagerHeight() {
        return padPagerHeight;
    }

    public String getPadPagerMessage() {
        return padPagerMessage;
    }

    public String getPadPagerName() {
        return padPagerName;
    }

    public String getPadPagerTitle() {
        return padPagerTitle;
    }

    public String getPadPagerWidth() {
        return padPagerWidth;
    }
}
