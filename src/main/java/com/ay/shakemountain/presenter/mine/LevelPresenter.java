/*
 * Loads grade data for a LevelView. Unlike the other presenters in this package, getGrades takes
 * no map and calls the API's getGrades() with no parameters. The stream is composed with
 * RxUtils.rxScheduler() and registered via addSubscribe, and a non-null LevelBean is passed to
 * showGrades.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.LevelBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

public class LevelPresenter extends BasePresenter<ShakeMpuntainContract.LevelView> implements ShakeMpuntainContract.LevelPresenter {






    @Override
    public void getGrades() {
        addSubscribe(HttpManager.getShakeMpuntainApis().getGrades().compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<LevelBean>(mView) {
            @Override
            public void onNext(LevelBean levelBean) {
                // A null LevelBean is logged under Constance.D, and showGrades is not called.
                if (levelBean != null){
                    mView.showGrades(levelBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable t) {
               // The error is left to CommonSubscriber's handling.
               super.onError(t);
            }
        }));
    }
}
