package com.meltafen.mos.main.testCategory;

/**
 * Only the enum constants are shown here; this file gives no place that reads them.
 */
public enum ListAction {
    ListActionNone,
    ListActionSearch,
}
