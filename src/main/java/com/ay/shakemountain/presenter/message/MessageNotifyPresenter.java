/*
 * Loads notification messages by sending the caller's map to getNotifyData and passing a non-null
 * NotifyBean to the view's showMessageNotifyData. The request runs through RxUtils.rxScheduler(),
 * and its CommonSubscriber is registered with addSubscribe.
 */
package com.ay.shakemountain.presenter.message;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.NotifyBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class MessageNotifyPresenter extends BasePresenter<ShakeMpuntainContract.MessagNotifyView>
implements ShakeMpuntainContract.MessageNotifyPresenter{

    @Override
    public void getMessageNotifyData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getNotifyData(map)
        .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<NotifyBean>(mView) {
            @Override
            public void onNext(NotifyBean notifyBean) {
                // A null response is logged at level Constance.D instead of being shown.
                if (notifyBean!=null){
                    mView.showMessageNotifyData(notifyBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            // Errors are handled only by CommonSubscriber.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));

    }
}
