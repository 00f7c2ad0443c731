/*
 * Gives every screen one lifecycle: register with AppManager, inflate and bind, attach a
 * presenter, optionally join EventBus, set up the status bar, then load data; onDestroy undoes
 * each step. Subclasses supply the layout, presenter, initView and initData, and may override the
 * hooks for EventBus, keyboard handling and events. The presenter, immersionBar and context fields
 * are shared between this base and the subclass.
 */
package com.ay.shakemountain.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ay.shakemountain.base.interfaces.IBaseView;
import com.ay.shakemountain.base.interfaces.IPersenter;
import com.ay.shakemountain.ui.login.activity.LoginActivity;
import com.ay.shakemountain.utils.AppManager;
import com.ay.shakemountain.utils.PermissionUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens. onCreate order: getLayout (may run code before the content exists),
 * setContentView, view binding, afterSetContentView, presenter, initView, EventBus, status bar,
 * initData.
 */
public abstract class BaseActivity<T extends IPersenter> extends AppCompatActivity implements IBaseView {

    /**
     * Null when createPresenter returns null; every use in this class checks for that.
     */
    protected T presenter;
    /**
     * A subclass may assign its own bar in initView; onDestroy destroys whichever bar ends up
     * here.
     */
    protected ImmersionBar immersionBar;
    protected Context context;
    protected Activity activityCompat;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before getLayout runs, so subclass code in getLayout, afterSetContentView and
        // initView can already use context and activityCompat.
        context = this;
        activityCompat = this;
        // Registered before any subclass hook runs and removed as the last step of onDestroy.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayout());
        // Binding must follow setContentView because it looks views up in the content; the
        // Unbinder is kept so onDestroy can release it.
        unbinder = ButterKnife.bind(this);
        afterSetContentView(savedInstanceState);
        // A null presenter is allowed for screens without requests; attachView is then skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        // after initView: register delivers a pending sticky event at once, to handlers using its fields
        if (isUserEvent()) {
            EventBus.getDefault().register(this);
        }
        // initView may have set its own bar (MainActivity)
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        // keyboardEnable gets false unless the subclass overrides isKeyboardEnable.
        immersionBar.keyboardEnable(isKeyboardEnable()).init();
        initData();
    }

    protected abstract int getLayout();

    protected abstract T createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected void afterSetContentView(Bundle savedInstanceState) {
    }

    /**
     * Override to return true to join EventBus; otherwise onEvent and onStickyEvent never fire.
     */
    public boolean isUserEvent() {
        return false;
    }

    public boolean isKeyboardEnable() {
        return false;
    }

    /**
     * The parameter type is Object, so once registered the screen gets every event posted, of any
     * type, on the main thread; getEvent must filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        getEvent(event);
    }

    /**
     * Sticky delivery also hands over an event posted before registration.
     */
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
        LoginActivity.startLoginActivity(this);
        return false;
    }

    @Override
    public void showDataError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        // Registration depends on isUserEvent, so check before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
