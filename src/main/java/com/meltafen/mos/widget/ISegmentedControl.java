/*
 * Gives a segmented control's item count, and the name and item at each position.
 */
package com.meltafen.mos.widget;

public interface ISegmentedControl {
    public int getCount();

    public String getName(int position);

    public SegmentedControlItem getItem(int position);
}
