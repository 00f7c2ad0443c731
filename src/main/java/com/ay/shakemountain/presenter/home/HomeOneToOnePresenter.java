/*
 * Drives the one-to-one screen through three separate requests: the staff list, the video
 * signature data and the start of a video call. Each request sends the caller's map to its API
 * method and applies the RxUtils transformer. Each request delivers a non-null bean to its own
 * HomeOneToOneView callback and gives the disposable to addSubscribe. No method calls another or
 * waits for another, so any order between the signature fetch and the call start is the caller's
 * to keep. Failures are shown through CommonSubscriber.onError and then logged at error level.
 */
package com.ay.shakemountain.presenter.home;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.OneToOneStaffListBean;
import com.ay.shakemountain.model.bean.UserSigBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class HomeOneToOnePresenter extends BasePresenter<ShakeMpuntainContract.HomeOneToOneView> implements ShakeMpuntainContract.HomeOneToOnePresenter{


    @Override
    public void getHomeOneToOneDate(Map<String, Object> map) {
        // The view receives the whole OneToOneStaffListBean.
        addSubscribe(HttpManager.getShakeMpuntainApis().getOneToOneStaffListData(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<OneToOneStaffListBean>(mView) {
            @Override
            public void onNext(OneToOneStaffListBean oneToOneStaffListBean) {
                if (oneToOneStaffListBean!=null){
                    mView.showHomeOneToOneDate(oneToOneStaffListBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.showLog(Constance.E,e.getMessage());
            }
        }));
    }

    @Override
    public void getVideoSigData(Map<String, Object> map) {
        // The result is fetched through getUserRavSigData, and the returned UserSigBean goes to
        // showVideoSigData.
        addSubscribe(HttpManager.getShakeMpuntainApis().getUserRavSigData(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<UserSigBean>(mView) {
            @Override
            public void onNext(UserSigBean userSigBean) {
                if (userSigBean!=null){
                    mView.showVideoSigData(userSigBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.showLog(Constance.E,e.getMessage());
            }
        }));
    }

    @Override
    public void getVideoCallStartData(Map<String, Object> map) {
        // The result of getVideoCallStartData arrives as an EditUserInfoBean, and a null one
        // produces only a log line.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoCallStartData(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showVideoCallStartData(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.showLog(Constance.E,e.getMessage());
            }
        }));
    }
}
