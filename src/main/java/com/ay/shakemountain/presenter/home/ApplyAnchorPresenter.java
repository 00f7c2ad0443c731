/*
 * Sends an anchor application with the caller's map and passes the returned bean to the
 * ApplyAnchorView. A null bean is only logged. Failures are shown through CommonSubscriber.onError
 * and then logged at error level.
 */
package com.ay.shakemountain.presenter.home;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class ApplyAnchorPresenter extends BasePresenter<ShakeMpuntainContract.ApplyAnchorView> implements ShakeMpuntainContract.ApplyAnchorPresenter {
    @Override
    public void getApplyAnchorData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getApplyAnchor(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showApplyAnchorData(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The message is logged even if the view was null at construction and
                // super.onError returned early.
                LogUtil.showLog(Constance.E,e.getMessage());

            }
        }));
    }
}
