package com.meltafen.mos.base;

/**
 * Holds the view a presenter drives. The view is attached by the screen in initView and detached
 * by the base screen when it is destroyed.
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
