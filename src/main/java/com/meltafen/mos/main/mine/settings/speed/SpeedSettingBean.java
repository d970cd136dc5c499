/*
 * Holds the four strings and the selected flag for one speed setting row. The constructor sets all
 * of them, and each can be changed through a setter. The adapter reads them when it binds a row.
 */
package com.meltafen.mos.main.mine.settings.speed;

public class SpeedSettingBean {
    private String speedTitle;
    private String speedName;
    private String speedMessage;
    private String speedValue;
    /**
     * Decides which icon the adapter shows. setSelected changes only the stored value, and a row
     * on screen reflects it once the adapter binds that row again.
     */
    private boolean selected;

    /**
     * Arguments follow field order: title, name, message, value, selected.
     */
    public SpeedSettingBean(String speedTitle,String speedName,String speedMessage,String speedValue,boolean selected){
        this.speedTitle = speedTitle;
        this.speedName = speedName;
        this.speedMessage = speedMessage;
        this.speedValue = speedValue;
        this.selected = selected;
    }

    public String getSpeedMessage() {
        return speedMessage;
    }

    public String getSpeedName() {
        return speedName;
    }

    public String getSpeedTitle() {
        return speedTitle;
    }

    public String getSpeedValue() {
        return speedValue;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSpeedMessage(String speedMessage) {
        this.speedMessage = speedMessage;
    }

    public void setSpeedName(String speedName) {
        this.speedName = speedName;
    }

    public void setSpeedTitle(String speedTitle) {
        this.speedTitle = speedTitle;
    }

    public void setSpeedValue(String speedValue) {
        this.speedValue = speedValue;
    }

    public boolean isSelected() {
        return selected;
    }
}
