/*
 * Loads gold log records for a GoldCoinDataView. getGoldLogs forwards the map to the API method of
 * the same name, composes with RxUtils.rxScheduler() and registers the CommonSubscriber via
 * addSubscribe. A non-null GoldBean goes to showGoldLogs.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.GoldBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class IntegralPresenter extends BasePresenter<ShakeMpuntainContract.GoldCoinDataView> implements ShakeMpuntainContract.GoldCoinDataPresenter {


    @Override
    public void getGoldLogs(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getGoldLogs(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<GoldBean>(mView) {
            @Override
            public void onNext(GoldBean goldBean) {
                // A null GoldBean is logged under Constance.D and never shown.
                if (goldBean != null){
                    mView.showGoldLogs(goldBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable t) {
              // Error handling is left wholly to CommonSubscriber.
              super.onError(t);
            }
        }));
    }
}
