/*
 * Loads the virtual gift list and places gift orders for the gift screen. Both methods pass the
 * caller's map to the API from HttpManager, apply RxUtils.rxScheduler(), and subscribe a
 * CommonSubscriber built on mView through addSubscribe. Replies go to VirtualGiftView, and
 * failures to receive a usable bean are only logged under Constance.D.
 */
package com.ay.shakemountain.presenter.home;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.VirtualGiftBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class HomeVirtualGiftPresenter extends BasePresenter<ShakeMpuntainContract.VirtualGiftView> implements ShakeMpuntainContract.VirtualGiftPresenter{

    /**
     * 虚拟礼物数据
     * @param map
     */
    @Override
    public void getVirtualGiftDate(Map<String,Object> map) {
        // Requests the gift list through getVirtualGiftData with the map as given.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVirtualGiftData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<VirtualGiftBean>(mView) {
                    @Override
                    public void onNext(VirtualGiftBean virtualGiftBean) {
                        if(virtualGiftBean != null){
                            // The gift list also requires getData() to be non-null. A bean whose
                            // data is null is logged the same way as a missing bean, and
                            // showVirtualGiftDate is not called, so the view never gets a reply
                            // without data.
                            if(virtualGiftBean.getData() != null){
                                mView.showVirtualGiftDate(virtualGiftBean);
                            }else{
                                LogUtil.showLog(Constance.D,"请求失败");
                            }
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
     * 虚拟礼物订单
     * @param map
     */
    @Override
    public void getVirtualOrderData(Map<String,Object> map) {
        // Creates a gift order through getVirtualOrderData. Only a null bean is filtered out, and
        // the bean's contents are not checked before showVirtualOrderData receives it.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVirtualOrderData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if(editUserInfoBean != null){
                            mView.showVirtualOrderData(editUserInfoBean);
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

}
