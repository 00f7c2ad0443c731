/*
 * Loads physical goods and creates orders for them, including a separate WeChat order request.
 * Each of the three methods sends the caller's map to the API from HttpManager, applies
 * RxUtils.rxScheduler(), and registers a CommonSubscriber built on mView through addSubscribe. A
 * non-null reply goes to the matching RealThingDataView method, and a null one is only logged
 * under Constance.D. The methods share nothing but mView, so the view chooses between getOrderData
 * and getWXOrderData by itself.
 */
package com.ay.shakemountain.presenter.home;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.RealThingDataBean;
import com.ay.shakemountain.model.bean.WXOrderBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class RealDataPresenter extends BasePresenter<ShakeMpuntainContract.RealThingDataView> implements ShakeMpuntainContract.RealThingDataPresenter{


    /**
     * 获取实物商品数据
     * @param map
     */
    @Override
    public void getRealThingData(Map<String,Object> map) {
        // Fetches the goods data through getRealThingData, and the whole RealThingDataBean goes to
        // showRealThingData without any check on its contents.
        addSubscribe(HttpManager.getShakeMpuntainApis().getRealThingData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<RealThingDataBean>(mView) {
                    @Override
                    public void onNext(RealThingDataBean realThingDataBean) {
                        if(realThingDataBean != null){
                            mView.showRealThingData(realThingDataBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 获取订单信息
     * @param map
     */
    @Override
    public void getOrderData(Map<String, Object> map) {
        // Requests order information through getOrderData and returns it as an OrderBean. This is
        // separate from getWXOrderData below, which uses its own endpoint and reply type.
        addSubscribe(HttpManager.getShakeMpuntainApis().getOrderData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<OrderBean>(mView) {
                    @Override
                    public void onNext(OrderBean kuaiLeShouBean) {
                        // A null OrderBean produces only a log line, so the view gets no callback
                        // and no error for that case.
                        if(kuaiLeShouBean != null){
                            mView.showOrderData(kuaiLeShouBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 获取微信订单信息
     * @param map
     */
    @Override
    public void getWXOrderData(Map<String, Object> map) {
        // Requests WeChat order information through getWXOrderData and returns a WXOrderBean to
        // showWXOrderData. Any payment step that uses it is left to the view.
        addSubscribe(HttpManager.getShakeMpuntainApis().getWXOrderData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<WXOrderBean>(mView) {
                    @Override
                    public void onNext(WXOrderBean kuaiLeShouBean) {
                        if(kuaiLeShouBean != null){
                            mView.showWXOrderData(kuaiLeShouBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors, including failed network calls, are handled only by
                        // CommonSubscriber, which was given mView.
                        super.onError(e);
                    }
                }));
    }
}
