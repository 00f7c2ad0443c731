/*
 * Backs a BrokerView with three separate requests: a broker order through WX, a broker order
 * through ZFB, and the broker price. Each method sends the caller's map to its own endpoint,
 * composes with RxUtils.rxScheduler() and registers its CommonSubscriber through addSubscribe. The
 * methods share no state in this class, and nothing here fixes the order in which they are called.
 * The WX and ZFB order calls return different types, WXOrderBean and OrderBean, and report to
 * separate view methods.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.BrokerBean;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.WXOrderBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class BrokerPresenter extends BasePresenter<ShakeMpuntainContract.BrokerView> implements ShakeMpuntainContract.BrokerPresenter {



    /**
     * Requests the WX order; a non-null WXOrderBean goes to showBrokerWXData.
     */
    @Override
    public void getBrokerWXData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getBrokerForWX(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<WXOrderBean>(mView) {
            @Override
            public void onNext(WXOrderBean brokerWXBean) {
                if (brokerWXBean != null){
                    mView.showBrokerWXData(brokerWXBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
    }

    /**
     * Same flow as getBrokerWXData, but getBrokerForZFB replies with an OrderBean that goes to
     * showBrokerZFBData.
     */
    @Override
    public void getBrokerZFBData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getBrokerForZFB(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<OrderBean>(mView) {
            @Override
            public void onNext(OrderBean brokerZFBBean) {
                if (brokerZFBBean != null){
                    mView.showBrokerZFBData(brokerZFBBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));

    }

    /**
     * Fetches the broker price as a BrokerBean for showBrokerPrice.
     */
    @Override
    public void getBrokerPrice(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getBrokerPrice(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<BrokerBean>(mView) {
            @Override
            public void onNext(BrokerBean brokerBean) {
                if (brokerBean != null){
                    mView.showBrokerPrice(brokerBean);
                }else {
                    // A null price is only logged, so the view gets no showBrokerPrice call for
                    // this request.
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
    }

}
