/*
 * Handles the withdraw screen with two requests. getWithDrawData forwards the caller's map to
 * getWithDrawData and passes the EditUserInfoBean result to showWithDrawData. getWithDrawList
 * takes no arguments and builds its own map from the stored user id, then passes the
 * WithDrawListBean result to showWithDrawList. Both register their subscribers through
 * addSubscribe and leave errors to CommonSubscriber.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.WithDrawListBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;
import com.ay.shakemountain.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class WithDrawPresenter extends BasePresenter<ShakeMpuntainContract.WithDrawView> implements ShakeMpuntainContract.WithDrawPresenter {


    @Override
    public void getWithDrawData(Map<String, Object> parameter) {
        // The withdraw parameters come entirely from the caller.
        addSubscribe(HttpManager.getShakeMpuntainApis().getWithDrawData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean  editUserInfoBean) {
                // A null response only logs under Constance.D and does not reach the view.
                if (editUserInfoBean!=null){
                    mView.showWithDrawData(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void getWithDrawList() {
        // A new map is built on every call, so the request carries just the one key set below.
        Map<String,Object> map= new HashMap<>();
        // The user id is read from the UserInfo singleton at call time. If it changes later, a
        // list that is already loading still uses the old id.
        map.put("uqid", UserInfo.getInstance().getUserId());
        // The subscriber returned by subscribeWith is handed to addSubscribe with the presenter's
        // other subscriptions.
        addSubscribe(HttpManager.getShakeMpuntainApis().getWithDrawList(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<WithDrawListBean>(mView) {
            @Override
            public void onNext(WithDrawListBean withDrawListBean) {
                if (withDrawListBean!=null){
                    mView.showWithDrawList(withDrawListBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are left to CommonSubscriber, and showWithDrawList runs only for a
                // non-null result.
                super.onError(e);
            }
        }));
    }
}
