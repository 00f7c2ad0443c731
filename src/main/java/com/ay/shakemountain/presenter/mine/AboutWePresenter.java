/*
 * Fetches the about data for an AboutWeView and hands it to that view. getAboutDeta passes the
 * caller's map unchanged to getAboutData and composes the stream with RxUtils.rxScheduler(). It
 * then registers the resulting CommonSubscriber through addSubscribe from BasePresenter, so the
 * base class holds the subscription.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.AboutBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class AboutWePresenter extends BasePresenter<ShakeMpuntainContract.AboutWeView> implements ShakeMpuntainContract.AboutPresenter {



    @Override
    public void getAboutDeta(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getAboutData(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<AboutBean>(mView) {
            @Override
            public void onNext(AboutBean aboutBean) {
                // A null AboutBean never reaches the view; it is only logged at level Constance.D.
                if (aboutBean != null){
                    mView.showAboutDeta(aboutBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                // The error goes only to CommonSubscriber's own handling, and nothing here calls
                // the view.
                super.onError(t);
            }
        }));
    }



}
