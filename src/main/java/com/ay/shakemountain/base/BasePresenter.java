package com.ay.shakemountain.base;

import com.ay.shakemountain.base.interfaces.IBaseView;
import com.ay.shakemountain.base.interfaces.IPersenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the requests in flight; detaching drops the view and disposes the requests, so
 * no reply reaches a closed screen.
 */
public abstract class BasePresenter<V extends IBaseView> implements IPersenter {

    protected V mView;
    private CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IBaseView view) {
        this.mView = (V) view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
