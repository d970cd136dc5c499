/*
 * Statistics presenter adding nothing beyond BasePresenter, over an empty contract.
 */
package com.meltafen.mos.main.statistics;

import com.meltafen.mos.base.BasePresenter;

public class StatisticsPresenter extends BasePresenter<StatisticsContract.View> implements StatisticsContract.Presenter {

}
