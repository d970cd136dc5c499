/*
 * Declares the three layers of the daoya settings screen: view callbacks, presenter actions and
 * model Observables.
 */
package com.meltafen.mos.main.mine.settings.daoya;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface DaoyaSettingsContract {

    interface View extends BaseView {

        /**
         * rowNumber is the 1-based row number as text.
         */
        void onDaoyaName(DefultRresult rresult, String daoyaName, String rowNumber);

        void onDaoyaValue(DefultRresult rresult, String daoyaValue, String rowNumber);

        void onPlayDaoya(DefultRresult rresult, String daoyaName, String rowNumber);

        /**
         * position is a 0-based row index, and the activity ignores daoya.
         */
        void onBluetoothDaoya(int daoya, int position);
    }

    interface Presenter {

        void setdaoyaName(String userId, String type, String daoyaName, String rowNumber);

        void setdaoyaValue(String userId, String type, String daoyaValue, String rowNumber);

        void setPlayDaoya(String userId, String daoyaName, String daoyaPressure, String rowNumber);

        /**
         * position is the 0-based position of the tapped row.
         */
        void setBluetoothKnifePressure(int pressure, int position);

    }

    interface Model {

        Observable<DefultRresult> setdaoyaName(String userId, String type, String daoyaName, String rowNumber);

        Observable<DefultRresult> setdaoyaValue(String userId, String type, String daoyaValue, String rowNumber);

        Observable<DefultRresult> setPlayDaoya(String userId, String daoyaName, String daoyaPressure, String rowNumber);

        /**
         * Unlike the other model calls, this one emits an Integer rather than a DefultRresult.
         */
        Observable<Integer> setKnifePressure(int pressure);

    }
}
