/*
 * Implements the phone pager Model interface, which declares no methods.
 */
package com.meltafen.mos.main.mine.settings.phonepager;

public class PhonePagerModel implements PhonePagerContract.Model {

}
