/*
 * Shows one posted video or image with its author, caption, like state and comments, and lets the
 * viewer like, comment, share, download, report or delete it. Loading starts in initData, which
 * asks the presenter for details. The presenter answers through the show callbacks, and
 * showVideoDatalis stores the result in mVideoShowBean, which later actions read for the file and
 * author ids. The share popup sends to WeChat or Weibo, queues a DownloadManager job whose
 * completion broadcast is checked against mTaskId, or opens the report screen. Background dimming
 * goes through backgroundAlpha, called directly or fed by mHandler messages from a worker thread.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jzvd.JzvdStd;

import com.ay.shakemountain.R;
import com.ay.shakemountain.apps.AppContext;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.MoreCommentBean;
import com.ay.shakemountain.model.bean.ShowCommentBean;
import com.ay.shakemountain.model.bean.VideoShowBean;
import com.ay.shakemountain.presenter.mine.VideoDatalisPresenter;
import com.ay.shakemountain.ui.attention.activity.FrienDetaActivity;
import com.ay.shakemountain.ui.home.activity.ReportActivity;
import com.ay.shakemountain.ui.home.video.JZVideoPlayerStandardLoopVideo;
import com.ay.shakemountain.ui.mine.adapter.CommentAdapter;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.MFileUtils;
import com.ay.shakemountain.utils.MyUtils;
import com.ay.shakemountain.utils.PermissionUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.ay.shakemountain.widget.HomeCommentPopWindow;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, receiving each server reply through a show callback, and as the
 * Weibo share callback, which only reports the outcome in a toast.
 */
public class DetailsActivity extends BaseActivity<VideoDatalisPresenter> implements ShakeMpuntainContract.VideoDatalisView, WbShareCallback {
    @BindView(R.id.video_img)
    ImageView videoImg;
    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.Jzvideoplayer)
    JZVideoPlayerStandardLoopVideo jzvideoplayer;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.video_qianming)
    TextView videoQianming;
    @BindView(R.id.pinglun)
    RecyclerView pinglun;
    /**
     * WeChat API handle, created and registered in getLayout and used by both WeChat share
     * buttons.
     */
    private IWXAPI api;
    /**
     * Dim level shared between the worker thread in openPop and mHandler; it only decreases and is
     * never reset, so after the first popup the dimming loop finds it at or below 0.4 and does not
     * run.
     */
    private float alpha = 0.5f;
    /**
     * Read by the comment button before requesting comments and cleared in showPopWindow.
     */
    private boolean isCommentShow = false;

    /**
     * Null until showVideoDatalis accepts a reply with error "0"; click handlers check it before
     * reading ids from it.
     */
    VideoShowBean mVideoShowBean;
    @BindView(R.id.fenxiang)
    ImageView fenxiang;
    List<MoreCommentBean.DataBean.ListBean> mListBeans = new ArrayList<>();
    @BindView(R.id.pinglun_img)
    ImageView pinglunImg;
    @BindView(R.id.show_more_comment)
    TextView showMoreComment;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private CommentAdapter mCommentAdapter;
    /**
     * Id returned by enqueue for the latest download, used by checkDownloadStatus to pick that job
     * out of the download database.
     */
    long mTaskId;
    /**
     * Set only when a download is queued; onDestroy treats a non-null value as proof that the
     * receiver was registered.
     */
    DownloadManager downloadManager;
    /**
     * Registered for ACTION_DOWNLOAD_COMPLETE after a download is queued; that broadcast arrives
     * for any finished download, so the status check filters by mTaskId.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           checkDownloadStatus();
        }
    };
    /**
     * Runs on the main thread, so the worker thread in openPop can change the window alpha through
     * it; both what codes carry a Float alpha in obj and are handled the same way.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    backgroundAlpha((Float) msg.obj);
                    break;
                case 2:
                    backgroundAlpha((Float) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Created in initWeiBo; it also receives activity results so Weibo can report the share
     * outcome.
     */
    WbShareHandler shareHandler;
    @Override
    protected int getLayout() {
        // Sets up the WeChat API here so it exists before any share button can be tapped; the
        // returned id is the screen layout.
        this.api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        return R.layout.activity_details;
    }

    @Override
    protected VideoDatalisPresenter createPresenter() {
        return new VideoDatalisPresenter();
    }

    @Override
    protected void initView() {
        // Only the owner's own post, flagged by the isMyself extra, shows the delete button; a
        // missing extra counts as false.
        if (getIntent().getBooleanExtra("isMyself",false)){
            ivDelete.setVisibility(View.VISIBLE);
        }else {
            ivDelete.setVisibility(View.GONE);
        }
        initWeiBo();
    }

    private void initWeiBo() {
        // Installs the Weibo SDK with the app key, redirect URL and permission scopes, then
        // creates the share handler; this must run before sendMultiMessage or onActivityResult use
        // shareHandler.
        WbSdk.install(this,new AuthInfo(this,"YOUR_WEIBO_APP_KEY","http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
    }

    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // If the user is not logged in, no request is made and mVideoShowBean stays null. The
        // click handlers below that read mVideoShowBean do nothing until this load has succeeded.
        if (UserInfo.getInstance().isLogin()) {
            map.put("file_id", getIntent().getStringExtra("file_id"));
            map.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getVideoDatalis(map);
        }
    }

    @Override
    public void showVideoDatalis(VideoShowBean videoShowBean) {
        // Error code "0" is success; any other code shows the server message and closes the
        // screen, leaving mVideoShowBean null.
        if (videoShowBean.getError().equals("0")) {
            mVideoShowBean = videoShowBean;
            GlideUtil.loadCircleImgForHead(this, videoImg, videoShowBean.getData().getAvatar());
            videoName.setText(videoShowBean.getData().getNickname());
            videoTime.setText(videoShowBean.getData().getCreated_at());
            videoQianming.setText(videoShowBean.getData().getName());
            // A post without media_url is an image: the player's controls are hidden and only the
            // cover is drawn in its thumbnail view.
            if (videoShowBean.getData().getMedia_url() == null) {
                jzvideoplayer.backButton.setVisibility(View.GONE);
                jzvideoplayer.batteryTimeLayout.setVisibility(View.GONE);
                jzvideoplayer.fullscreenButton.setVisibility(View.GONE);
                jzvideoplayer.progressBar.setVisibility(View.GONE);
                jzvideoplayer.currentTimeTextView.setVisibility(View.GONE);
                jzvideoplayer.totalTimeTextView.setVisibility(View.GONE);
                GlideUtil.loadImg(this, jzvideoplayer.thumbImageView, videoShowBean.getData().getCover_url());
            } else {
                // Plays through the proxy URL from AppContext, not the raw media_url;
                // SAVE_PROGRESS is static, so turning it off affects every JzvdStd player, not
                // just this one.
                jzvideoplayer.setUp(AppContext.getProxy(this).getProxyUrl(videoShowBean.getData().getMedia_url()), "", 0);
                JzvdStd.SAVE_PROGRESS = false;
                jzvideoplayer.backButton.setVisibility(View.GONE);
                jzvideoplayer.batteryTimeLayout.setVisibility(View.GONE);
                jzvideoplayer.fullscreenButton.setVisibility(View.GONE);
                jzvideoplayer.progressBar.setVisibility(View.GONE);
                jzvideoplayer.currentTimeTextView.setVisibility(View.GONE);
                jzvideoplayer.totalTimeTextView.setVisibility(View.GONE);
                GlideUtil.loadImg(this, jzvideoplayer.thumbImageView, videoShowBean.getData().getCover_url());
                // Playback starts right after setup, with the same controls hidden as in the image
                // case.
                jzvideoplayer.startVideo();
            }
            // The like icon mirrors is_like; the like button reads the same flag to choose between
            // like and cancel.
            if (videoShowBean.getData().getIs_like()) {
                like.setImageResource(R.mipmap.like);
            } else {
                like.setImageResource(R.mipmap.like2_2x);
            }
            // Comments embedded in the details reply fill the list; context comes from the base
            // class.
            mCommentAdapter = new CommentAdapter(context, videoShowBean.getData().getComment());
            pinglun.setLayoutManager(new LinearLayoutManager(this));
            pinglun.setAdapter(mCommentAdapter);


        } else {
            ToastUtils.showShortToast(this, videoShowBean.getMessage());
            finish();
        }
    }

    @Override
    public void showCommentData(ShowCommentBean showCommentBean) {
        if (showCommentBean != null) {
            showPopWindow(showCommentBean);
        } else {
            LogUtil.showLog(Constance.E, "数据请求失败");
        }
    }

    @Override
    public void showMoreCommentData(MoreCommentBean moreCommentBean) {
        if (moreCommentBean == null) {
            LogUtil.showLog(Constance.E, "数据请求失败");

        }
    }

    @Override
    public void showEditCommentData(EditUserInfoBean editUserInfoBean) {
        if (editUserInfoBean != null) {
            if (editUserInfoBean.getError().equals("0")) {
                Toast.makeText(activityCompat, "评论成功", Toast.LENGTH_SHORT).show();
            } else {
                LogUtil.showLog(Constance.E, "请求码" + editUserInfoBean.getError());
            }

        } else {
            LogUtil.showLog(Constance.E, "数据请求失败");
        }
    }

    @Override
    public void showLikeData(EditUserInfoBean editUserInfoBean) {
        // The server reply is not checked here, and the icon switches to liked.
        like.setImageResource(R.mipmap.like);
        // Updating the local flag makes the next tap on the like button send a cancel instead of a
        // like; being sticky, the event with code 5 stays on the bus for subscribers that register
        // later.
        mVideoShowBean.getData().setIs_like(true);
        EventBus.getDefault().postSticky(new EventModel<>(5));
    }

    @Override
    public void showCancelLike(EditUserInfoBean editUserInfoBean) {
        // Mirror of showLikeData: resets the icon and the flag and posts the same sticky event.
        like.setImageResource(R.mipmap.like2_2x);
        mVideoShowBean.getData().setIs_like(false);
        EventBus.getDefault().postSticky(new EventModel<>(5));
    }

    @Override
    public void showVideoDelData(EditUserInfoBean editUserInfoBean) {
        // Only a zero error code closes the screen; otherwise the server message is shown and the
        // screen stays open.
        if (editUserInfoBean.getError().equals("0")){
            Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(this,editUserInfoBean.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the player consume the back press first, such as when leaving fullscreen, before
        // the activity handles it.
        if (JZVideoPlayerStandardLoopVideo.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen is paused; showVideoDatalis does not run again on
        // resume, so playback does not restart on its own.
        JZVideoPlayerStandardLoopVideo.releaseAllVideos();
    }

    private void openPop() {
        // The popup appears first, with the background already set to 0.5.
        setPopupWindow(LayoutInflater.from(context).inflate(R.layout.pop_share, null));
        // gradually dims the background while the share popup is shown
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Worked numbers: starting at 0.5, each pass waits about 4 ms and lowers alpha by
                // 0.001, so roughly 100 passes and 400 ms bring the window to 0.4. Each value goes
                // through mHandler because window attributes are changed on the main thread.
                while (alpha > 0.4f) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what=1;
                    // The new value is boxed into obj at this moment, so the handler gets the
                    // value of this step even if the loop changes alpha again.
                    alpha -= 0.001f;
                    message.obj = alpha;
                    mHandler.sendMessage(message);
                }
            }
        };
        thread.start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Weibo share handler, which calls back onWbShareSuccess,
        // onWbShareCancel or onWbShareFail.
        shareHandler.doResultIntent(data,this);
    }

    private void setPopupWindow(View contentView) {
        PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches, together with the non-null transparent background below, let a tap
        // outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        // Reads the content view's on-screen position and shows the popup at the bottom, shifted
        // by the negated y value.
        int[] parentLocation = new int[2];
        contentView.getLocationOnScreen(parentLocation);
        backgroundAlpha(0.5f);

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -parentLocation[1]);
        contentView.findViewById(R.id.x).setOnClickListener(view -> {
            backgroundAlpha(1f);
            popupWindow.dismiss();
        });
        // Every dismissal, including those made by the share buttons, ends here and restores full
        // opacity.
        popupWindow.setOnDismissListener(() -> {

            backgroundAlpha(1f);
            popupWindow.dismiss();
        });

        contentView.findViewById(R.id.wx_share).setOnClickListener(v -> {

            // Shares a webpage card with a fixed link and title. The thumbnail is the app icon; if
            // it cannot be decoded, a toast appears but the request is still sent without a
            // thumbnail.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "https://video.example/share";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "抖山短视频";
            msg.description = "";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_icon);
            if (thumb == null) {
                Toast.makeText(this, "图片不能为空", Toast.LENGTH_SHORT).show();
            } else {
                msg.thumbData = MyUtils.bmpToByteArray(thumb, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = MyUtils.buildTransaction("webpage");
            req.message = msg;
            // WXSceneSession sends the card to a single chat; the next button differs only in
            // using WXSceneTimeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            popupWindow.dismiss();
        });
        // Same message as above, posted to the WeChat moments timeline instead of a chat.
        contentView.findViewById(R.id.wx_friend_share).setOnClickListener(v -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "https://video.example/share";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "抖山短视频";
            msg.description = "";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_icon);
            if (thumb == null) {
                Toast.makeText(this, "图片不能为空", Toast.LENGTH_SHORT).show();
            } else {
                msg.thumbData = MyUtils.bmpToByteArray(thumb, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = MyUtils.buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.weibo_share).setOnClickListener(view -> {
            sendMultiMessage();
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.download).setOnClickListener(view -> {
            // A video not loaded yet, or an image post (no media_url), has nothing to download.
            if (mVideoShowBean == null || mVideoShowBean.getData().getMedia_url() == null) {
                return;
            }
            // Requests storage read and write permissions with request code 1; on denial nothing
            // happens and the popup stays open.
            PermissionUtils.requestPermissionsResult(DetailsActivity.this, 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mVideoShowBean.getData().getMedia_url()));
                    // Saves into the public directory named by MFileUtils.getCustomVideo(), using
                    // the post's name plus .mp4 as the file name.
                    request.setDestinationInExternalPublicDir(MFileUtils.getCustomVideo(), mVideoShowBean.getData().getName() + ".mp4");
                    downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // Keeps the queued job's id so the completion broadcast can be matched to this
                    // download.
                    mTaskId = downloadManager.enqueue(request);
                    registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    popupWindow.dismiss();
                }

                @Override
                public void onPermissionDenied() {

                }
            });
        });
        // Opens the report screen with the post's owner and file ids and type "1"; ignored until
        // the details have loaded.
        contentView.findViewById(R.id.report).setOnClickListener(v -> {
            if (mVideoShowBean == null) {
                return;
            }
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra("ReportUqID", mVideoShowBean.getData().getUqid());
            intent.putExtra("ReportFileID", mVideoShowBean.getData().getFile_id());
            intent.putExtra("type", "1");
            startActivity(intent);
            popupWindow.dismiss();
        });
    }

    private void sendMultiMessage() {
        // Text-only Weibo share; the outcome comes back through onActivityResult and the
        // WbShareCallback methods.
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.textObject = getTextObj();
        shareHandler.shareMessage(weiboMultiMessage,false);
    }

    /**
     * The text carries the share link from getSharedText; the title and actionUrl are fixed.
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = getSharedText();
        textObject.title = "抖山短视频";
        textObject.actionUrl = "http://www.baidu.com";
        return textObject;
    }

    /**
     * Builds a new comment popup on each call and anchors it at the bottom of the title view. Its
     * send listener posts the typed text with the current user and this file id, then closes the
     * popup.
     */
    public void showPopWindow(ShowCommentBean showCommentBean) {
        isCommentShow = false;
        HomeCommentPopWindow mHomeCommentPopWindow = new HomeCommentPopWindow(this, showCommentBean);
        if (mHomeCommentPopWindow.isShowing()) {
            mHomeCommentPopWindow.updateData(showCommentBean);
        } else {
            mHomeCommentPopWindow.showAtLocation((View) findViewById(R.id.title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        //评论监听
        mHomeCommentPopWindow.setOnSendCommentListener(s -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uqid", UserInfo.getInstance().getUserId());
            map.put("file_id", mVideoShowBean.getData().getFile_id());
            map.put("content", s);
            presenter.getEditCommentData(map);
            mHomeCommentPopWindow.dismiss();
        });
    }

    /**
     * 透明度
     *
     * @param bg_alpha
     */
    public void backgroundAlpha(float bg_alpha) {
        // Sets the alpha of the activity window itself, so the whole screen fades, and adds
        // FLAG_DIM_BEHIND; a value of 1 restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bg_alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    /**
     * Looks up the job with id mTaskId; success shows a toast, while failure and the paused,
     * pending and running states only write to the log.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new  DownloadManager.Query();
        query.setFilterById(mTaskId);

        // If no row matches, nothing is reported; the cursor is closed in both cases.
        Cursor c = downloadManager.query(query);
        if(c.moveToFirst()){
            int status = c. getInt (c .getColumnIndex(DownloadManager. COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log. i("" ,">>>下载完成" );
                case DownloadManager.STATUS_PENDING:
                    Log. i("" ,">>>下载完成" );
                case DownloadManager.STATUS_RUNNING:
                    Log. i("" ,">>>下载完成" );
                    break ;
                case DownloadManager.STATUS_SUCCESSFUL:
                    ToastUtils.showShortToast(this,"下载完成");
                    break ;
                case DownloadManager.STATUS_FAILED:
                    Log. i("" ,">>>下载失败" );
                    break ;
            }
        }
        c.close();
    }
    /**
     * One handler for all the screen's buttons; each server action sends the current user id and
     * the post's file id.
     */
    @OnClick({R.id.exit, R.id.fenxiang, R.id.like, R.id.pinglun_img, R.id.show_more_comment, R.id.video_img,R.id.iv_delete})
    public void onViewClicked(View view) {
        // Before the video has loaded (it never loads when not logged in) only exit and share act.
        if (mVideoShowBean == null && view.getId() != R.id.exit && view.getId() != R.id.fenxiang) {
            return;
        }
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.fenxiang:
                openPop();
                break;
            case R.id.like:
                HashMap<String, Object> map = new HashMap<>();
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("file_id", mVideoShowBean.getData().getFile_id());
                // Chooses cancel or like from the local is_like flag, which showLikeData and
                // showCancelLike keep in step with the icon.
                if (mVideoShowBean.getData().getIs_like()) {
                    presenter.getCancelLike(map);
                } else {
                    presenter.getLikeData(map);
                }
                break;
            case R.id.pinglun_img:
                // Comments are requested only when the user is logged in; the reply arrives in
                // showCommentData, which opens the popup.
                if (!isCommentShow) {
                    HashMap<String, Object> commentParams = new HashMap<>();
                    if (UserInfo.getInstance().isLogin()) {
                        commentParams.put("uqid", UserInfo.getInstance().getUserId());
                        commentParams.put("file_id", mVideoShowBean.getData().getFile_id());
                        presenter.getCommentData(commentParams);
                    }
                }
                break;
            // Sends the same request as the comment icon, so it opens the same popup.
            case R.id.show_more_comment:
                HashMap<String, Object> moreCommentParams = new HashMap<>();
                if (UserInfo.getInstance().isLogin()) {
                    moreCommentParams.put("uqid", UserInfo.getInstance().getUserId());
                    moreCommentParams.put("file_id", mVideoShowBean.getData().getFile_id());
                    presenter.getCommentData(moreCommentParams);
                }
                break;
            case R.id.video_img:
                // Tapping the author's avatar opens the author's profile, unless the author is the
                // current user; in that case a toast is shown instead.
                if (!mVideoShowBean.getData().getUqid().equals(UserInfo.getInstance().getUserId())){
                    Intent intent=new Intent(this,FrienDetaActivity.class);
                    intent.putExtra("myuqid",mVideoShowBean.getData().getUqid());
                    startActivity(intent);
                }else {
                    Toast.makeText(this,"不可查看自己",Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.iv_delete:
                // Sends the delete request; the screen closes only after showVideoDelData sees
                // success.
                HashMap<String, Object> deleteParams = new HashMap<>();
                deleteParams.put("uqid", UserInfo.getInstance().getUserId());
                deleteParams.put("file_id", mVideoShowBean.getData().getFile_id());
                presenter.getVideoDelData(deleteParams);
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayerStandardLoopVideo.releaseAllVideos();
        // downloadManager is set only where the receiver is registered
        if (downloadManager != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.showShortToast(this,"分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showShortToast(this,"分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showShortToast(this,"分享失败");
    }
    /**
     * The shared text is the fixed title followed directly by the share link.
     */
    private String getSharedText() {
        return "抖山短视频https://video.example/share";
    }


}
