/*
 * Fetches the service-agreement data by sending the caller's map to getServiceAgreementData, and
 * hands a non-null UserPrivacyBean to the view's showUserSing. The subscriber runs through
 * RxUtils.rxScheduler() and is registered with addSubscribe.
 */
package com.ay.shakemountain.presenter.login;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.UserPrivacyBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class UserPrivacyPresenter extends BasePresenter<ShakeMpuntainContract.UserPrivacyBeanView>
implements ShakeMpuntainContract.UserPrivacyBeanPresenter{
    @Override
    public void getUserSing(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getServiceAgreementData(map)
        .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<UserPrivacyBean>(mView) {
            @Override
            public void onNext(UserPrivacyBean userPrivacyBean) {
                if (userPrivacyBean!=null){
                    mView.showUserSing(userPrivacyBean);
                }
            }

            // CommonSubscriber handles the error first, and then the message is also logged at
            // level Constance.E. t.getMessage() can be null for a Throwable built without a
            // message.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.showLog(Constance.E,t.getMessage());
            }
        }));
    }
}
