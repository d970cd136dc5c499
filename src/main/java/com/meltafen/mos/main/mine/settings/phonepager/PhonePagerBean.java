/*
 * Mutable row model for the phone pager list: a selection flag plus five display strings that
 * PhonePagerAdapter reads each time a row is bound. Width and height are stored as strings and
 * only joined for display, so no numeric check is applied. The bean holds no link to the adapter,
 * so a change made through any setter appears only after the list rebinds that row.
 */
package com.meltafen.mos.main.mine.settings.phonepager;

public class PhonePagerBean {

    private boolean selected;
    private String phonePagerTitle;
    private String phonePagerName;
    private String phonePagerMessage;
    /**
     * Free text, not a number, and it is shown next to the height in the value field.
     */
    private String phonePagerWidth;
    private String phonePagerHeight;

    /**
     * The selection flag starts as given and then changes only through setSelected. The adapter
     * reads it to choose the selected or unselected icon.
     */
    public PhonePagerBean(String phonePagerTitle, String phonePagerName, String phonePagerMessage, String phonePagerWidth, String phonePagerHeight, boolean selected) {
        this.phonePagerTitle = phonePagerTitle;
        this.phonePagerName = phonePagerName;
        this.phonePagerMessage = phonePagerMessage;
        this.phonePagerWidth = phonePagerWidth;
        this.phonePagerHeight = phonePagerHeight;
        this.selected = selected;
    }

    /**
     * Changing this alone does not refresh the icon; the list has to rebind the row to show it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPhonePagerHeight(String phonePagerHeight) {
        this.phonePagerHeight = phonePagerHeight;
    }

    public void setPhonePagerMessage(String phonePagerMessage) {
        this.phonePagerMessage = phonePagerMessage;
    }

    public void setPhonePagerName(String phonePagerName) {
        this.phonePagerName = phonePagerName;
    }

    public void setPhonePagerTitle(String phonePagerTitle) {
        this.phonePagerTitle = phonePagerTitle;
    }

    public void setPhonePagerWidth(String phonePagerWidth) {
        this.phonePagerWidth = phonePagerWidth;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getPhonePagerHeight() {
        return phonePagerHeight;
    }

    public String getPhonePagerMessage() {
        return phonePagerMessage;
    }

    public String getPhonePagerName() {
        return phonePagerName;
    }

    public String getPhonePagerTitle() {
        return phonePagerTitle;
    }

    public String getPhonePagerWidth() {
        return phonePagerWidth;
    }
}
