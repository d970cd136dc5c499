/*
 * Statistics model with no members; it implements an empty Model interface.
 */
package com.meltafen.mos.main.statistics;

public class StatisticsModel  implements StatisticsContract.Model {

}
