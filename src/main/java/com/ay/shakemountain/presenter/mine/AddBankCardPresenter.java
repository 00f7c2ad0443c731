/*
 * Sends an add-bank-card request and reports the EditUserInfoBean reply to an AddBankCardView.
 * getEditUserInfo forwards the map unchanged to getAddBankCard, schedules the call with
 * RxUtils.rxScheduler() and registers the subscriber through addSubscribe.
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

public class AddBankCardPresenter extends BasePresenter<ShakeMpuntainContract.AddBankCardView> implements ShakeMpuntainContract.AddBankCardPresenter {



    @Override
    public void getEditUserInfo(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getAddBankCard(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                // A null reply only logs the failure message under Constance.D, so the view gets
                // no callback for it.
                if (editUserInfoBean != null){
                    // mView is read from the outer presenter when the reply arrives, not when the
                    // request was sent.
                    mView.showAddBankCard(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }
            @Override
            public void onError(Throwable t) {
                // There is no extra handling: the error goes to CommonSubscriber, which was built
                // with mView.
                super.onError(t);
            }
        }));
    }






}
