/*
 * Holds the fixed label of one segment, which SegmentedControlView uses when measuring and
 * drawing.
 */
package com.meltafen.mos.widget;

/**
 * One segment of a SegmentedControlView.
 */
public class SegmentedControlItem {
    private final String name;

    public SegmentedControlItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
