/*
 * Loads the user's creations for a MyCreationDataView. getMyCtrationData forwards the map to
 * getMyCreationData, composes the stream with RxUtils.rxScheduler() and registers the
 * CommonSubscriber via addSubscribe. A non-null MyCreationBean is handed to showMyCtrationData.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.MyCreationBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class MyCtrationPresenter extends BasePresenter<ShakeMpuntainContract.MyCreationDataView> implements ShakeMpuntainContract.MyCtrationDataPresenter {


    @Override
    public void getMyCtrationData(Map<String, Object> map) {

        addSubscribe(HttpManager.getShakeMpuntainApis().getMyCreationData(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<MyCreationBean>(mView) {
            @Override
            public void onNext(MyCreationBean myCreationBean) {
                // A null reply is logged under Constance.D instead of reaching the view.
                if (myCreationBean != null){
                    mView.showMyCtrationData(myCreationBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable t) {
               // The error is left to CommonSubscriber, with no extra logging here.
               super.onError(t);
            }
        }));
    }
}
