/*
 * Sends a bank-card untie request through getBankcardUntiedData with the caller's map and passes a
 * non-null EditUserInfoBean result to mView.showUntiedBankCardData.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class UntiedBankCardPresenter extends BasePresenter<ShakeMpuntainContract.UntiedBankCardView> implements ShakeMpuntainContract.UntiedBankCardPresenter {


    @Override
    public void getUntiedBankCard(Map<String, Object> parameter) {
        // The parameter map is forwarded unchanged; the card being untied is identified only by
        // what the caller puts in it.
        addSubscribe(HttpManager.getShakeMpuntainApis().getBankcardUntiedData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                // mView is read on arrival of the response. A null result is only logged.
                if (editUserInfoBean!=null){
                    mView.showUntiedBankCardData(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to CommonSubscriber, and showUntiedBankCardData is not called for
                // them.
                super.onError(e);
            }
        }));
    }
}
