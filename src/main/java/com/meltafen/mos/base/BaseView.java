package com.meltafen.mos.base;

import autodispose2.AutoDisposeConverter;

/**
 * Methods a screen offers: show or hide progress, report an error message, and give an AutoDispose
 * converter tied to its lifecycle.
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void onError(String error);
}
