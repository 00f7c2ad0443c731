/*
 * Serves a CheckRecordView with four unrelated requests: the check record, a check-in, a check sub
 * request, and the service agreement. Each method forwards its map to its own endpoint, composes
 * with RxUtils.rxScheduler() and registers its CommonSubscriber via addSubscribe. Nothing here
 * stops several requests from being outstanding at once. getCheckIn and geCheckSub both return
 * EditUserInfoBean but report to different view methods, showCheckIn and showCheckSub.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.CheckRecordBean;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.UserPrivacyBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class CheckInPresenter extends BasePresenter<ShakeMpuntainContract.CheckRecordView> implements ShakeMpuntainContract.CheckRecordPresenter {
   

    /**
     * Loads the check record as a CheckRecordBean for showCheckRecordDeta.
     */
    @Override
    public void getCheckRecordDeta(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getCheckRecordData(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<CheckRecordBean>(mView) {
            @Override
            public void onNext(CheckRecordBean checkRecordBean) {
                if (checkRecordBean != null){
                    mView.showCheckRecordDeta(checkRecordBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
    }

    /**
     * Posts to getChechData, and the reply arrives as an EditUserInfoBean for showCheckIn.
     */
    @Override
    public void getCheckIn(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getChechData(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean checkInBean) {
                if (checkInBean != null){
                    mView.showCheckIn(checkInBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable t) {
               super.onError(t);
            }
        }));
    }

    /**
     * Has the same shape as getCheckIn, but posts to getChechsubData and reports through
     * showCheckSub. The view can therefore tell the two same-typed replies apart by which callback
     * fires.
     */
    @Override
    public void geCheckSub(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getChechsubData(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean checkInBean) {
                if (checkInBean != null){
                    mView.showCheckSub(checkInBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
    }


    /**
     * Fetches the service agreement as a UserPrivacyBean for showServiceAgreementData.
     */
    @Override
    public void getServiceAgreementData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getServiceAgreementData(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<UserPrivacyBean>(mView) {
            @Override
            public void onNext(UserPrivacyBean userPrivacyBean) {
                if (userPrivacyBean != null){
                    mView.showServiceAgreementData(userPrivacyBean);
                }else {
                    // A null agreement is only logged, and the view gets no callback.
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable t) {
               super.onError(t);
            }
        }));
    }
}
