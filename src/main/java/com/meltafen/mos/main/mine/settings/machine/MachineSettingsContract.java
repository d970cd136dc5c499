/*
 * Defines the three roles of the machine settings screen. The Model exposes each device operation
 * as an Observable. The Presenter takes plain calls from the screen and subscribes to them. The
 * View receives a success and an error callback for each read, a success callback for each write,
 * and general progress and error hooks.
 */
package com.meltafen.mos.main.mine.settings.machine;

import android.graphics.Point;

import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface MachineSettingsContract {
    /**
     * getLimit and setLimit carry the limit as an Integer rather than a boolean, so the Presenter
     * must convert it. setGear returns Integer while getGear returns a Point.
     */
    interface Model {
        /**
         * 获取刀布幅度
         *
         * @return 刀布幅度
         */
        Observable<Integer> getWideFormat();

        /**
         * 设置刀布幅度
         *
         * @param newWideFormat 刀布幅度
         * @return 刀布幅度
         */
        Observable<Integer> setWideFormat(int newWideFormat);

        /**
         * 获取刀布原点
         *
         * @return 刀布原点
         */
        Observable<Point> getGear();

        /**
         * 设置刀布原点
         *
         * @return 刀布原点
         */
        Observable<Integer> setGear(Point newGear);

        /**
         * 获取限位状态
         *
         * @return 限位状态
         */
        Observable<Integer> getLimit();

        /**
         * 关闭/打开刀布限位
         *
         * @param limitStatus 限位状态
         * @return 限位状态
         */
        Observable<Integer> setLimit(boolean limitStatus);

        /**
         * 设备复位
         *
         * @return 设备复位
         */
        Observable<Integer> deviceReset();
    }

    /**
     * Every method returns nothing; results reach the screen only through the View callbacks.
     */
    interface Presenter {
        /**
         * 获取刀布幅度
         */
        void getWideFormat();

        /**
         * 设置刀布幅度
         * @param newWideFormat 刀布幅度
         */
        void setWideFormat(int newWideFormat);

        /**
         * 获取刀布原点
         */
        void getGear();

        /**
         * 设置刀布原点
         *
         * @param newGear 刀布原点
         */
        void setGear(Point newGear);

        /**
         * 获取限位状态
         */
        void getLimit();

        /**
         * 设置刀布限位
         * @param newLimit 限位状态
         */
        void setLimit(boolean newLimit);

        /**
         * 设备复位
         */
        void deviceReset();
    }

    /**
     * The activity starts the next read from each read callback, so every read should end in
     * exactly one of its success or error callbacks. The activity answers onDeviceReset by calling
     * the Presenter's deviceReset.
     */
    interface View extends BaseView {

        /**
         * 获取刀布幅度成功
         */
        void onGetWideFormat(int newWideFormat);

        /**
         * 获取刀布幅度错误
         *
         * @param errorMsg 错误信息
         */
        void onGetWideFormatError(String errorMsg);

        /**
         * 获取刀布原点成功
         *
         * @param newGear 设备原点
         */
        void onGetGear(Point newGear);

        /**
         * 获取刀布原点错误
         *
         * @param errorMsg 错误信息
         */
        void onGetGearError(String errorMsg);

        /**
         * 获取限位状态
         *
         * @param newLimit 限位状态
         */
        void onGetLimit(boolean newLimit);

        /**
         * 获取限位状态错误
         *
         * @param errorMsg 错误信息
         */
        void onGetLimitError(String errorMsg);

        /**
         * 设备重置
         */
        void onDeviceReset();

        /**
         * 设置刀布幅度成功
         */
        void onSetWideFormat(int newWideFormat);

        /**
         * 设置刀布原点成功
         *
         * @param newGear 设备原点
         */
        void onSetGear(Point newGear);

        /**
         * 设置限位成功
         *
         * @param newLimit 限位状态
         */
        void onSetLimit(boolean newLimit);

        /**
         * 显示加载中弹窗
         */
        void showProgress();

        /**
         * 隐藏加载中弹窗
         */
        void hideProgress();

        /**
         * 错误提示
         *
         * @param errorMsg 错误信息
         */
        void onError(String errorMsg);

    }
}
