/*
 * Requests message data by sending the caller's map to getMessageData and forwards the MessageData
 * response to the view's showMessageData. It uses the same addSubscribe, RxUtils.rxScheduler() and
 * CommonSubscriber pattern as the other presenters.
 */
package com.ay.shakemountain.presenter.message;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.MessageData;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class MessageDataPresenter extends BasePresenter<ShakeMpuntainContract.MessageDataView>
implements ShakeMpuntainContract.MessageDataPresenter{
    @Override
    public void getMessageData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getMessageData(map)
        .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<MessageData>(mView) {
            @Override
            public void onNext(MessageData messageData) {
                if (map!=null){
                    mView.showMessageData(messageData);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            // Failures are reported through CommonSubscriber only; nothing is logged here.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));

    }
}
