package com.ay.shakemountain.base.interfaces;

/**
 * Common supertype of every screen contract View. CommonSubscriber reports request errors here.
 */
public interface IBaseView {

    void showDataError(String errorMsg);
}
