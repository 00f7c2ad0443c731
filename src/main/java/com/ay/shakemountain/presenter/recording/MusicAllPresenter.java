/*
 * Presenter for the music search screen and the single-category music screen. Each method sends
 * the caller's query map to an API call, applies the shared RxUtils scheduler transform and
 * registers the subscription through addSubscribe. A non-null result goes to the attached view. A
 * null result only writes a debug log line. Errors go first to CommonSubscriber, which was built
 * with the view, and their message is then logged.
 */
package com.ay.shakemountain.presenter.recording;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.MusicSearchBean;
import com.ay.shakemountain.model.bean.MusicShowListBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

/**
 * Searches music and pages through one music category ("view all").
 */
public class MusicAllPresenter extends BasePresenter<ShakeMpuntainContract.MusicSearchDataView> implements ShakeMpuntainContract.MusicSearchDataPresenter {
    @Override
    public void getMusicSearchData(Map<String, Object> map) {
        // The map is passed to the API unchanged. Nothing here checks its keys, so the caller
        // decides the search term and any paging values.
        addSubscribe(HttpManager.getShakeMpuntainApis().getMusicSearchData(map).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MusicSearchBean>(mView) {
                    @Override
                    public void onNext(MusicSearchBean musicSearchBean) {
                        // When the body is null the view is not called at all, so the screen keeps
                        // whatever it showed before.
                        if (musicSearchBean != null) {
                            mView.showMusicSearchData(musicSearchBean);
                        } else {
                            LogUtil.showLog(Constance.D, "请求数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so that CommonSubscriber handles the failure
                        // for the view. Only after that is the message logged at error level. That
                        // message may be null, since Throwable.getMessage can return null.
                        super.onError(t);
                        LogUtil.showLog(Constance.E, t.getMessage());
                    }
                }));
    }

    @Override
    public void getMusicListData(Map<String, Object> map) {
        // The one-category list is the API's music_show_list (the API's getMusicListData is the
        // category overview).
        addSubscribe(HttpManager.getShakeMpuntainApis().getMusicShowListData(map).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MusicShowListBean>(mView) {
                    @Override
                    public void onNext(MusicShowListBean musicShowListBean) {
                        if (musicShowListBean != null) {
                            // The view receives a MusicShowListBean here, not the MusicListBean
                            // type that MusicPresenter hands to the picker.
                            mView.showMusicListData(musicShowListBean);
                        } else {
                            LogUtil.showLog(Constance.D, "请求数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtil.showLog(Constance.E, t.getMessage());
                    }
                }));
    }
}
