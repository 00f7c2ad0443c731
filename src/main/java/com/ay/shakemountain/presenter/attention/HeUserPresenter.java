/*
 * Fetches another user's profile and adds or removes an attention to that user, reporting each
 * outcome to the HeUserInfoView. All three methods share one pattern: the map goes to the API, the
 * RxUtils transformer is applied, a CommonSubscriber delivers non-null beans to the view, and the
 * disposable is given to addSubscribe. Failures go through CommonSubscriber.onError.
 */
package com.ay.shakemountain.presenter.attention;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.HeUserInfo;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class HeUserPresenter extends BasePresenter<ShakeMpuntainContract.HeUserInfoView> implements ShakeMpuntainContract.HeUserInfoPresenter {
    @Override
    public void getHeUserInfo(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getHeUserInfo(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<HeUserInfo>(mView) {
            @Override
            public void onNext(HeUserInfo heUserInfo) {
                if (heUserInfo!=null){
                    mView.showHeUserInfo(heUserInfo);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void getAttention(Map<String, Object> map) {
        // Adding uses getAttentionAddData, and removing uses getCancelAttentionData, the same
        // endpoint AttentionListPresenter uses.
        addSubscribe(HttpManager.getShakeMpuntainApis().getAttentionAddData(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showAttention(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The message is logged even when the view was null and super.onError showed
                // nothing.
                LogUtil.showLog(Constance.D,e.getMessage());
            }
        }));
    }

    @Override
    public void getNoAttention(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getCancelAttentionData(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    // Unlike AttentionListPresenter.getCancelAttention, only the bean is passed
                    // on, not the map's user id.
                    mView.showNoAttention(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }
}
