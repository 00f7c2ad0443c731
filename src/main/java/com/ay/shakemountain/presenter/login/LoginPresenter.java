/*
 * Sends the login screen's requests: login, verification code, user sig, video sig, online status
 * and whether the user is in a video room. Each one is built the same way: the caller's map goes
 * to the matching call on HttpManager.getShakeMpuntainApis(), the stream passes through
 * RxUtils.rxScheduler(), and a CommonSubscriber bound to mView is registered through addSubscribe.
 * A non-null response is forwarded to one show method on the view, and errors are left to
 * CommonSubscriber. Nothing here chains one request to another, so any dependency between results
 * is up to the caller.
 */
package com.ay.shakemountain.presenter.login;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.LoginBean;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.UserSigBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class LoginPresenter extends BasePresenter<ShakeMpuntainContract.LoginView>
        implements ShakeMpuntainContract.LoginPresenter {
    //登录
    @Override
    public void getLogin(Map<String, Object> map) {
        // subscribeWith returns the same CommonSubscriber it was given, and that subscriber is
        // what addSubscribe receives. The map is passed unchanged as the request parameters.
        addSubscribe(
                HttpManager.getShakeMpuntainApis()
                        .getLoginData(map)//获取登录数据
                        .compose(RxUtils.rxScheduler())//进行线程绑定
                        .subscribeWith(new CommonSubscriber<LoginBean>(mView){
                            @Override
                            public void onNext(LoginBean loginBean) {
                                // A null LoginBean is dropped silently: the view gets no ShowLogin
                                // call and nothing is logged.
                                if (loginBean!=null){
                                    mView.ShowLogin(loginBean);
                                }
                            }

                            // Overridden only to call super, so failures are handled entirely by
                            // CommonSubscriber with the view it was built with.
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        }));

    }

    @Override
    public void getGode(Map<String, Object> map) {
        // Uses getSendCodeData, the same API call that RegisterPresenter.getGode makes, and
        // reports an EditUserInfoBean through the view's showCode.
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

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
    }

    @Override
    public void getUserSig(Map<String, Object> map) {
        // This method and getVideoSigData both deliver a UserSigBean, but they use different API
        // calls (getUserSigData here, getUserRavSigData there) and different view methods, so the
        // two results stay apart.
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

    @Override
    public void getVideoSigData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getUserRavSigData(map)
                .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<UserSigBean>(mView) {
                    @Override
                    public void onNext(UserSigBean sigBean) {
                       // Unlike getLogin, a null result here is logged at level Constance.D rather
                       // than ignored, though the view still gets no call.
                       if (sigBean!=null){
                           mView.showVideoSigData(sigBean);
                       }else {
                           LogUtil.showLog(Constance.D,"请求失败");
                       }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    @Override//获取用户在线状态
    public void getUserStatus(Map<String, Object> map) {
        // The online status arrives as an OrderBean and is handed to showUserStatus; a null one is
        // only logged.
        addSubscribe(HttpManager.getShakeMpuntainApis().getUserStatus(map)
                .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<OrderBean>(mView) {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        if (orderBean!=null){
                            mView.showUserStatus(orderBean);
                        }else {
                            LogUtil.showLog(Constance.D,"请求失败");
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    @Override//判断是否自己在视频房间中
    public void getVideoInRoom(Map<String, Object> map) {
        // The answer comes back as an EditUserInfoBean, and a null one is dropped without logging.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoInRoom(map)
                .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean infoBean) {
                        if (infoBean!=null){
                            mView.showVideoInRoom(infoBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }
}
