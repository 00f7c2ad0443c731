/*
 * Loads the music categories for the picker. getMusicList sends the caller's map to the API's
 * getMusicListData, applies the shared scheduler transform and registers the subscription via
 * addSubscribe. A non-null MusicListBean goes to the attached view. A null body only writes a
 * debug log line. Errors reach CommonSubscriber before their message is logged.
 */
package com.ay.shakemountain.presenter.recording;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.MusicListBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

/**
 * Loads the music categories with their first tracks for the music picker.
 */
public class MusicPresenter extends BasePresenter<ShakeMpuntainContract.MusicListView> implements ShakeMpuntainContract.MusicListPresenter {
    @Override
    public void getMusicList(Map<String, Object> map) {
        addSubscribe(HttpManager.getShakeMpuntainApis().getMusicListData(map).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MusicListBean>(mView) {
                    @Override
                    public void onNext(MusicListBean musicListBean) {
                        if (musicListBean != null) {
                            mView.showMusicList(musicListBean);
                        } else {
                            LogUtil.showLog(Constance.D, "请求数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super first keeps CommonSubscriber's handling of the failure for
                        // the view. Without this call, only the log line below would remain.
                        super.onError(t);
                        LogUtil.showLog(Constance.E, t.getMessage());
                    }
                }));
    }
}
