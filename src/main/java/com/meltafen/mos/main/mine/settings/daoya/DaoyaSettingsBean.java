/*
 * Mutable holder for one row of the daoya settings list: two fixed labels, the editable name and
 * value, and the selection flag the adapter draws.
 */
package com.meltafen.mos.main.mine.settings.daoya;

public class DaoyaSettingsBean {

    /**
     * Label shown above the name; daoyaMessage is the label shown above the value.
     */
    private String daoyaTitle;
    private String daoyaName;
    private String daoyaMessage;
    /**
     * Kept as text and parsed to an int only when the activity sends a selection, so any string
     * can be stored here.
     */
    private String daoyaValue;
    /**
     * Several rows can be true at once; the activity keeps the selection exclusive, not this
     * class.
     */
    private boolean selected;

    public DaoyaSettingsBean(String daoyaTitle, String daoyaName, String daoyaMessage, String daoyaValue, boolean selected) {
        this.daoyaTitle = daoyaTitle;
        this.daoyaName = daoyaName;
        this.daoyaMessage = daoyaMessage;
        this.daoyaValue = daoyaValue;
        this.selected = selected;
    }

    public void setDaoyaMessage(String daoyaMessage) {
        this.daoyaMessage = daoyaMessage;
    }

    public void setDaoyaName(String daoyaName) {
        this.daoyaName = daoyaName;
    }

    public void setDaoyaTitle(String daoyaTitle) {
        this.daoyaTitle = daoyaTitle;
    }

    public void setDaoyaValue(String daoyaValue) {
        this.daoyaValue = daoyaValue;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDaoyaMessage() {
        return daoyaMessage;
    }

    public String getDaoyaName() {
        return daoyaName;
    }

    public String getDaoyaTitle() {
        return daoyaTitle;
    }

    public String getDaoyaValue() {
        return daoyaValue;
    }

    public boolean isSelected() {
        return selected;
    }
}
