/*
 * Loads the recharge list: getRechargeListDeta sends the caller's map to getGoldRechargeListData
 * and passes each non-null RechargeListBean to mView.showRechargeListDeta.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.RechargeListBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class RechargePresenter extends BasePresenter<ShakeMpuntainContract.RechargeListView> implements ShakeMpuntainContract.RechargeListPresenter {

    @Override
    public void getRechargeListDeta(Map<String, Object> parameter) {
        // The map is forwarded unchanged. subscribeWith returns the CommonSubscriber itself, and
        // that subscriber is handed to addSubscribe with the presenter's other subscriptions.
        addSubscribe(HttpManager.getShakeMpuntainApis().getGoldRechargeListData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<RechargeListBean>(mView) {
            @Override
            public void onNext(RechargeListBean jsonObject) {
                // mView is read when the result arrives, not when the request starts, so the view
                // attached at that moment is the one updated. A null bean is only logged under
                // Constance.D.
                if (jsonObject!=null){
                    mView.showRechargeListDeta(jsonObject);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to CommonSubscriber's own handling, which was given mView in its
                // constructor; showRechargeListDeta is not called on failure.
                super.onError(e);
            }
        }));

    }
}
