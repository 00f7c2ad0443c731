/*
 * Requests an upload signature. getUgcDeta sends the caller's map to the API's getUgcSig, applies
 * the shared scheduler transform and registers the subscription through addSubscribe. A non-null
 * UserSigBean is handed to the attached view. A null body only writes a debug log line. Errors
 * reach CommonSubscriber before their message is logged.
 */
package com.ay.shakemountain.presenter.recording;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.UserSigBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

/**
 * Fetches the upload signature for publishing a recorded video.
 */
public class UgcPresenter extends BasePresenter<ShakeMpuntainContract.UgcView> implements ShakeMpuntainContract.UgcPresenter {
    @Override
    public void getUgcDeta(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getUgcSig(map).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<UserSigBean>(mView) {
                    @Override
                    public void onNext(UserSigBean userSigBean) {
                        if (userSigBean != null) {
                            // The signature is not kept in the presenter; it only passes through
                            // to the view.
                            mView.showUgcData(userSigBean);
                        } else {
                            LogUtil.showLog(Constance.D, "请求数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtil.showLog(Constance.E, t.getMessage());
                    }
                }));
    }
}
