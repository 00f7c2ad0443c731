/*
 * Fetches user information through getUserInfoData with the caller's map and shows each non-null
 * UserInfoBean through mView.showUserInfo, leaving errors to CommonSubscriber.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.UserInfoBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class UserInfoPresenter extends BasePresenter<ShakeMpuntainContract.UserInfoView> implements ShakeMpuntainContract.UserInfoPresenter {


    @Override
    public void getUserInfp(Map<String, Object> parameter) {
        // The subscriber returned by subscribeWith is registered through addSubscribe like every
        // request in these presenters.
        addSubscribe(HttpManager.getShakeMpuntainApis().getUserInfoData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
            @Override
            public void onNext(UserInfoBean userInfoBean) {
                // The view is looked up when data arrives. A null bean produces only a log line
                // under Constance.D.
                if (userInfoBean!=null){
                    mView.showUserInfo(userInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are left to CommonSubscriber, which was given mView.
                super.onError(e);
            }
        }));
    }
}
