/*
 * Shows a vertically paged feed of short videos. It plays the video on the page that comes into
 * view, reports each view, and loads more pages as the user scrolls down or pulls to refresh.
 * Replies from HomeVideoShowPresenter come back through the show* callbacks. The presenter's like,
 * follow and comment calls take the row index from the shared fields likePosition and
 * attentionPosition, which the tap listeners set before each request. A share sheet dims the
 * window and offers WeChat, Weibo, download and report actions; Weibo results return through
 * onActivityResult to the WbShareCallback methods.
 */
package com.ay.shakemountain.ui.home.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jzvd.JzvdStd;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseFragment;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.MoreCommentBean;
import com.ay.shakemountain.model.bean.ShowCommentBean;
import com.ay.shakemountain.model.bean.VideoListBean;
import com.ay.shakemountain.presenter.home.HomeVideoShowPresenter;
import com.ay.shakemountain.ui.attention.activity.FrienDetaActivity;
import com.ay.shakemountain.ui.home.activity.OneToOneListActivity;
import com.ay.shakemountain.ui.home.activity.ReportActivity;
import com.ay.shakemountain.ui.home.activity.SerachActivity;
import com.ay.shakemountain.ui.home.activity.ShoppingActivity;
import com.ay.shakemountain.ui.home.adapter.VideoAdapter;
import com.ay.shakemountain.ui.home.video.JZVideoPlayerStandardLoopVideo;
import com.ay.shakemountain.utils.DeviceUuidFactory;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.MFileUtils;
import com.ay.shakemountain.utils.MyUtils;
import com.ay.shakemountain.utils.PermissionUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.ay.shakemountain.widget.HomeCommentPopWindow;
import com.ay.shakemountain.widget.OnViewPagerListener;
import com.ay.shakemountain.widget.PagerLayoutManager;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view contract, so every network reply arrives here, and the Weibo
 * share callback, so share outcomes can be toasted.
 */
public class HomeFragment extends BaseFragment<HomeVideoShowPresenter> implements ShakeMpuntainContract.VideoShowDataView, WbShareCallback {

    @BindView(R.id.home_recycle)
    RecyclerView homeRecycle;
    /**
     * Set to the player inside the row that was most recently started or released.
     */
    private JZVideoPlayerStandardLoopVideo jzvdStd;

    /**
     * Error code from the most recent video-list or gold reply; "0" means success.
     */
    private String mError;
    WbShareHandler shareHandler;
    private VideoAdapter mVideoAdapter;
    @BindView(R.id.serach)
    ImageView serach;
    @BindView(R.id.one_to_one)
    ImageView oneToOne;
    @BindView(R.id.null_img)
    TextView nullImg;
    /**
     * The list passed to the adapter's constructor. The like, follow and comment-count handlers
     * update rows through this list, while paging, watch reports and the tap listeners read mList.
     */
    List<VideoListBean.DataBean.ListBean> list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.shopping)
    ImageView shopping;
    /**
     * Row index of the pending like or unlike request, set by the tap listeners and read by
     * showLikeData and showCancelLike.
     */
    private int likePosition;
    private HomeCommentPopWindow popWindow;
    /**
     * WeChat API handle; it is created in getLayout and used by both WeChat share buttons.
     */
    private IWXAPI api;
    /**
     * Supplies the device id that identifies viewers who are not logged in.
     */
    private DeviceUuidFactory uuid;


    /**
     * Creates the fragment with an empty argument bundle, so getArguments() is not null later.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Besides returning the layout, this creates and registers the WeChat API that the share sheet
     * later uses through the api field.
     */
    @Override
    protected int getLayout() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, null);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        return R.layout.fragment_home;
    }

    @Override
    protected HomeVideoShowPresenter createPresenter() {
        return new HomeVideoShowPresenter();
    }


    /**
     * Installs the Weibo SDK and registers the share handler; shareHandler must exist before
     * onActivityResult or the Weibo share button is used.
     */
    private void initWeiBo() {
        WbSdk.install(getActivity(), new AuthInfo(Objects.requireNonNull(getActivity()), "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(getActivity());
        shareHandler.registerApp();
    }

    /**
     * Builds the one-page-per-screen video list and attaches a listener to each adapter action.
     * Every action except watch reporting is gated by startLogin().
     */
    @Override
    protected void initView(View view) {
        uuid = new DeviceUuidFactory(getActivity());
        list = new ArrayList<>();
        mVideoAdapter = new VideoAdapter(context, list);
        // A vertical PagerLayoutManager snaps one video per screen and reports page changes
        // through OnViewPagerListener.
        PagerLayoutManager layoutManager = new PagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        homeRecycle.setLayoutManager(layoutManager);
        homeRecycle.setAdapter(mVideoAdapter);
        // The layout manager drives playback: the first page is started once layout completes,
        // each newly selected page is played, and the page scrolled away from is paused.
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView) {
                // 自动播放第一条
                playVideo(0, itemView);
            }

            // For each selected page, this plays its video, reports it as watched, and asks for
            // the next page when the last row is reached.
            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {

                playVideo(position, itemView);
                // The viewer id is the user id when logged in, otherwise the device UUID, so views
                // are counted for anonymous users too.
                HashMap<String, Object> map = new HashMap<>();
                if (UserInfo.getInstance().isLogin()) {
                    map.put("uuid", UserInfo.getInstance().getUserId());
                } else {
                    map.put("uuid", uuid.getDeviceUuid());
                }
                map.put("watch_id", mList.get(position).getFile_id());
                presenter.getVideoWatched(map);
                // isRefresh = 2 makes reVideoList increment page and showVideoListData append the
                // results instead of replacing them.
                if (isBottom) {
                    isRefresh = 2;
                    reVideoList();
                }
            }

            // Pausing here keeps two videos from playing while the next page takes over.
            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                releaseVideo(itemView);
            }
        });
        initWeiBo();

        // Opens the share sheet for the tapped row only after startLogin() confirms a session.
        mVideoAdapter.setOnClickListener(position -> {
            // 转发
            if (startLogin()) {
                openPop(position);
            }


        });

        // Records the row in attentionPosition before requesting comments, because the comment
        // popup's send action and showEditCommentData both use that index.
        mVideoAdapter.setOnCommentClickListener(position -> {
            // 查看评论
            if (startLogin()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("file_id", mList.get(position).getFile_id());
                // attentionPosition is shared by the comment, follow and unfollow flows, so
                // whichever ran last decides which row a later reply updates.
                attentionPosition = position;
                presenter.getCommentData(map);
            }

        });
        // Sends a like request; showLikeData applies the result to the row recorded in
        // likePosition.
        mVideoAdapter.setOnMyLikeClickListener(position -> {
            HashMap<String, Object> map = new HashMap<>();
            if (startLogin()) {
                // likePosition records which row the pending like request is for. A second tap before the
                // reply arrives sends that reply to the newer row.
                likePosition = position;
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("file_id", mList.get(position).getFile_id());
                presenter.getLikeData(map);
            }
        });
        // Sends an unlike request. It shares likePosition with the like listener, and
        // showCancelLike decrements that row.
        mVideoAdapter.setNoMyLikeClickListener(position -> {
            // 取消点赞
            HashMap<String, Object> map = new HashMap<>();
            if (startLogin()) {
                likePosition = position;
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("file_id", mList.get(position).getFile_id());
                presenter.getCancelLike(map);
            }
        });
        // Sends a follow request for the row's author (he_uqid); showAttention marks the row as
        // followed using attentionPosition.
        mVideoAdapter.setOnAttentionClickListener(position -> {
            // 关注
            HashMap<String, Object> map = new HashMap<>();
            if (startLogin()) {
                attentionPosition = position;
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("he_uqid", mList.get(position).getUqid());
                presenter.getAttentionData(map);
            }
        });
        // Opens the author's profile, passing the author's id as the "myuqid" extra.
        mVideoAdapter.setOnClickHeaderListener(position -> {
            if (startLogin()) {
                Intent intent = new Intent(getActivity(), FrienDetaActivity.class);
                intent.putExtra("myuqid", mList.get(position).getUqid());
                Log.e("UQID",UserInfo.getInstance().getUserId()+"\n"+ mList.get(position).getUqid());
                startActivity(intent);
            }
        });
        // Sends an unfollow request; showNoAttention clears the follow flag on attentionPosition's
        // row.
        mVideoAdapter.setOnNoAttentionClickListener(position -> {
            HashMap<String, Object> map = new HashMap<>();
            if (startLogin()) {
                attentionPosition = position;
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("he_uqid", mList.get(position).getUqid());
                presenter.getNoAttentionData(map);
            }
        });

        // Adds pull-to-refresh last, after the list and adapter exist, because refreshing calls
        // reVideoList.
        addListener();
    }

    /**
     * Forwards every activity result to the Weibo share handler, which calls back
     * onWbShareSuccess, onWbShareCancel or onWbShareFail on this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHandler.doResultIntent(data, this);
    }

    /**
     * The first load runs with isRefresh at 0 and page at 1, so no page parameter is sent and the
     * reply replaces the list.
     */
    @Override
    protected void initData() {
        reVideoList();
    }

    /**
     * The player is looked up in the row view each time; a null view (page not laid out) starts
     * nothing.
     */
    private void playVideo(int position, View itemView) {
        if (itemView != null) {
            jzvdStd = itemView.findViewById(R.id.jzvideo);
            jzvdStd.startVideo();
        }

    }

    /**
     * Pausing uses JzvdStd's static method, which acts on the player that is currently active
     * rather than on the view passed in.
     */
    private void releaseVideo(View itemView) {
        if (itemView != null) {
            jzvdStd = itemView.findViewById(R.id.jzvideo);
            JzvdStd.goOnPlayOnPause();
        }

    }


    /**
     * Applies a video-list reply according to isRefresh: 0 replaces the list, 1 replaces it and
     * ends the refresh spinner, 2 appends a page. Every branch that handled a pull-to-refresh or a
     * next page sets isRefresh back to 0.
     */
    @Override
    public void showVideoListData(VideoListBean bean) {
        if (bean == null) return;
        mError = bean.getError();

        // Any error code other than "0" stops the spinner and shows a load-failure toast, leaving
        // the current list unchanged.
        switch (mError) {
            case "0":
                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    nullImg.setVisibility(View.GONE);
                    // The list has at least one item here, so nullImg was hidden above.
                    switch (isRefresh) {
                        case 0:

                            mList.clear();
                            mList.addAll(bean.getData().getList());
                            mVideoAdapter.setUpData(mList);

                            break;
                        case 1:
                            swipeRefresh.setRefreshing(false);
                            isRefresh = 0;
                            mList.clear();
                            mList.addAll(bean.getData().getList());
                            mVideoAdapter.setUpData(mList);
                            break;
                        // Appending keeps the rows already shown. The adapter gets the whole mList
                        // again through setUpData.
                        case 2:

                            mList.addAll(bean.getData().getList());
                            mVideoAdapter.setUpData(mList);
                            isRefresh = 0;
                            break;
                    }

                    // After each non-empty load the first video is reported as watched.
                    // onPageSelected does not fire for the first page, so it would otherwise go
                    // uncounted.
                    if (mList.size() > 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        if (UserInfo.getInstance().isLogin()) {
                            map.put("uuid", UserInfo.getInstance().getUserId());
                        } else {
                            map.put("uuid", uuid.getDeviceUuid());
                        }
                        map.put("watch_id", mList.get(0).getFile_id());
                        presenter.getVideoWatched(map);
                    }
                } else {
                    // An empty or null list. Refresh modes clear the data, while next-page mode
                    // keeps what is shown.
                    switch (isRefresh) {
                        case 0:

                            mList.clear();
                            if (bean.getData().getList() != null) mList.addAll(bean.getData().getList());
                            mVideoAdapter.setUpData(mList);

                            break;
                        case 1:
                            swipeRefresh.setRefreshing(false);
                            isRefresh = 0;
                            mList.clear();
                            if (bean.getData().getList() != null) mList.addAll(bean.getData().getList());
                            mVideoAdapter.setUpData(mList);
                            break;
                        // No more results. page is stepped back so the next scroll to the bottom
                        // asks for the same page again; for example page 3 is requested, comes
                        // back empty, and page returns to 2.
                        case 2:
                            Toast.makeText(getActivity(), "当前暂无更多视频", Toast.LENGTH_SHORT).show();
                            page = page - 1;
                            if (bean.getData().getList() != null) mList.addAll(bean.getData().getList());
                            mVideoAdapter.setUpData(mList);
                            isRefresh = 0;
                            break;
                    }
                    // Only empty or null replies reach here, so the empty-state view appears
                    // exactly when mList holds nothing after the update.
                    nullImg.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                }
                break;
            // Failure replies also end a pull-to-refresh, but they leave isRefresh and page as
            // they were.
            default:
                swipeRefresh.setRefreshing(false);
                ToastUtils.showShortToast(getActivity(), "加载失败");
                break;
        }

    }

    /**
     * Sticky events of types 3 and 8 reload the feed using the current isRefresh mode, which is
     * normally 0, so the list is replaced from the first page.
     */
    @Override
    public void onStickyEvent(Object event) {
        super.onStickyEvent(event);
        if (event instanceof EventModel) {

            // Only EventModel events are checked; other types and other message codes are ignored.
            switch (((EventModel) event).getMessageType()) {
                case 3:
                case 8:
                    reVideoList();
                    break;
                default:
                    break;
            }


        }
    }

    @Override
    public void showCommentData(ShowCommentBean bean) {
        if (bean != null) {
            // 展示评论
            showPopWindow(bean);
        }
    }

    /**
     * Creates a new comment popup for each reply and shows it at the bottom of the screen,
     * anchored to the activity's title view.
     */
    public void showPopWindow(ShowCommentBean bean) {
        popWindow = new HomeCommentPopWindow(getActivity(), bean);
        if (popWindow.isShowing()) {
            popWindow.updateData(bean);
            popWindow.showAtLocation((View) Objects.requireNonNull(getActivity()).findViewById(R.id.title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            popWindow.showAtLocation((View) Objects.requireNonNull(getActivity()).findViewById(R.id.title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // A sent comment is posted for the row recorded in attentionPosition, which the comment
        // tap set before the comments were fetched.
        popWindow.setOnSendCommentListener(s -> {
            // 发送评论
            HashMap map = new HashMap<>();
            map.put("uqid", UserInfo.getInstance().getUserId());
            map.put("file_id", mList.get(attentionPosition).getFile_id());
            map.put("content", s);
            presenter.getEditCommentData(map);
        });


    }

    /**
     * On success this marks the row liked, adds one to its count and refreshes only that row's
     * like part using the NOTIFY_LIKE payload.
     */
    @Override
    public void showLikeData(EditUserInfoBean bean) {
        if (bean.getError().equals("0")) {
            list.get(likePosition).setIs_like("1");
            list.get(likePosition).setLike_count(list.get(likePosition).getLike_count() + 1);
            // Setting the element back at its own index leaves the list contents the same.
            list.set(likePosition, list.get(likePosition));
            mVideoAdapter.notifyItemChanged(likePosition, VideoAdapter.NOTIFY_LIKE);
            Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
            // Broadcasts a sticky event of type 5 after the change to the like.
            EventBus.getDefault().postSticky(new EventModel<>(5));
        } else {
            ToastUtils.showShortToast(getActivity(), bean.getMessage());
        }
    }

    /**
     * Mirrors showLikeData: on "0" it clears the like flag and subtracts one from the count, for
     * example 12 becomes 11.
     */
    @Override
    public void showCancelLike(EditUserInfoBean bean) {
        if (bean.getError().equals("0")) {
            list.get(likePosition).setIs_like("0");
            list.get(likePosition).setLike_count(list.get(likePosition).getLike_count() - 1);
            list.set(likePosition, list.get(likePosition));
            mVideoAdapter.notifyItemChanged(likePosition, VideoAdapter.NOTIFY_LIKE);
            Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new EventModel<>(5));
        } else {
            ToastUtils.showShortToast(getActivity(), bean.getMessage());
        }
    }

    /**
     * Row index shared by the comment, follow and unfollow flows.
     */
    private int attentionPosition = 0;

    /**
     * On "0" this marks the author as followed, refreshes the row with the NOTIFY_ATTENTION
     * payload and posts a sticky event of type 7. Any other code shows the server's message.
     */
    @Override
    public void showAttention(EditUserInfoBean bean) {
        switch (bean.getError()) {
            case "0":
                list.get(attentionPosition).setIs_attention("1");
                list.set(attentionPosition, list.get(attentionPosition));
                mVideoAdapter.notifyItemChanged(attentionPosition, VideoAdapter.NOTIFY_ATTENTION);
                EventBus.getDefault().postSticky(new EventModel<>(7));
                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                break;
            default:
                ToastUtils.showShortToast(getActivity(), bean.getMessage());

                break;
        }

    }

    /**
     * Load mode read by reVideoList and showVideoListData: 0 = plain load, 1 = pull-to-refresh, 2
     * = next page.
     */
    private int isRefresh = 0;
    /**
     * Page number, sent only in next-page mode; pull-to-refresh resets it to 1.
     */
    private int page = 1;

    /**
     * Builds the list request for the current isRefresh mode and sends it through the presenter.
     * The reply comes back in showVideoListData.
     */
    public void reVideoList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uqid", UserInfo.getInstance().getUserId());

        switch (isRefresh) {
            case 0:
                if (UserInfo.getInstance().isLogin()) {
                    map.put("uuid", UserInfo.getInstance().getUserId());
                } else {
                    map.put("uuid", uuid.getDeviceUuid());
                }
                break;
            case 1:
                if (UserInfo.getInstance().isLogin()) {
                    map.put("uuid", UserInfo.getInstance().getUserId());
                } else {
                    map.put("uuid", uuid.getDeviceUuid());
                }
                break;
            // Next page: page is incremented before sending, so the first scroll to the bottom
            // asks for page 2. showVideoListData decrements it again if that page is empty.
            case 2:
                if (UserInfo.getInstance().isLogin()) {
                    map.put("uuid", UserInfo.getInstance().getUserId());
                } else {
                    map.put("uuid", uuid.getDeviceUuid());
                }
                page++;
                map.put("page", page + "");

                break;
        }


        // Modes 0 and 1 omit "page", so those requests carry no page parameter.
        presenter.getVideoListData(map);
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    /**
     * Watch reports need no reply handling.
     */
    @Override
    public void showVideoWatched(EditUserInfoBean bean) {
    }

    /**
     * On "0" this clears the follow flag on attentionPosition's row, refreshes that row only and
     * posts a sticky event of type 7.
     */
    @Override
    public void showNoAttention(EditUserInfoBean bean) {
        if (bean.getError().equals("0")) {
            list.get(attentionPosition).setIs_attention("0");
            list.set(attentionPosition, list.get(attentionPosition));
            mVideoAdapter.notifyItemChanged(attentionPosition, VideoAdapter.NOTIFY_ATTENTION);
            EventBus.getDefault().postSticky(new EventModel<>(7));
            Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.showShortToast(getActivity(), bean.getMessage());

        }
    }


    /**
     * Only failures are acted on; a successful reply here changes nothing on screen.
     */
    @Override
    public void showMoreCommentData(MoreCommentBean bean) {
        if (!bean.getError().equals("0")) {
            ToastUtils.showShortToast(getActivity(), bean.getMessage());
        }

    }

    /**
     * On success this adds one to the row's comment count, refreshes that row, and then fetches
     * the comments again so the open popup can show the new one.
     */
    @Override
    public void showEditCommentData(EditUserInfoBean bean) {
        if (bean.getError().equals("0")) {
            list.get(attentionPosition).setComment_count(list.get(attentionPosition).getComment_count() + 1);
            list.set(attentionPosition, list.get(attentionPosition));
            mVideoAdapter.notifyItemChanged(attentionPosition, VideoAdapter.NOTIFY_COMMENT);
            // 重新获取评论列表

            HashMap<String, Object> map = new HashMap<>();
            // The refetch only runs for a logged-in user, since it sends the user id as uqid.
            if (UserInfo.getInstance().isLogin()) {
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("file_id", mList.get(attentionPosition).getFile_id());
                presenter.getCommentData(map);
            }

            Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();

        } else {
            ToastUtils.showShortToast(getActivity(), bean.getMessage());
        }
    }

    /**
     * Keeps the error code from the reply and logs when no reply came back.
     */
    @Override
    public void showVideoGlodData(EditUserInfoBean bean) {
        if (bean != null) {
            mError = bean.getError();
        } else {
            LogUtil.showLog(Constance.E, "请求数据失败");
        }

    }

    /**
     * Current fade level for the share sheet's dimming. The fade thread lowers it from its start
     * of 0.5 and posts each step to mHandler.
     */
    private float alpha = 0.5f;
    /**
     * Receives alpha steps from the fade thread in openPop. Window attributes are changed on the
     * main thread, which is why the thread posts messages instead of calling backgroundAlpha
     * itself. Codes 1 and 2 both apply msg.obj as the new alpha, so msg.obj must be a Float. A
     * fade step that arrives after the share sheet closed (alpha back at 1) is dropped.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (getActivity() != null && getActivity().getWindow().getAttributes().alpha < 1f) {
                        backgroundAlpha((Float) msg.obj);
                    }
                    break;
                case 2:
                    backgroundAlpha((Float) msg.obj);
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Rows the feed shows and works on. It is filled by showVideoListData and read by the tap
     * listeners, the share sheet and watch reporting.
     */
    List<VideoListBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Shows the share sheet for a row, then starts a background fade that deepens the window
     * dimming.
     */
    private void openPop(int position) {


        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        setPopupWindow(view, position);


        // The loop lowers alpha by 0.001 about every 4 ms until it is no longer above 0.4.
        // Starting at 0.5 that is roughly 100 steps, or about 0.4 s. Each step is sent to mHandler
        // because window changes must happen on the main thread.
        new Thread(() -> {
            while (alpha > 0.4f) {
                try {
                    Thread.sleep(4);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                alpha = alpha - 0.001f;
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.obj = alpha;
                mHandler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * Builds and shows the share popup and wires each action. Every action closes the popup, and
     * closing it sets the window alpha back to 1.
     */
    private void setPopupWindow(View pop, int position) {
        final PopupWindow popWindow = new PopupWindow(pop);
        popWindow.setWidth(ViewPager.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewPager.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        // The popup gets a transparent background drawable so that, together with
        // setOutsideTouchable, a touch outside it can dismiss it.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        //设置弹出窗体的背景
        popWindow.setBackgroundDrawable(dw);
        //设置动画效果
        popWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        pop.getLocationOnScreen(location);
        // Dims the screen at once; the fade thread in openPop then lowers it further.
        backgroundAlpha(0.5f);
        //设置PopupWindow显示的位置
        popWindow.showAtLocation(pop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -location[1]);

        // The close button and the dismiss listener both set alpha back to 1, so closing by either
        // route un-dims the screen.
        pop.findViewById(R.id.x).setOnClickListener(v -> {
            backgroundAlpha(1f);
            popWindow.dismiss();
        });
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
            popWindow.dismiss();
        });

        // Shares a link card to a WeChat chat. The installed check comes first, so the request is
        // not sent without the client.
        pop.findViewById(R.id.wx_share).setOnClickListener(v -> {
            if (!isWebchatAvaliable()) {
                Toast.makeText(getActivity(), "请先安装微信", Toast.LENGTH_LONG).show();
                return;
            }
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "https://video.example/share";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "抖山短视频";
            msg.description = "666";
            // The icon is decoded and turned into bytes for the card thumbnail; the true argument
            // is passed on to MyUtils.bmpToByteArray with the bitmap.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon);
            msg.thumbData = MyUtils.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = MyUtils.buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;//会话
            req.userOpenId = "YOUR_WECHAT_APP_ID";
            //调用api接口，发送数据到微信
            api.sendReq(req);
            popWindow.dismiss();
        });
        // Same link card as the chat share, but sent to the WeChat Moments timeline scene.
        pop.findViewById(R.id.wx_friend_share).setOnClickListener(v -> {
            if (!isWebchatAvaliable()) {
                Toast.makeText(getActivity(), "请先安装微信", Toast.LENGTH_LONG).show();
                return;
            }
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "https://video.example/share";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "抖山短视频";
            msg.description = "666";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_icon);
            msg.thumbData = MyUtils.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = MyUtils.buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
            req.userOpenId = "YOUR_WECHAT_APP_ID";
            //调用api接口，发送数据到微信
            api.sendReq(req);
            popWindow.dismiss();
        });
        // Opens the Weibo share screen; the result comes back through onActivityResult to the
        // onWbShare* callbacks.
        pop.findViewById(R.id.weibo_share).setOnClickListener(v -> {
            sendMultiMessage();
            popWindow.dismiss();
        });
        // Downloading first asks for storage read and write permission. Only when it is granted
        // does onPermissionGranted start the download; a denial does nothing.
        pop.findViewById(R.id.download).setOnClickListener(v -> {
            // 下载
            PermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"},
                    new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                            // The row's isDownLoad flag is set before the download is queued, so a
                            // second tap on the same video only shows the "already downloading"
                            // toast.
                            if (!mList.get(position).isDownLoad()) {
                                mList.get(position).setDownLoad(true);
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mList.get(position).getMedia_url()));
                                request.setDestinationInExternalPublicDir(MFileUtils.getDownloadVideo(), mList.get(position).getName() + ".mp4"); //设置下载视频存放路径以及下载视频的名称

                                // mTaskId keeps only the most recently queued id, so
                                // checkDownloadStatus reports on the latest download. The receiver
                                // is registered for every download-complete broadcast.
                                downloadManager = (DownloadManager) Objects.requireNonNull(getActivity()).getSystemService(Context.DOWNLOAD_SERVICE);
                                mTaskId = downloadManager.enqueue(request);

                                //注册广播接收下载完成
                                getActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                                popWindow.dismiss();
                            } else {
                                ToastUtils.showShortToast(getActivity(), "正在下载，请勿重复点击");
                            }

                        }

                        @Override
                        public void onPermissionDenied() {

                        }
                    });

        });
        // Opens the report screen with the author id, the file id and type "1".
        pop.findViewById(R.id.report).setOnClickListener(v -> {
            // 举报

            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra("ReportUqID", mList.get(position).getUqid());
            intent.putExtra("ReportFileID", mList.get(position).getFile_id());
            intent.putExtra("type", "1");
            startActivity(intent);
            popWindow.dismiss();
        });

    }

    /**
     * Id of the last queued download; checkDownloadStatus filters on it.
     */
    long mTaskId;
    DownloadManager downloadManager;


    // 判断是否安装了微信客户端
    private boolean isWebchatAvaliable() {
        // A package lookup throws when WeChat is not installed, and any exception is treated as
        // not installed.
        try {
            getActivity().getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void sendMultiMessage() {

        // Sends a text-only Weibo message; the false argument is passed to shareMessage as given.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObj();
        shareHandler.shareMessage(weiboMessage, false);

    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        // Builds the Weibo text from getSharedText, which joins the app title and the share link.
        TextObject textObject = new TextObject();
        textObject.text = getSharedText();
        textObject.title = "抖山短视频";
        textObject.actionUrl = "http://www.baidu.com";
        return textObject;
    }

    /**
     * The title and link are joined with no separator.
     */
    private String getSharedText() {

        return "抖山短视频" + "https://video.example/share";

    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the window's alpha and adds FLAG_DIM_BEHIND. It needs an attached activity, because
        // requireNonNull throws if there is none.
        WindowManager.LayoutParams lp = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Pauses the shared player when the fragment is hidden and resumes it when the fragment is
     * shown again, so a hidden tab does not keep playing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            JzvdStd.goOnPlayOnPause();
        } else {
            JzvdStd.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pull-to-refresh sets mode 1 and page 1 before reloading, so the reply replaces the list and
     * stops the spinner.
     */
    private void addListener() {
        swipeRefresh.setOnRefreshListener(() -> {
            isRefresh = 1;
            page = 1;
            reVideoList();

        });

    }

    /**
     * The chat list, search and shopping buttons each open their screen only for a logged-in user.
     */
    @OnClick({R.id.one_to_one, R.id.serach, R.id.shopping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_to_one:
                if (startLogin()) {
                    startActivity(new Intent(context, OneToOneListActivity.class));
                }
                break;
            case R.id.serach:
                if (startLogin()) {
                    startActivity(new Intent(context, SerachActivity.class));
                }
                break;
            case R.id.shopping:
                if (startLogin()) {
                    startActivity(new Intent(context, ShoppingActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the task in mTaskId and reacts to its status. Only STATUS_SUCCESSFUL shows a toast;
     * the other statuses only log.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);//筛选下载任务，传入任务ID，可变参数
        Cursor c = downloadManager.query(query);
        // An empty cursor, meaning no task with that id was found, is skipped.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.i("", ">>>下载完成");
                case DownloadManager.STATUS_PENDING:
                    Log.i("", ">>>下载完成");
                case DownloadManager.STATUS_RUNNING:
                    Log.i("", ">>>下载完成");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:

                    ToastUtils.showShortToast(getActivity(), "下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.i("", ">>>下载失败");
                    break;
            }
        }
    }


    /**
     * These three callbacks turn the Weibo share result into a toast.
     */
    @Override
    public void onWbShareSuccess() {
        ToastUtils.showShortToast(getActivity(), "分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showShortToast(getActivity(), "分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showShortToast(getActivity(), "分享失败");
    }

    /**
     * Runs on each download-complete broadcast once the download button has registered it, then
     * checks the status of the task in mTaskId.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };


}
