/*
 * Loads the people who commented by sending the caller's map to getCommentPeopleData and passing
 * the CommentPeopleBean to the view's showMessageCommentPeopleDate. The subscriber goes through
 * RxUtils.rxScheduler() and is registered with addSubscribe.
 */
package com.ay.shakemountain.presenter.message;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.CommentPeopleBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class MessageCommentPresenter extends BasePresenter<ShakeMpuntainContract.MessageCommentPropleView>
        implements ShakeMpuntainContract.MessageCommentProplePresenter{
    @Override
    public void getMessageCommentPeopleDate(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getCommentPeopleData(map)
        .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<CommentPeopleBean>(mView) {
            @Override
            public void onNext(CommentPeopleBean bean) {
                // A null bean is not shown; it is logged at level Constance.D instead, so an empty
                // response still leaves a trace.
                if (bean!=null){
                    mView.showMessageCommentPeopleDate(bean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }
            // Errors go only to CommonSubscriber.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));

    }
}
