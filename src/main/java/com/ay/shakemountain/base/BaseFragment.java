/*
 * Gives each fragment the same setup pattern as the activity base, but tied to the view:
 * onCreateView inflates, binds, attaches the presenter, runs initView with the root, joins
 * EventBus when asked and runs initData, and onDestroyView undoes it. Because teardown runs per
 * view, a fragment whose view is rebuilt goes through the whole setup again, including a new
 * presenter from createPresenter.
 */
package com.ay.shakemountain.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ay.shakemountain.base.interfaces.IBaseView;
import com.ay.shakemountain.base.interfaces.IPersenter;
import com.ay.shakemountain.ui.login.activity.LoginActivity;
import com.ay.shakemountain.utils.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab/page fragments. context is set on attach (getLayout may use it); the view is
 * inflated, bound, then presenter, initView(root), EventBus and initData follow.
 */
public abstract class BaseFragment<T extends IPersenter> extends Fragment implements IBaseView {

    protected T presenter;
    protected Context context;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Never cleared, since onDetach is not overridden; getLayout, startLogin and showDataError
        // read it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container itself.
        View rootView = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(rootView);
        // after initView: register delivers a pending sticky event at once, to handlers using its fields
        if (isUserEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        return rootView;
    }

    protected abstract int getLayout();

    protected abstract T createPresenter();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    public boolean isUserEvent() {
        return false;
    }

    /**
     * Subscribed to Object, so a registered fragment receives every posted event; getEvent has to
     * filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        getEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEvent(Object event) {
        getStickyEvent(event);
    }

    protected void getEvent(Object event) {
    }

    protected void getStickyEvent(Object event) {
    }

    /**
     * True when logged in; otherwise opens the login screen and returns false.
     */
    protected boolean startLogin() {
        if (UserInfo.getInstance().isLogin()) {
            return true;
        }
        // Uses the attached context, so it needs onAttach to have run.
        LoginActivity.startLoginActivity(context);
        return false;
    }

    @Override
    public void showDataError(String errorMsg) {
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown runs in the reverse order of setup: EventBus first, then the presenter, then
        // the view binding.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
