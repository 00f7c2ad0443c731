/*
 * Loads the bank card list for a BankCardListView. The map goes to getBankcardListData, the stream
 * is composed with RxUtils.rxScheduler(), and the CommonSubscriber is registered via addSubscribe.
 * A non-null BankCardListBean reaches showBankCardListDeta.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.BankCardListBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class MyBankCradPresenter extends BasePresenter<ShakeMpuntainContract.BankCardListView> implements ShakeMpuntainContract.BankcardListPresenter {






    @Override
    public void getBankCardListDeta(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getBankcardListData(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<BankCardListBean>(mView) {
            @Override
            public void onNext(BankCardListBean bankCardListBean) {

                // A null list is only logged under Constance.D, and the view is not called.
                if (bankCardListBean != null){
                    mView.showBankCardListDeta(bankCardListBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }

            }

            @Override
            public void onError(Throwable t) {
                // CommonSubscriber's handling runs first; then, unlike the other presenters here,
                // the message is also logged at Constance.E. getMessage() can return null for a
                // Throwable built without a message.
                super.onError(t);
                LogUtil.showLog(Constance.E,t.getMessage());
            }
        }));
    }
}
