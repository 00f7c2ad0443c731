/*
 * Covers the server calls made during an audio or video call: ending the call, charging for it,
 * listing the gifts available in a call, and sending a gift. Each method passes the caller's map
 * to its API call from HttpManager, applies RxUtils.rxScheduler(), and registers a
 * CommonSubscriber built on mView through addSubscribe. A non-null reply goes to the matching
 * VideoToVoiceView method, and a null one is only logged under Constance.D. This class keeps no
 * call state, so the view decides when to charge and when to end the call.
 */
package com.ay.shakemountain.presenter.home;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.VideoGiftBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class VideoToVoicePresenter extends BasePresenter<ShakeMpuntainContract.VideoToVoiceView> implements ShakeMpuntainContract.VideoToVoicePresenter{

    /**
     * 结束音视频通话
     * @param map
     */
    @Override
    public void getVideoCallEndData(Map<String,Object> map) {
        // Ends the call on the server through getVideoCallEndData. The reply is a generic
        // EditUserInfoBean, and the view gets it through showVideoCallEndData.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoCallEndData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if(editUserInfoBean != null){
                            mView.showVideoCallEndData(editUserInfoBean);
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

    /**
     * 音视频通话收费
     * @param map
     */
    @Override
    public void getVideoChargeData(Map<String,Object> map) {
        // Charges for the call through getVideoChargeData. Each invocation sends one charge
        // request with the map's values, so how often it runs during a call is set entirely by the
        // view.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoChargeData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        // When the bean is null, showVideoChargeData is not called, so a view that
                        // needs a charge result to continue the call gets no reply in that case.
                        if(editUserInfoBean != null){
                            mView.showVideoChargeData(editUserInfoBean);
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

    /**
     * 视频礼物列表
     * @param map
     */
    @Override
    public void getVideoGiftData(Map<String,Object> map) {
        // Loads the gift list for the call through getVideoGiftData. Its VideoGiftBean is passed
        // on without checking its data field, unlike the virtual gift list in
        // HomeVirtualGiftPresenter.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoGiftData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<VideoGiftBean>(mView) {
                    @Override
                    public void onNext(VideoGiftBean videoGiftBean) {
                        if(videoGiftBean != null){
                            mView.showVideoGiftData(videoGiftBean);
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

    /**
     * 视频聊天中刷礼物
     * @param map
     */
    @Override
    public void getBrushGiftData(Map<String,Object> map) {
        // Sends a gift during the call through getBrushGiftData. Which gift is sent and how many
        // come only from the map.
        addSubscribe(HttpManager.getShakeMpuntainApis().getBrushGiftData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if(editUserInfoBean != null){
                            mView.showBrushGiftData(editUserInfoBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are handled only by CommonSubscriber, which was given mView in
                        // its constructor.
                        super.onError(e);
                    }
                }));
    }
}
