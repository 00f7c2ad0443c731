/*
 * Requests the list of real gifts with the caller's map and passes the RealThingGiftBean to the
 * RealThingGiftView. A null bean is only logged. Failures are shown through
 * CommonSubscriber.onError and then logged at error level.
 */
package com.ay.shakemountain.presenter.home;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.RealThingGiftBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class HomeRealThingGiftPresenter extends BasePresenter<ShakeMpuntainContract.RealThingGiftView> implements ShakeMpuntainContract.RealThingGiftPresenter{
    @Override
    public void getRealThingGiftDate(Map<String, Object> map) {
        // The RxUtils transformer is applied before subscribing, and the disposable is given to
        // addSubscribe.
        addSubscribe(HttpManager.getShakeMpuntainApis().getRealThingGiftData(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<RealThingGiftBean>(mView) {
            @Override
            public void onNext(RealThingGiftBean realThingGiftBean) {
                if (realThingGiftBean!=null){
                    mView.showRealThingGiftDate(realThingGiftBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The log line runs after super.onError, and it runs even when the view was null.
                LogUtil.showLog(Constance.E,e.getMessage());

            }
        }));
    }
}
