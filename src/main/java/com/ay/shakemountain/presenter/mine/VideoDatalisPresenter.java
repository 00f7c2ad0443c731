/*
 * Serves the video detail screen with eight independent requests. Each request forwards the
 * caller's map to one API and hands the returned bean to one matching view method. Detail,
 * first-page comments and further comments each have their own bean type: VideoShowBean,
 * ShowCommentBean and MoreCommentBean. Adding a comment, liking, unliking and deleting the video
 * all return EditUserInfoBean, but each goes to its own callback, so the view can tell the actions
 * apart. Every subscriber is registered through addSubscribe. In each one, a null result is only
 * logged and errors are left to CommonSubscriber.
 */
package com.ay.shakemountain.presenter.mine;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.MoreCommentBean;
import com.ay.shakemountain.model.bean.ShowCommentBean;
import com.ay.shakemountain.model.bean.VideoShowBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class VideoDatalisPresenter extends BasePresenter<ShakeMpuntainContract.VideoDatalisView> implements ShakeMpuntainContract.VideoDatalisPresenter {


    @Override
    public void getVideoDatalis(Map<String, Object> parameter) {
        // Loads the video itself from getVideoShowData; the result goes to showVideoDatalis.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoShowData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<VideoShowBean>(mView) {
            @Override
            public void onNext(VideoShowBean videoShowBean) {
                // mView is read when the response arrives, not when the request is sent.
                if (videoShowBean!=null){
                    mView.showVideoDatalis(videoShowBean);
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
    public void getCommentData(Map<String, Object> parameter) {

            // The first batch of comments comes from getShowCommentData. Later batches use
            // getMoreCommentData, which has a separate bean and callback, so the view can treat
            // the first load and appending differently.
            addSubscribe(HttpManager.getShakeMpuntainApis().getShowCommentData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ShowCommentBean>(mView) {
                @Override
                public void onNext(ShowCommentBean showCommentBean) {
                    if (showCommentBean!=null){
                        mView.showCommentData(showCommentBean);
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
    public void getMoreCommentData(Map<String, Object> parameter) {
        // Which page or offset is fetched depends only on the keys the caller puts in the map;
        // this presenter keeps no paging state.
        addSubscribe(HttpManager.getShakeMpuntainApis().getMoreCommentData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<MoreCommentBean>(mView) {
            @Override
            public void onNext(MoreCommentBean moreCommentBean) {
                if (moreCommentBean!=null){
                    mView.showMoreCommentData(moreCommentBean);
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

    /**
     * Sends a new comment. The result arrives in showEditCommentData.
     */
    @Override
    public void getEditCommentData(Map<String, Object> parameter) {
        // The comment text and target come from the caller's map, which is forwarded to
        // getCommentVideoAddData unchanged.
        addSubscribe(HttpManager.getShakeMpuntainApis().getCommentVideoAddData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showEditCommentData(editUserInfoBean);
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
    public void getLikeData(Map<String, Object> parameter) {
        // Like and unlike hit separate endpoints, getVideoLoveAddData and getVideoLoveDelData. The
        // view learns which one finished from the callback, showLikeData or showCancelLike, since
        // both return EditUserInfoBean.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoLoveAddData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showLikeData(editUserInfoBean);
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
    public void getCancelLike(Map<String, Object> parameter) {
        // Nothing here checks whether the video is currently liked, so the view decides which of
        // the two calls to make.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoLoveDelData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showCancelLike(editUserInfoBean);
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
    public void getVideoDelData(Map<String, Object> parameter) {
        // Deletion goes through getVideoDelData, and a non-null response reaches showVideoDelData.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoDelData(parameter).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showVideoDelData(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求数据失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                // As in the other requests, a failure is handled by CommonSubscriber and the
                // matching show method does not run.
                super.onError(e);
            }
        }));
    }
}
