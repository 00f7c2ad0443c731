/*
 * Loads the message list and deletes a message, each by sending the caller's map to an API call
 * through RxUtils.rxScheduler() and registering a CommonSubscriber with addSubscribe. The delete
 * callback gives the view the result together with the msg_id taken from the same map, so the view
 * knows which entry the answer concerns.
 */
package com.ay.shakemountain.presenter.message;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.MessageListBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class MessageListPresenter extends BasePresenter<ShakeMpuntainContract.MessageListView>
implements ShakeMpuntainContract.MessageListPresenter{
    @Override
    public void getMessageListData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getMessageListData(map)
        .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<MessageListBean>(mView) {
            @Override
            public void onNext(MessageListBean messageListBean) {
                // A null list is logged at level Constance.D and not shown.
                if (messageListBean!=null){
                    mView.showMessageListData(messageListBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
    }

    @Override
    public void getDeleteMessageData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().deleteMessage(map)
        .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean userInfoBean) {
                if (userInfoBean!=null){
                    // msg_id is read from the request map when the response arrives and is cast to
                    // String, so a non-String value would throw ClassCastException inside onNext.
                    // A null EditUserInfoBean skips this step without logging, unlike the list
                    // request.
                    mView.showDeleteMessage(userInfoBean, (String) map.get("msg_id"));
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));

    }
}
