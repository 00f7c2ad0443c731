package com.ay.shakemountain.model.http;

import android.text.TextUtils;

import com.ay.shakemountain.base.interfaces.IBaseView;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Shared subscriber for presenter requests. onComplete does nothing, and failures reach the view
 * only through onError, with the given message or else the failure's own.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private IBaseView mView;
    private String errorMsg;

    protected CommonSubscriber(IBaseView view) {
        mView = view;
    }


    protected CommonSubscriber(IBaseView view, boolean showDialog) {
        mView = view;
    }


    protected CommonSubscriber(IBaseView view, String errorMsg) {
        mView = view;
        this.errorMsg = errorMsg;
    }


    protected CommonSubscriber(IBaseView view, String errorMsg, boolean showDialog) {
        mView = view;
        this.errorMsg = errorMsg;
    }

    @Override
    public void onComplete() {
    }


    @Override
    public void onError(Throwable e) {
        if (mView == null) {
            return;
        }
        // With no message of its own, the view is told the failure's message.
        if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
            mView.showDataError(errorMsg);
        } else {
            mView.showDataError(e.getMessage());
        }

    }

}
