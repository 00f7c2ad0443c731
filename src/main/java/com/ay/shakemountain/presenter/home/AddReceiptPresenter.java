/*
 * Submits a new receipt address with the caller's map and passes the returned bean to the
 * AddReceiptView. A null bean is only logged. A failure is shown through CommonSubscriber.onError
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

public class AddReceiptPresenter extends BasePresenter<ShakeMpuntainContract.AddReceiptView> implements ShakeMpuntainContract.AddReceiptPresenter {
    @Override
    public void getAddReceiptData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getReceiptAddressAddData(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showAddReceiptData(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // This runs after super.onError, so the view has already been told when the
                // failure is logged.
                LogUtil.showLog(Constance.E,e.getMessage());

            }
        }));
    }
}
