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
         * type is the 1-based row number as text.
         */
        void onDaoyaName(DefultRresult rresult, String daoyaName, String type);

        void onDaoyaValue(DefultRresult rresult, String daoyaValue, String type);

        void onPlayDaoya(DefultRresult rresult, String type, String dao);

        /**
         * daoyaType is a 0-based row index, and the activity ignores daoya.
         */
        void onBluetoothDaoya(int daoya, int daoyaType);
    }

    interface Presenter {

        void setdaoyaName(String user_id, String type, String daoyaName, String dao);

        void setdaoyaValue(String user_id, String type, String daoyaValue, String dao);

        void setPlayDaoya(String user_id, String daoyaName, String daoyaPressure, String daoyaType);

        /**
         * daoyaType is the 0-based position of the tapped row.
         */
        void setBluetoothKnifePressure(int pressure, int daoyaType);

    }

    interface Model {

        Observable<DefultRresult> setdaoyaName(String user_id, String type, String daoyaName, String dao);

        Observable<DefultRresult> setdaoyaValue(String user_id, String type, String daoyaValue, String dao);

        Observable<DefultRresult> setPlayDaoya(String user_id, String daoyaName, String daoyaPressure, String daoyaType);

        /**
         * Unlike the other model calls, this one emits an Integer rather than a DefultRresult.
         */
        Observable<Integer> setKnifePressure(int pressure);

    }
}
