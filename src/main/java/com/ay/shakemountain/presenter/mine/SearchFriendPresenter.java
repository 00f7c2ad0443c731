/*
 * Runs three independent requests for the friend search screen. Each one forwards the caller's map
 * to one API and passes the returned bean to one view method. Search results arrive as a
 * SearchFriendsBean in showSearchFriends. The follow and unfollow results both arrive as an
 * EditUserInfoBean, in showAttention and showNoAttentio. Every subscriber is registered through
 * addSubscribe and leaves errors to CommonSubscriber.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.SearchFriendsBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class SearchFriendPresenter extends BasePresenter<ShakeMpuntainContract.SearchFriendsView> implements ShakeMpuntainContract.SearchFriendsPresenter {

    @Override
    public void getSearchFriends(Map<String, Object> parameter) {
        // The search parameters come entirely from the caller; this method adds no keys of its
        // own.
        addSubscribe(HttpManager.getShakeMpuntainApis().getSearchFriendsData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<SearchFriendsBean>(mView) {
            @Override
            public void onNext(SearchFriendsBean searchFriendsBean) {
                // mView is looked up when the response arrives, so the result goes to whichever
                // view is attached then. A null bean is only logged.
                if (searchFriendsBean!=null){
                    mView.showSearchFriends(searchFriendsBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void getAttention(Map<String, Object> parameter) {
        // Follow uses getAttentionAddData, and its EditUserInfoBean response goes to
        // showAttention.
        addSubscribe(HttpManager.getShakeMpuntainApis().getAttentionAddData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showAttention(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void getNoAttention(Map<String, Object> parameter) {
        // Unfollow mirrors getAttention with the same response type but a different endpoint,
        // getCancelAttentionData, and a different view callback, showNoAttentio.
        addSubscribe(HttpManager.getShakeMpuntainApis().getCancelAttentionData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showNoAttentio(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors from either follow call go to CommonSubscriber's handling, not to a view
                // show method.
                super.onError(e);
            }
        }));
    }
}
