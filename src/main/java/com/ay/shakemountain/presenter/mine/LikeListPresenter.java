/*
 * Loads a liked list for a LikeListDataView. getLikeListData sends the map to the API's
 * getLikeListData, composes with RxUtils.rxScheduler() and registers the CommonSubscriber via
 * addSubscribe. A non-null LikeListBean reply goes to showLikeListData.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.LikeListBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class LikeListPresenter extends BasePresenter<ShakeMpuntainContract.LikeListDataView> implements ShakeMpuntainContract.LikeListDataPresenter {




    @Override
    public void getLikeListData(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getLikeListData(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<LikeListBean>(mView) {
            @Override
            public void onNext(LikeListBean likeListBean) {
                // A null list is logged under Constance.D and not passed to the view.
                if (likeListBean != null){
                    mView.showLikeListData(likeListBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            @Override
            public void onError(Throwable t) {
               // There is no handling beyond CommonSubscriber's own.
               super.onError(t);
            }
        }));
    }
}
