/*
 * Loads the people who gave likes by sending the caller's map to getLikePeopleData and passing a
 * non-null LikePeopleBean to the view's showLikePeopleDate. The subscriber goes through
 * RxUtils.rxScheduler() and is registered with addSubscribe.
 */
package com.ay.shakemountain.presenter.message;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.LikePeopleBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class MessageLikeListPresenter extends BasePresenter<ShakeMpuntainContract.ListDateView>
        implements ShakeMpuntainContract.ListDatePresenter{
    @Override
    public void getLikePeopleDate(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getLikePeopleData(map)
        .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<LikePeopleBean>(mView) {
            @Override
            public void onNext(LikePeopleBean likePeopleBean) {
                // A null response is logged at level Constance.D and not shown.
                if (likePeopleBean!=null){
                    mView.showLikePeopleDate(likePeopleBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            // Only CommonSubscriber handles the error.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));

    }
}
