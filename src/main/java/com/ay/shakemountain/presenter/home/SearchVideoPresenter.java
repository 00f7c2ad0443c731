/*
 * Runs a video search. The caller's map goes to getSearchVideoData, with RxUtils.rxScheduler()
 * applied and a CommonSubscriber built on mView registered through addSubscribe. A non-null
 * SearchVideoBean goes to showSearchVideoData, and a null one is only logged under Constance.D.
 */
package com.ay.shakemountain.presenter.home;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.SearchVideoBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class SearchVideoPresenter extends BasePresenter<ShakeMpuntainContract.SearchVideoDataView> implements ShakeMpuntainContract.SearchVideoDataPresenter {

    /**
     * 搜索视频
     * @param map
     */
    @Override
    public void getSearchVideoData(Map<String, Object> map) {
        // The search terms and paging come only from the map. Each call starts its own
        // subscription, and earlier searches are not cancelled here.
        addSubscribe(HttpManager.getShakeMpuntainApis().getSearchVideoData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<SearchVideoBean>(mView) {
                    @Override
                    public void onNext(SearchVideoBean searchVideoBean) {
                        if(searchVideoBean != null){
                            mView.showSearchVideoData(searchVideoBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
