/*
 * Names two list actions: none, and search.
 */
package com.meltafen.mos.main.testCategory;

public enum ListAction {
    ListActionNone,
    ListActionSearch,
}
