/*
 * Sends user-info edits for an EditUserInfoView through two endpoints, getEditUserInfoData and
 * getEditOnlineData. Both reply with EditUserInfoBean. Each method composes its call with
 * RxUtils.rxScheduler(), registers the subscriber via addSubscribe and forwards a non-null reply
 * to its own show method. The two calls are independent, and nothing here orders them.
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

public class EditUserInfoPresenter extends BasePresenter<ShakeMpuntainContract.EditUserInfoView> implements ShakeMpuntainContract.EditUserInfoPresenter {




    /**
     * Posts the caller's map to getEditUserInfoData and reports the result to showEditUserInfo.
     */
    @Override
    public void getEditUserInfo(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getEditUserInfoData(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean  editUserInfoBean) {

                if (editUserInfoBean !=null){
                    mView.showEditUserInfo(editUserInfoBean);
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
     * Posts to getEditOnlineData; the result goes to showEditOnlineData, and showEditUserInfo is
     * not called.
     */
    @Override
    public void getEditOnlineData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getEditOnlineData(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editOnlineBean) {

                // A null reply is logged under Constance.D and skips the view.
                if (editOnlineBean !=null){
                    mView.showEditOnlineData(editOnlineBean);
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
}
