/*
 * Starts two kinds of recharge order, each a separate request with its own result type.
 * getRechargeWXData calls getGoldRechargeData and delivers a WXOrderBean to showRechargeWXData.
 * showRechargeZFBData calls getGoldRechargeDataZFb and delivers an OrderBean to the view method of
 * the same name. Each call registers its own subscriber through addSubscribe, and nothing here
 * stops both requests from running at once.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.WXOrderBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class RechargeRMBPresenter extends BasePresenter<ShakeMpuntainContract.RechargeRMBView> implements ShakeMpuntainContract.RechargeRMBPresenter {

    @Override
    public void getRechargeWXData(Map<String, Object> parameter) {
        // The caller's map is passed straight to getGoldRechargeData, so its keys must be whatever
        // that endpoint expects.
        addSubscribe(HttpManager.getShakeMpuntainApis().getGoldRechargeData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<WXOrderBean>(mView) {
            @Override
            public void onNext(WXOrderBean wxOrderBean) {
                // A null order reaches only the log, and the view gets no callback for it.
                if (wxOrderBean!=null){
                    mView.showRechargeWXData(wxOrderBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));

    }


    /**
     * Despite its show prefix, this method sends a request. The view method with the same name
     * receives the resulting OrderBean later.
     */
    @Override
    public void showRechargeZFBData(Map<String, Object> parameter) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getGoldRechargeDataZFb(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<OrderBean>(mView) {
            @Override
            public void onNext(OrderBean orderBean) {
                if (orderBean!=null){
                    mView.showRechargeZFBData(orderBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are left to CommonSubscriber. The view's showRechargeZFBData runs only
                // from onNext.
                super.onError(e);
            }
        }));
    }
}
