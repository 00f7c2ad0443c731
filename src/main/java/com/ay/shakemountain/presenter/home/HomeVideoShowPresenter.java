/*
 * Connects the video playback screen to the server for comments, watch records, the video list,
 * likes, follows, posting comments and coin rewards. Each method takes the caller's map unchanged
 * as the request parameters and passes it to the matching call on
 * HttpManager.getShakeMpuntainApis(). It then applies RxUtils.rxScheduler() with compose,
 * subscribes a CommonSubscriber built around mView, and hands that subscriber to addSubscribe from
 * BasePresenter. When a reply arrives, onNext passes a non-null bean to the matching show method
 * on VideoShowDataView, or writes a log line under Constance.D. No fields are declared here
 * besides the inherited mView, so the methods can be called in any order and each call subscribes
 * anew.
 */
package com.ay.shakemountain.presenter.home;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.MoreCommentBean;
import com.ay.shakemountain.model.bean.ShowCommentBean;
import com.ay.shakemountain.model.bean.VideoListBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class HomeVideoShowPresenter extends BasePresenter<ShakeMpuntainContract.VideoShowDataView> implements ShakeMpuntainContract.VideoShowDataPresenter {

    /**
     * 查看评论
     * @param map
     */
    @Override
    public void getCommentData(Map<String,Object> map) {
        // Requests the comment list through getShowCommentData with the map as given. Nothing here
        // checks the map's keys, so a missing or wrong parameter shows up only in what the server
        // sends back.
        addSubscribe(HttpManager.getShakeMpuntainApis().getShowCommentData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ShowCommentBean>(mView) {
                    @Override
                    public void onNext(ShowCommentBean showCommentBean) {
                        // A null bean never reaches the view. The else branch only logs, so the
                        // screen gets no callback at all for that reply and must not wait on one.
                        if(showCommentBean != null){
                            mView.showCommentData(showCommentBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求数据失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to CommonSubscriber, which received mView in its
                        // constructor; this override only forwards to it.
                        super.onError(e);
                    }
                }));
    }

    /**
     * 观看视频
     * @param map
     */
    @Override
    public void getVideoWatched(Map<String,Object> map) {
        // Reports a watched video through getVideoWatched. The reply is parsed as
        // EditUserInfoBean, the same result type used here for likes, follows, new comments and
        // coin rewards, so the view tells these replies apart only by which show method is called.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoWatched(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        // As in every method of this class, showVideoWatched is called only for a
                        // non-null bean, and a null one is just logged.
                        if(editUserInfoBean != null){
                            mView.showVideoWatched(editUserInfoBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求数据失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /*
     * 视频列表数据
     * @param map
     */
    @Override
    public void getVideoListData(Map<String,Object> map) {
        // Loads the video list through getVideoListData. The paging or filter values come entirely
        // from the caller's map, and the full VideoListBean is passed on without being trimmed or
        // checked for an empty list.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoListData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<VideoListBean>(mView) {
                    @Override
                    public void onNext(VideoListBean videoListBean) {
                        if(videoListBean != null){
                            mView.showVideoListData(videoListBean);
                        }else{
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
     * 点赞
     * @param map
     */
    @Override
    public void getLikeData(Map<String,Object> map) {
        // Adds a like through getVideoLoveAddData, while getCancelLike below uses
        // getVideoLoveDelData. Each reports to its own view callback, so a view that toggles a
        // like must call the method that fits the current state.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoLoveAddData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if(editUserInfoBean != null){
                            mView.showLikeData(editUserInfoBean);
                        }else{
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
     * 取消点赞
     * @param map
     */
    @Override
    public void getCancelLike(Map<String,Object> map) {
        // Removes a like. The reply goes to showCancelLike, not showLikeData, so the view can undo
        // its like state on this path alone.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoLoveDelData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if(editUserInfoBean != null){
                            mView.showCancelLike(editUserInfoBean);
                        }else{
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
     * 添加关注
     * @param map
     */
    @Override
    public void getAttentionData(Map<String,Object> map) {
        // Follows a user through getAttentionAddData, and the reply goes to showAttention.
        // Cancelling is the separate getNoAttentionData below.
        addSubscribe(HttpManager.getShakeMpuntainApis().getAttentionAddData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if(editUserInfoBean != null){
                            mView.showAttention(editUserInfoBean);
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
     * 取消关注
     * @param map
     */
    @Override
    public void getNoAttentionData(Map<String,Object> map) {
        // Unfollows through getCancelAttentionData and reports to showNoAttention. Like the follow
        // request, it carries no state here, so calling it twice sends two requests.
        addSubscribe(HttpManager.getShakeMpuntainApis().getCancelAttentionData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if(editUserInfoBean != null){
                            mView.showNoAttention(editUserInfoBean);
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
     * 查看更多评论
     * @param map
     */
    @Override
    public void getMoreCommentData(Map<String, Object> map) {
        // Fetches further comments through getMoreCommentData. The reply type is MoreCommentBean,
        // not the ShowCommentBean of getCommentData, and it goes to a separate callback.
        addSubscribe(HttpManager.getShakeMpuntainApis().getMoreCommentData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MoreCommentBean>(mView) {
                    @Override
                    public void onNext(MoreCommentBean moreCommentBean) {
                        if(moreCommentBean != null){
                            mView.showMoreCommentData(moreCommentBean);
                        }else{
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
     * 发表评论
     * @param map
     */
    @Override
    public void getEditCommentData(Map<String, Object> map) {
        // Posts a comment through getCommentVideoAddData. The reply is a generic EditUserInfoBean
        // and not a comment list, so showing the new comment needs a separate call to
        // getCommentData or getMoreCommentData.
        addSubscribe(HttpManager.getShakeMpuntainApis().getCommentVideoAddData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if(editUserInfoBean != null){
                            mView.showEditCommentData(editUserInfoBean);
                        }else{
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
     *打赏金币
     * @param map
     */
    @Override
    public void getVideoGlodData(Map<String, Object> map) {
        // Sends a coin reward for a video through getVideoGlodData. The amount and target come
        // only from the map, and the result goes to showVideoGlodData.
        addSubscribe(HttpManager.getShakeMpuntainApis().getVideoGlodData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if(editUserInfoBean != null){
                            mView.showVideoGlodData(editUserInfoBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求数据失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

}
