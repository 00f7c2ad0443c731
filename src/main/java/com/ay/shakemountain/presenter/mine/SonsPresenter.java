/*
 * Requests the sons user list through getSonsUsers with the caller's map and hands each non-null
 * SonsBean to mView.showSons, leaving errors to CommonSubscriber.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.SonsBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class SonsPresenter extends BasePresenter<ShakeMpuntainContract.SonsView> implements ShakeMpuntainContract.SonsPresenter {

    @Override
    public void getSons(Map<String, Object> parameter) {
        // The subscriber is passed to addSubscribe so it is tracked with the presenter's other
        // subscriptions.
        addSubscribe(HttpManager.getShakeMpuntainApis().getSonsUsers(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<SonsBean>(mView) {
            @Override
            public void onNext(SonsBean sonsBean) {
                // A null bean skips the view and is only logged under Constance.D.
                if (sonsBean!=null){
                    mView.showSons(sonsBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are left to CommonSubscriber, which received mView at construction.
                super.onError(e);
            }
        }));
    }
}
