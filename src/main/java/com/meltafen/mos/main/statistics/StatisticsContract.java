/*
 * Statistics MVP roles. Only View declares methods, covering progress display and error display.
 */
package com.meltafen.mos.main.statistics;

import com.meltafen.mos.base.BaseView;

public interface StatisticsContract {

    interface View extends BaseView {

        void showProgress();

        void hideProgress();

        void onError(String message);

    }

    interface Presenter {


    }

    interface Model {


    }

}
