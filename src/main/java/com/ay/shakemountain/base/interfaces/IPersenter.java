package com.ay.shakemountain.base.interfaces;

/**
 * A presenter the base activity/fragment hands its view to after creating it, and takes it back from
 * when the screen goes away.
 */
public interface IPersenter {

    void attachView(IBaseView view);

    void detachView();
}
