/*
 * Empty model for the speed settings screen, created by its presenter.
 */
package com.meltafen.mos.main.mine.settings.speed;

public class SpeedSettingModel implements SpeedSettingContract.Model{
}
