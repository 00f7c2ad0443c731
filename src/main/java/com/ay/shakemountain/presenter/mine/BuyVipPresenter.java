/*
 * Backs a BuyVipView with three independent requests: a VIP order through WX, a VIP order through
 * ZFB, and the VIP price. Each method forwards its map to its own endpoint, composes the stream
 * with RxUtils.rxScheduler() and registers the CommonSubscriber through addSubscribe. Each reply
 * reaches its own show method only when it is non-null. A null reply is logged under Constance.D,
 * and errors are left to CommonSubscriber.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.BuyVipBean;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.WXOrderBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class BuyVipPresenter extends BasePresenter<ShakeMpuntainContract.BuyVipView> implements ShakeMpuntainContract.BuyVipPresenter {


    /**
     * Calls getVipForWx and delivers the WXOrderBean to showVIPWXData.
     */
    @Override
    public void getVIPWXData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getVipForWx(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<WXOrderBean>(mView) {
            @Override
            public void onNext(WXOrderBean buyVIPWXBean) {
                if (buyVIPWXBean != null){
                    mView.showVIPWXData(buyVIPWXBean);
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
     * Calls getVipForZFB, whose reply type, OrderBean, differs from the WX call's, so the view
     * receives it through a separate handler.
     */
    @Override
    public void getVIPZFBData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getVipForZFB(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<OrderBean>(mView) {
            @Override
            public void onNext(OrderBean buyVIPZFBBean) {
                if (buyVIPZFBBean != null){
                    mView.showVIPZFBData(buyVIPZFBBean);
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
     * Calls getVipPrice and delivers a BuyVipBean to showVIPPrice.
     */
    @Override
    public void getVIPPrice(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getVipPrice(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<BuyVipBean>(mView) {
            @Override
            public void onNext(BuyVipBean buyVipBean) {
                if (buyVipBean != null){
                    mView.showVIPPrice(buyVipBean);
                }else {
                    // A null price reply skips showVIPPrice and is only logged.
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
