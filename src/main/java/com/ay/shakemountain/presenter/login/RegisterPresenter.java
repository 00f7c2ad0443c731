/*
 * Drives the registration screen by sending the register, verification-code and user-sig requests.
 * Each passes the caller's map to the matching HttpManager.getShakeMpuntainApis() call, runs it
 * through RxUtils.rxScheduler() and registers a CommonSubscriber bound to mView with addSubscribe.
 * getGode and getUserSig use the same API calls and view callbacks as in LoginPresenter. A null
 * response is dropped with no log, and errors go to CommonSubscriber.
 */
package com.ay.shakemountain.presenter.login;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.LoginBean;
import com.ay.shakemountain.model.bean.UserSigBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<ShakeMpuntainContract.RegisterView>
implements ShakeMpuntainContract.RegisterPresenter{

    @Override
    public void getRegister(Map<String, Object> map) {
        // The register response is typed as LoginBean, the same type a login response uses.
        addSubscribe(
                HttpManager.getShakeMpuntainApis()
                        .getRegister(map)//获取注册数据
                        .compose(RxUtils.rxScheduler())//进行线程绑定
                        .subscribeWith(new CommonSubscriber<LoginBean>(mView){
                            @Override
                            public void onNext(LoginBean loginBean) {
                                // Only a non-null bean reaches ShowRegister; otherwise the result
                                // is discarded without a log line.
                                if (loginBean!=null){
                                    mView.ShowRegister(loginBean);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        }));
    }

    @Override
    public void getGode(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis()
                .getSendCodeData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if (editUserInfoBean!=null){
                            mView.showCode(editUserInfoBean);
                        }
                    }

                    // Calls only super, leaving error reporting to CommonSubscriber.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    @Override
    public void getUserSig(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getUserSigData(map)
                .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<UserSigBean>(mView) {
                    @Override
                    public void onNext(UserSigBean userSigBean) {
                        if (userSigBean!=null){
                            mView.showUserSig(userSigBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }
}
