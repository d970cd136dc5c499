/*
 * Implements the pad pager Model interface, which declares no methods.
 */
package com.meltafen.mos.main.mine.settings.padpager;

public class PadPagerModel implements PadPagerContract.Model {

}
