/*
 * Loads a friend list for an AddFriendView. getAddFriendData passes the query map to
 * getFriendListBean, runs the stream through RxUtils.rxScheduler() and registers the
 * CommonSubscriber via addSubscribe. The view method called is showAddFriendData, which receives
 * the FriendListBean as returned.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.FriendListBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class AddFriendPresenter extends BasePresenter<ShakeMpuntainContract.AddFriendView> implements ShakeMpuntainContract.AddFriendPresenter {


    @Override
    public void getAddFriendData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getFriendListBean(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<FriendListBean>(mView) {
            @Override
            public void onNext(FriendListBean friendListBean) {
                // A null reply is logged under Constance.D instead of being shown.
                if (friendListBean != null){
                    mView.showAddFriendData(friendListBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }
            }

            @Override
            public void onError(Throwable t) {
               // Error handling is left entirely to CommonSubscriber.
               super.onError(t);
            }
        }));
    }
}
