/*
 * Backs the fan-list screen: it loads the fan list and follows or unfollows a member. Each request
 * sends the caller's map to an API call, runs it through RxUtils.rxScheduler() and registers a
 * CommonSubscriber with addSubscribe. The follow and unfollow callbacks read the member id back
 * out of the same request map under the key he_uqid. They pass it to the view along with the
 * result, so the view learns which member the response is for.
 */
package com.ay.shakemountain.presenter.message;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.FanBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class MessageFanListPresenter extends BasePresenter<ShakeMpuntainContract.FanListView>
implements ShakeMpuntainContract.FanListPresenter{
    @Override//获取粉丝列表数据
    public void getFanListDate(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getFanListData(map)
        .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<FanBean>(mView) {
            @Override
            public void onNext(FanBean fanBean) {
                // A null FanBean is logged at level Constance.D and not shown.
                if (fanBean!=null){
                    mView.showFanListDate(fanBean);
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

    @Override//关注会员
    public void getAttentionData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getAttentionAddData(map)
        .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean userInfoBean) {
                if (userInfoBean!=null){
                    // The map is read when the response arrives, not when the request is sent, so
                    // a change to he_uqid in between is what the view receives. The value must be
                    // a String or null, or the cast throws ClassCastException.
                    mView.showAttentionData(userInfoBean, (String) map.get("he_uqid"));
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

    /**
     * Mirrors getAttentionData but uses getCancelAttentionData and showCancelAttention; its null
     * case logs a different message text.
     */
    @Override
    public void getCancelAttention(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getCancelAttentionData(map)
        .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean userInfoBean) {
                if (userInfoBean!=null){
                    mView.showCancelAttention(userInfoBean, (String) map.get("he_uqid"));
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
}
