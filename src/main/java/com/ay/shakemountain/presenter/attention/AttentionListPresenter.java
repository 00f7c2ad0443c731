/*
 * Loads the attention list and cancels an attention through the shared API, passing each result to
 * the AttentionListView. Each method sends the caller's map unchanged, applies the RxUtils
 * scheduler transformer, subscribes a CommonSubscriber and hands the resulting disposable to
 * addSubscribe. A null result is only logged, and failures reach the view through
 * CommonSubscriber.onError.
 */
package com.ay.shakemountain.presenter.attention;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.AttentionListBean;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class AttentionListPresenter extends BasePresenter<ShakeMpuntainContract.AttentionListView> implements ShakeMpuntainContract.AttentionListPresenter {
    @Override
    public void getAttentionListDat(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getAttentionData(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<AttentionListBean>(mView) {
            @Override
            public void onNext(AttentionListBean attentionListBean) {
                // A null bean produces only a debug log, so the view is never told of it.
                if (attentionListBean!=null){
                    mView.showAttentionListData(attentionListBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            // The override only delegates, so the view shows CommonSubscriber's message: the
            // failure's own message, because no custom text was given.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void getCancelAttention(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getCancelAttentionData(map).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if (editUserInfoBean!=null){
                            // The map's "he_uqid" value is cast to String and passed back along
                            // with the result. A value of another type throws ClassCastException
                            // here, and a missing key passes null.
                            mView.showCancelAttention(editUserInfoBean, (String) map.get("he_uqid"));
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
