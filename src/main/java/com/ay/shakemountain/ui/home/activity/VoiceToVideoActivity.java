/*
 * Runs a one-to-one voice or video call over TRTC. getLayout reads the room, signature, role and
 * call mode from the Intent and builds mTRTCParams, and initView then sets up the SDK and the
 * views and enters the room. TRTCCloudListenerImpl callbacks record remote streams in
 * mTRTCVideoStreams, which updateCloudMixtureParams lays out for cloud mixing, and they keep the
 * shared trtcVideoViewLayout current. Gifts go through the presenter: a click asks for a charge,
 * and a successful reply plays the gift, sends it to the peer as custom command 1 and reloads the
 * list. Leaving goes through exitRoom, whose onExitRoom callback finishes the screen, or, on the
 * user side before the peer has joined, through a call-end request whose reply decides.
 */
package com.ay.shakemountain.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.VideoGiftBean;
import com.ay.shakemountain.presenter.home.VideoToVoicePresenter;
import com.ay.shakemountain.ugc.TestRenderVideoFrame;
import com.ay.shakemountain.ugc.TestSendCustomVideoData;
import com.ay.shakemountain.ugc.videolayout.TRTCVideoLayoutManager;
import com.ay.shakemountain.utils.GiftUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.ay.shakemountain.widget.GiftDialog;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The presenter performs the server requests, and the show... methods below receive its replies on
 * this view. isUserOrAnchor selects the anchor or user side, and isVoice selects voice or video;
 * together they shape the UI, the back handling and the request payloads.
 */
public class VoiceToVideoActivity extends BaseActivity<VideoToVoicePresenter> implements ShakeMpuntainContract.VideoToVoiceView {

    /**
     * Intent extra keys. KEY_ROOM_ID must hold a decimal number because getLayout parses it, and
     * KEY_VIDEO_FILE_PATH is read only by initCustomCapture.
     */
    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_USER_SIG = "user_sig";
    public static final String KEY_VIDEO_FILE_PATH = "file_path";
    private String roomId;

    /**
     * Shared SDK instance, obtained in initTRTCSDK and released with destroySharedInstance in
     * onDestroy.
     */
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private int mAppScene;
    /**
     * getLayout sets this to false, so the custom capture and render branches run only if that
     * assignment changes.
     */
    private boolean mIsCustomCaptureAndRender;
    private TestSendCustomVideoData mCustomCapture;
    /**
     * Maps a remote userId to its custom renderer. It is created only in initCustomCapture and
     * stays null otherwise, which is why onDestroy and onUserExit check for null.
     */
    private HashMap<String, TestRenderVideoFrame> mCustomRemoteRenderMap;
    private TestRenderVideoFrame mCustomRender;
    private String mVideoFilePath;
    /**
     * Hands out, finds and recycles a TXCloudVideoView per user id and stream type, and shows
     * volume, network quality and video status for each user.
     */
    TRTCVideoLayoutManager trtcVideoViewLayout;

    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.trtc_tv_room_id)
    TextView trtcTvRoomId;

    private GiftDialog giftDialog;
    /**
     * Gift picked in the dialog, kept until showBrushGiftData so that the charged item is the one
     * that is shown and sent.
     */
    private VideoGiftBean.DataBean.ListBean mListBean;
    /**
     * Most recent gift list whose reply had error "0"; it stays null until the request from
     * initData succeeds.
     */
    private VideoGiftBean mVideoGiftBean;


    private static final String TAG = "TRTCMainActivity";
    /**
     * Each userId and stream type pair appears at most once, because entries are added only after
     * isContainVideoStream reports them absent; list order decides each stream's slot in the cloud
     * mix.
     */
    private ArrayList<TRTCVideoStream> mTRTCVideoStreams = new ArrayList<>();      // 当前房间中的远端视频流

    private boolean isUserOrAnchor; //true 是主播 false 是用户

    private String isVoice;

    /**
     * The other party's id, used in the report, gift and call-end payloads.
     */
    private String heUqid;
    @BindView(R.id.rl_voice_layout)
    RelativeLayout rlVoiceLayout;
    private GiftUtil giftUtil;


    /**
     * 对方是否已进入房间
     */
    private boolean isAnchorEnter = false;

    /**
     * Reads the call setup from the Intent and configures the window before the layout id is
     * returned, so mTRTCParams is ready when initView runs. A missing "isvoiceorvideo" extra would
     * throw at the equals call below.
     */
    @Override
    protected int getLayout() {
        Intent intent = getIntent();
        mAppScene = TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL;
        roomId = intent.getStringExtra(KEY_ROOM_ID);
        String userSig = intent.getStringExtra(KEY_USER_SIG);
        mIsCustomCaptureAndRender = false;
        isUserOrAnchor = getIntent().getBooleanExtra("user_type", false);
        isVoice = getIntent().getStringExtra("isvoiceorvideo");
        heUqid = getIntent().getStringExtra("he_userid");

        // Voice mode passes the JSON {"Str_uc_params":{"pure_audio_push_mod":1}} as the last
        // TRTCParams argument; video mode passes an empty string there.
        if (isVoice.equals("voice")) {
            JSONObject jsonObject = new JSONObject();
            JSONObject ucParams = new JSONObject();
            try {
                ucParams.put("pure_audio_push_mod", 1);
                jsonObject.put("Str_uc_params", ucParams);
            } catch (Exception e) {

            }
            // The room id is parsed as a long and narrowed to int, so values above the int range
            // wrap: for example, "4294967297" becomes room 1. A non-numeric id throws
            // NumberFormatException.
            mTRTCParams = new TRTCCloudDef.TRTCParams(
                    1400217644,
                    UserInfo.getInstance().getUserId(),
                    userSig, (int) Long.parseLong(roomId), "", jsonObject.toString());
        } else {
            mTRTCParams = new TRTCCloudDef.TRTCParams(
                    1400217644,
                    UserInfo.getInstance().getUserId(),
                    userSig, (int) Long.parseLong(roomId), "", "");
        }
        // Both sides join as anchor so both can publish; enterRoom checks this role before it
        // touches local preview.
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        // 禁止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 无标题、全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_voice_to_video;
    }

    /**
     * Close exits the room, and the screen finishes when onExitRoom arrives. Back finishes at once
     * for the anchor, or for the user once the peer has entered; otherwise it sends a call-end
     * request and waits for showVideoCallEndData.
     */
    @OnClick({R.id.trtc_ib_back, R.id.iv_gift, R.id.iv_report, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                exitRoom();
                break;
            case R.id.iv_gift:
                // No dialog until the gift list has loaded.
                if (mVideoGiftBean != null) {
                    showPopWindow(mVideoGiftBean);
                }
                break;
            case R.id.iv_report:
                // Opens the report screen for the peer, with type "2".
                Intent intent = new Intent(context, ReportActivity.class);
                intent.putExtra("ReportUqID", heUqid);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.trtc_ib_back:
                if (isUserOrAnchor) {
                    finish();
                } else {
                    if (isAnchorEnter) {
                        finish();
                    } else {
                        // Same payload as onBackPressed and onUserExit: the caller's uqid, the
                        // anchor and user ids for this side, and toll_type "voice" or "video".
                        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                        stringObjectHashMap.put("uqid", UserInfo.getInstance().getUserId());
                        if (isUserOrAnchor) {
                            stringObjectHashMap.put("anchor_uqid", UserInfo.getInstance().getUserId());
                            stringObjectHashMap.put("user_uqid", heUqid);
                        } else {
                            stringObjectHashMap.put("user_uqid", UserInfo.getInstance().getUserId());
                            stringObjectHashMap.put("anchor_uqid", heUqid);
                        }
                        if (isVoice.equals("voice")) {
                            stringObjectHashMap.put("toll_type", "voice");
                        } else {
                            stringObjectHashMap.put("toll_type", "video");
                        }

                        presenter.getVideoCallEndData(stringObjectHashMap);
                    }
                }

                break;
        }
    }

    /**
     * 弹出礼物
     */
    public void showPopWindow(VideoGiftBean videoGiftBean) {

        //设置弹出的布局文件
        giftDialog = new GiftDialog(this, R.style.SelectDialog2, videoGiftBean);
        giftDialog.show();
        // The listener is attached right after show. A click stores the chosen item and asks the
        // presenter to charge for it; the result arrives in showBrushGiftData.
        giftDialog.setOnClickGiftListener(new GiftDialog.OnClickGiftListener() {
            @Override
            public void onClick(int pos) {
                // pos indexes the list that the dialog was built from, which is the same
                // videoGiftBean held by this closure.
                mListBean = videoGiftBean.getData().getList().get(pos);
                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put("uqid", UserInfo.getInstance().getUserId());
                stringObjectHashMap.put("virtual_id", videoGiftBean.getData().getList().get(pos).getId());
                stringObjectHashMap.put("anchor_uqid", heUqid);
                presenter.getBrushGiftData(stringObjectHashMap);
            }

            @Override
            public void onHidde() {

            }
        });
    }

    /**
     * isOther is true for gifts received from the peer and false for the caller's own. The gift id
     * is used as the tag GiftUtil uses for the view in llGift.
     */
    public void showGift(VideoGiftBean.DataBean.ListBean item, boolean isOther) {
        giftUtil.setLayoutWithTag(llGift, String.valueOf(item.getId()), VoiceToVideoActivity.this, item.getImg(), item.getName(), isOther).showGiftView();
    }

    @Override
    public void showVideoChargeData(EditUserInfoBean editUserInfoBean) {

    }

    @Override
    public void showVideoCallEndData(EditUserInfoBean editUserInfoBean) {
        // Error "0" means success. Then exitRoom runs, and the onExitRoom callback finishes the
        // activity; any other code shows the server message and keeps the call open.
        if (editUserInfoBean.getError().equals("0")) {
            exitRoom();
        } else {
            ToastUtils.showShortToast(this, editUserInfoBean.getMessage());
        }
    }

    @Override
    public void showVideoGiftData(VideoGiftBean videoGiftBean) {
        // On success the list is stored for the next gift click and pushed into a dialog that is
        // already open, so it shows fresh data.
        if (videoGiftBean.getError().equals("0")) {
            this.mVideoGiftBean = videoGiftBean;
            if (giftDialog != null) {
                giftDialog.setNewData(videoGiftBean);
            }
        } else {
            ToastUtils.showShortToast(this, videoGiftBean.getMessage());
        }
    }

    @Override
    public void showBrushGiftData(EditUserInfoBean editUserInfoBean) {
        // mListBean was set by the dialog click that started this request. The gift plays locally,
        // goes to the peer over the custom channel, and the gift list is requested again.
        if (editUserInfoBean.getError().equals("0")) {
            showGift(mListBean, false);
            sendGift(mListBean);
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getVideoGiftData(stringObjectHashMap);
        } else {
            ToastUtils.showShortToast(this, editUserInfoBean.getMessage());
        }
    }

    /**
     * 发送礼物
     */
    public void sendGift(VideoGiftBean.DataBean.ListBean dataBean) {
        // Command id 1 is the one onRecvCustomCmdMsg decodes. The JSON is encoded with the
        // platform default charset, the same one the receiver's new String uses. The two true
        // flags ask the SDK for reliable, ordered delivery.
        mTRTCCloud.sendCustomCmdMsg(1, new Gson().toJson(dataBean).getBytes(), true, true);
    }

    @Override
    protected VideoToVoicePresenter createPresenter() {
        return new VideoToVoicePresenter();
    }

    /**
     * Order matters. The SDK and its listener exist before any call on mTRTCCloud, the custom
     * capture objects are built before enterRoom starts a preview that may use them, and enterRoom
     * runs last.
     */
    @Override
    protected void initView() {
        initTRTCSDK();
        initViews();
        if (mIsCustomCaptureAndRender) {
            initCustomCapture();
        }
        enterRoom();
    }

    @Override
    protected void initData() {
        // Loads the gift list at start so the gift button has data once the reply succeeds.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("uqid", UserInfo.getInstance().getUserId());
        presenter.getVideoGiftData(stringObjectHashMap);
    }

    /**
     * Builds the file-driven capture source, the local custom renderer and the empty remote render
     * map used by the custom paths.
     */
    private void initCustomCapture() {
        mCustomCapture = new TestSendCustomVideoData(this);
        mCustomRender = new TestRenderVideoFrame(this);
        mVideoFilePath = getIntent().getStringExtra(KEY_VIDEO_FILE_PATH);
        mCustomRemoteRenderMap = new HashMap<>();
    }

    /**
     * Same rules as the back button. super.onBackPressed() finishes the screen only where it closes
     * at once; when the user side sends the call-end request, the reply decides.
     */
    @Override
    public void onBackPressed() {
        if (isUserOrAnchor || isAnchorEnter) {
            super.onBackPressed();
        }
        if (isUserOrAnchor) {
            finish();
        } else {
            if (isAnchorEnter) {
                finish();
            } else {
                // With isUserOrAnchor false here, the user id goes into user_uqid and the peer
                // into anchor_uqid.
                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put("uqid", UserInfo.getInstance().getUserId());
                if (isUserOrAnchor) {
                    stringObjectHashMap.put("anchor_uqid", UserInfo.getInstance().getUserId());
                    stringObjectHashMap.put("user_uqid", heUqid);
                } else {
                    stringObjectHashMap.put("user_uqid", UserInfo.getInstance().getUserId());
                    stringObjectHashMap.put("anchor_uqid", heUqid);
                }
                if (isVoice.equals("voice")) {
                    stringObjectHashMap.put("toll_type", "voice");
                } else {
                    stringObjectHashMap.put("toll_type", "video");
                }

                presenter.getVideoCallEndData(stringObjectHashMap);
            }
        }
    }

    private void initViews() {
        // Only the user side shows the peer's name, from the "he_name" extra, in the room-id text
        // view.
        if (!isUserOrAnchor) {
            trtcTvRoomId.setText(getIntent().getStringExtra("he_name"));
        }
        giftUtil = GiftUtil.getInstance();
        // GiftUtil is a shared instance, so gift views left in llGift are cleared first.
        giftUtil.clearGift(llGift);
        // Voice mode hides the video grid but keeps it laid out as INVISIBLE and shows the voice
        // layout instead.
        if (isVoice.equals("voice")) {
            trtcVideoViewLayout.setVisibility(View.INVISIBLE);
            rlVoiceLayout.setVisibility(View.VISIBLE);
        }
        // Gives the layout the local id so it can tell the caller's own view apart from remote
        // ones.
        trtcVideoViewLayout.setMySelfUserId(UserInfo.getInstance().getUserId());
    }

    // ------------------------ TRTC 初始化 & 进房 ------------------------ //
    private void initTRTCSDK() {
        // The listener holds this activity only through a WeakReference, so the shared SDK does
        // not keep the screen alive.
        TRTCCloudListenerImpl trtcCloudListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(trtcCloudListener);
        mTRTCCloud.enableCustomVideoCapture(mIsCustomCaptureAndRender);
    }

    /**
     * Applies all local audio and video settings before the final enterRoom call. For video,
     * startLocalPreview(true) starts the camera into an allocated view; for voice,
     * startLocalPreview(false) stops the preview and recycles the local view.
     */
    private void enterRoom() {
        mTRTCCloud.enableCustomVideoCapture(mIsCustomCaptureAndRender);
        // Turns on volume reports every 300 ms, which feed onUserVoiceVolume, and shows the volume
        // bars.
        enableAudioVolumeEvaluation(true);
        // 视频通话时开启本地预览
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            if (isVoice.equals("video")) {
                startLocalPreview(true);
            } else {
                startLocalPreview(false);
            }
        }
        mTRTCCloud.startLocalAudio();
        // Smooth beauty style, with level 5 for beauty, whitening and ruddiness.
        mTRTCCloud.setBeautyStyle(TRTCCloudDef.TRTC_BEAUTY_STYLE_SMOOTH, 5, 5, 5);
        setVideoFillMode(true);
        setVideoRotation(true);
        // true routes call audio to the loudspeaker instead of the earpiece.
        enableAudioHandFree(true);
        enableGSensor(false);
        enableVideoEncMirror(false);
        setLocalViewMirror(0);
        //高级设置
        setTRTCCloudParam();        // 设置 trtc 的视频相关的编码参数
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    /**
     * 设置更多TRTC高级参数
     */
    private void setTRTCCloudParam() {
        // Main stream: 640x360 in portrait, 15 fps, 600 kbps.
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);

        //设置网络流控相关参数
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        // Bandwidth control is left to the server, and under pressure it favors image clarity over
        // smoothness.
        qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;
        qosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_CLEAR;
        mTRTCCloud.setNetworkQosParam(qosParam);

        //其他设置项
        TRTCCloudDef.TRTCVideoEncParam smallParam = new TRTCCloudDef.TRTCVideoEncParam();
        smallParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_90;
        smallParam.videoFps = 15;
        smallParam.videoBitrate = 100;
        smallParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.enableEncSmallVideoStream(false, smallParam);
        mTRTCCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    /**
     * Stops the local preview and recycles its view, then leaves the room. The activity finishes
     * later, in onExitRoom. It does nothing if the SDK was never set up.
     */
    private void exitRoom() {
        if (null != mTRTCCloud) {
            startLocalPreview(false);
            mTRTCCloud.exitRoom();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the room, stops gift animations, and clears the listener before destroying the
        // shared instance so no further callbacks reach this activity. Custom remote renderers are
        // then stopped and dropped.
        super.onDestroy();
        exitRoom();
        giftUtil.cancle();
        if (null != mTRTCCloud) {
            mTRTCCloud.setListener(null);
            TRTCCloud.destroySharedInstance();
        }
        if (mCustomRemoteRenderMap != null) {
            TestRenderVideoFrame render;
            for (Iterator<TestRenderVideoFrame> it = mCustomRemoteRenderMap.values().iterator(); it.hasNext(); ) {
                render = it.next();
                if (render != null) {
                    render.stop();
                }
            }
            mCustomRemoteRenderMap.clear();
        }
    }

    // ------------------------ 监听器 ------------------------ //
    private static class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<VoiceToVideoActivity> mWefActivity;

        TRTCCloudListenerImpl(VoiceToVideoActivity activity) {
            mWefActivity = new WeakReference<>(activity);
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
            super.onRecvCustomCmdMsg(userId, cmdID, seq, message);
            VoiceToVideoActivity voiceToVideoActivity = mWefActivity.get();
            // Command id 1 carries a gift as JSON, matching sendGift.
            if (cmdID == 1) {
                // The payload is the Gson JSON of a gift item produced by sendGift; it is shown
                // with isOther true.
                voiceToVideoActivity.showGift(new Gson().fromJson(new String(message), VideoGiftBean.DataBean.ListBean.class), true);
            }
        }

        @Override
        public void onEnterRoom(long result) {
            LogUtil.showLog(Constance.VOICE_VIDEO, "onEnterRoom: elapsed = " + result);
            VoiceToVideoActivity activity = mWefActivity.get();
            if (null != activity) {
                if (result >= 0) {
                    activity.updateCloudMixtureParams();    // 根据当前视频流，重新设置云端的混流排版
                } else {
                    Toast.makeText(activity, "加入房间失败", Toast.LENGTH_SHORT).show();
                    activity.exitRoom();
                }
            }
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            VoiceToVideoActivity activity = mWefActivity.get();
            if (null != activity) {
                activity.finish();
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            LogUtil.showLog(Constance.VOICE_VIDEO, "onError: errCode = " + errCode + " errMsg = " + errMsg);
            VoiceToVideoActivity activity = mWefActivity.get();
            activity.exitRoom();
            activity.finish();
        }

        @Override
        public void onUserEnter(String userId) {
            VoiceToVideoActivity activity = mWefActivity.get();
            LogUtil.showLog(Constance.VOICE_VIDEO, "onUserEnter: userId = " + userId);
            activity.isAnchorEnter = true;

            if (!activity.isUserOrAnchor) {
                activity.ivReport.setVisibility(View.VISIBLE);
                activity.ivGift.setVisibility(View.VISIBLE);
            }
            activity.ivClose.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUserExit(String userId, int reason) {
            LogUtil.showLog(Constance.VOICE_VIDEO, "onUserExit: userId = " + userId + " reason = " + reason);
            VoiceToVideoActivity activity = mWefActivity.get();
            if (null == activity) return;

            if (activity.mCustomRemoteRenderMap != null) {
                TestRenderVideoFrame render = activity.mCustomRemoteRenderMap.remove(userId);
                if (render != null) {
                    render.stop();
                }
            }

            activity.mTRTCCloud.stopRemoteView(userId);
            activity.mTRTCCloud.stopRemoteSubStreamView(userId);

            activity.trtcVideoViewLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            activity.trtcVideoViewLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            activity.updateCloudMixtureParams();        // 根据当前的视频流，更新混流排版

            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("uqid", UserInfo.getInstance().getUserId());
            // The anchor side puts its own id in anchor_uqid and the peer in user_uqid; the user
            // side swaps them.
            if (activity.isUserOrAnchor) {
                stringObjectHashMap.put("anchor_uqid", UserInfo.getInstance().getUserId());
                stringObjectHashMap.put("user_uqid", activity.heUqid);
            } else {
                stringObjectHashMap.put("user_uqid", UserInfo.getInstance().getUserId());
                stringObjectHashMap.put("anchor_uqid", activity.heUqid);
            }
            if (activity.isVoice.equals("voice")) {
                stringObjectHashMap.put("toll_type", "voice");
            } else {
                stringObjectHashMap.put("toll_type", "video");
            }

            activity.presenter.getVideoCallEndData(stringObjectHashMap);
        }

        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {
            LogUtil.showLog(Constance.VOICE_VIDEO, "onUserVideoAvailable: userId = " + userId + " available = " + available);
            TRTCVideoStream streamId = new TRTCVideoStream();
            streamId.userId = userId;
            streamId.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
            VoiceToVideoActivity activity = mWefActivity.get();
            activity.mTRTCCloud.muteAllRemoteAudio(false);
            if (!activity.mIsCustomCaptureAndRender) {
                activity.startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            } else {
                activity.startCustomRender(userId, available);
            }

            if (available) {
                // isContainVideoStream returns true when the stream is not yet listed, so true
                // here means add.
                if (activity.isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)) {
                    activity.mTRTCVideoStreams.add(streamId);
                    LogUtil.showLog(Constance.VOICE_VIDEO, "addVideoStream " + streamId.userId + ", stream " +
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG + ", size " + activity.mTRTCVideoStreams.size());
                } else {
                    LogUtil.showLog(Constance.VOICE_VIDEO, "onUserVideoAvailable: already contains video");
                }
            } else {
                activity.removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            }

            activity.updateCloudMixtureParams();            // 根据当前的视频流，更新混流排版
            activity.trtcVideoViewLayout.updateVideoStatus(userId, available);
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            LogUtil.showLog(Constance.VOICE_VIDEO, "onUserSubStreamAvailable: userId = " + userId + " available = " + available);
            TRTCVideoStream streamId = new TRTCVideoStream();
            streamId.userId = userId;
            streamId.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
            VoiceToVideoActivity activity = mWefActivity.get();
            if (null == activity) return;

            activity.startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            if (available) {
                if (activity.isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB)) {
                    activity.mTRTCVideoStreams.add(streamId);
                    LogUtil.showLog(Constance.VOICE_VIDEO, "addVideoStream " + streamId.userId + ", stream " +
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB + ", size " + activity.mTRTCVideoStreams.size());
                }
            } else {
                activity.removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
            activity.updateCloudMixtureParams();
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            LogUtil.showLog(Constance.VOICE_VIDEO, "onUserAudioAvailable: userId = " + userId + " available = " + available);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            for (int i = 0; i < userVolumes.size(); i++) {
                mWefActivity.get().trtcVideoViewLayout.updateAudioVolume(userVolumes.get(i).userId, userVolumes.get(i).volume);
            }
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            LogUtil.showLog(Constance.VOICE_VIDEO, "onFirstVideoFrame: userId = " + userId + " streamType = " + streamType + " width = " + width + " height = " + height);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            VoiceToVideoActivity activity = mWefActivity.get();
            if (null != activity) {
                activity.trtcVideoViewLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);
                for (TRTCCloudDef.TRTCQuality item : arrayList) {
                    activity.trtcVideoViewLayout.updateNetworkQuality(item.userId, item.quality);
                }
            }
        }

        @Override
        public void onStatistics(TRTCStatistics trtcStatistics) {

        }
    }

    /**
     * 标记视频流，方便之后的混流和排版
     */
    private static class TRTCVideoStream {
        String userId;
        int streamType;
    }

    /**
     * Returns true when no entry matches both userId and streamType, and false once a match
     * exists; for example, with ("a", BIG) listed, ("a", SUB) returns true. Null entries and null
     * ids are skipped.
     */
    private boolean isContainVideoStream(String userId, int streamType) {
        for (TRTCVideoStream streamid : mTRTCVideoStreams) {
            if (null != streamid && null != streamid.userId
                    && streamid.userId.equals(userId) && streamid.streamType == streamType)
                return false;
        }
        return true;
    }

    private void removeVideoStream(String userId, int streamType) {
        // Removes only the first match; with no match the list is left unchanged.
        int toDelete = -1;
        for (int index = 0; index < mTRTCVideoStreams.size(); index++) {
            TRTCVideoStream streamid = mTRTCVideoStreams.get(index);
            if (null != streamid && null != streamid.userId && streamid.userId.equals(userId) && streamid.streamType == streamType) {
                toDelete = index;
                break;
            }
        }
        if (toDelete != -1) {
            mTRTCVideoStreams.remove(toDelete);
            TXLog.i(TAG, "removeVideoStream " + userId + ", stream " + streamType + ", size " + mTRTCVideoStreams.size());
        }
    }

    /********************************** 云端混流(合流转码) **********************************/
    private void updateCloudMixtureParams() {
        // Builds the whole mix again each time. The canvas is 368x640, and the local user fills it
        // at zOrder 0. Remote streams are 90x160 tiles, with zOrder equal to index plus one.
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = 0;
        config.bizId = 0;
        config.videoWidth = 368;    // 整个画布的宽度
        config.videoHeight = 640;   // 整个画布的高度
        config.videoGOP = 1;        // 关键帧最大间隔，单位是秒
        config.videoFramerate = 15; // 视频帧率
        config.videoBitrate = 800;  // 视频码率
        config.audioSampleRate = 48000; // 音频采样率
        config.audioBitrate = 64;       // 音频码率，单位 kbps
        config.audioChannels = 1;       // 声道数量

        TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
        mixUser.userId = mTRTCParams.userId;    // 本地用户的 userId，即在进房时填入的 mTRTCParams.userId
        mixUser.zOrder = 0;
        mixUser.x = 0;
        mixUser.y = 0;
        mixUser.width = 368;
        mixUser.height = 640;

        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(mixUser);
        int index = 0;
        TXLog.i(TAG, "updateCloudMixtureParams " + mTRTCVideoStreams.size());
        for (TRTCVideoStream streamId : mTRTCVideoStreams) {
            TRTCCloudDef.TRTCMixUser mixUserTemp = new TRTCCloudDef.TRTCMixUser();
            mixUserTemp.userId = streamId.userId;
            mixUserTemp.streamType = streamId.streamType;

            mixUserTemp.zOrder = index + 1;
            // 前三路排在右侧一列，之后三路排在左侧一列，自下而上排列
            if (index < 3) {
                mixUserTemp.x = 273;
                mixUserTemp.y = 590 - index * 160 - 160;
                mixUserTemp.width = 90;
                mixUserTemp.height = 160;
            } else if (index < 6) {
                mixUserTemp.x = 5;
                mixUserTemp.y = 590 - (index - 3) * 160 - 160;
                mixUserTemp.width = 90;
                mixUserTemp.height = 160;
            }

            TXLog.i(TAG, "updateCloudMixtureParams userId " + mixUserTemp.userId);

            index++;
            config.mixUsers.add(mixUserTemp);
        }

        // Each call replaces the layout the cloud used before.
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    private void setVideoFillMode(boolean isFillMode) {
        if (isFillMode)
            mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        else
            mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
    }

    private void setVideoRotation(boolean isAdjustMode) {
        // true keeps the local view unrotated, and false rotates it by 90 degrees.
        if (isAdjustMode)
            mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        else
            mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_90);
    }

    private void enableAudioHandFree(boolean isHandsFree) {
        if (isHandsFree)
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        else
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    private void enableVideoEncMirror(boolean isMirror) {
        mTRTCCloud.setVideoEncoderMirror(isMirror);
    }

    private void setLocalViewMirror(int type) {
        mTRTCCloud.setLocalViewMirror(type);
    }

    private void enableGSensor(boolean enabled) {
        // enterRoom passes false, so gravity-sensor rotation is disabled.
        if (enabled) mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
        else mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
    }

    /********************************** 音量大小显示 **********************************/
    private void enableAudioVolumeEvaluation(boolean enabled) {
        // 300 is the report interval in milliseconds; 0 stops the reports and hides the volume
        // bars.
        if (enabled) {
            mTRTCCloud.enableAudioVolumeEvaluation(300);
            trtcVideoViewLayout.showAllAudioVolumeProgressBar();
        } else {
            mTRTCCloud.enableAudioVolumeEvaluation(0);
            trtcVideoViewLayout.hideAllAudioVolumeProgressBar();
        }
    }

    /********************************** 开始视频渲染 **********************************/
    private void startLocalPreview(boolean isFrontCamera) {
        // The flag starts the preview when true and stops it when false, through either the SDK
        // camera or the custom path.
        if (!mIsCustomCaptureAndRender) {
            startSDKLocalPreview(isFrontCamera);
        } else {
            startCustomLocalPreview(isFrontCamera);
        }
    }

    private void startCustomLocalPreview(boolean isStart) {
        // Starting allocates the local view, plays the capture source from mVideoFilePath, routes
        // local frames as 2D textures to mCustomRender and draws them into a new TextureView.
        // Stopping halts both objects and recycles the local view.
        if (isStart) {
            TXCloudVideoView localView = trtcVideoViewLayout.allocCloudVideoView(mTRTCParams.userId, 0);
            if (mCustomCapture != null) {
                mCustomCapture.start(mVideoFilePath);
            }

            mTRTCCloud.setLocalVideoRenderListener(
                    TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D,
                    TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE,
                    mCustomRender
            );

            if (mCustomRender != null) {
                TextureView render = new TextureView(this);
                localView.addVideoView(render);
                mCustomRender.start(render);
            }
        } else {
            if (mCustomCapture != null) {
                mCustomCapture.stop();
            }
            if (mCustomRender != null) {
                mCustomRender.stop();
            }
            // 停止预览时，将 view 回收，便于下次进房间时复用
            trtcVideoViewLayout.recyclerCloudViewView(mTRTCParams.userId, 0);
        }
    }

    private void startSDKLocalPreview(boolean isFrontCamera) {
        // true starts the front camera into a free layout slot. If the layout has none left, a
        // toast is shown and no preview starts.
        if (isFrontCamera) {
            // 开启本地预览
            TXCloudVideoView localView = trtcVideoViewLayout.allocCloudVideoView(mTRTCParams.userId, 0);
            if (localView != null) {
                mTRTCCloud.startLocalPreview(true, localView);
            } else {
                // 找不到空闲的 View，进行提示
                Toast.makeText(this, "无法找到一个空闲的 View 进行预览，本地预览失败。", Toast.LENGTH_SHORT).show();
            }
        } else {
            mTRTCCloud.stopLocalPreview();
            // 停止预览时，将 view 回收，便于下次进房间时复用
            if (trtcVideoViewLayout != null) {
                trtcVideoViewLayout.recyclerCloudViewView(mTRTCParams.userId, 0);
            }
        }
    }

    private void startSDKRender(String userId, boolean isStart, int streamType) {
        // Reuses the view already assigned to this user and stream type, or allocates one, and
        // renders with FILL mode. Stopping the big stream leaves its view allocated, and
        // onUserExit recycles it; stopping the sub stream recycles its view at once.
        if (isStart) {
            // 启动远程画面的解码和显示逻辑，FillMode 可以设置是否显示黑边
            TXCloudVideoView remoteView = trtcVideoViewLayout.findCloudViewView(userId, streamType);
            if (remoteView == null) {
                remoteView = trtcVideoViewLayout.allocCloudVideoView(userId, streamType);
            }
            if (remoteView != null) {
                // The margins move the SDK's debug overlay on this user's view: 0.1 is the
                // fraction applied to the third margin.
                final TRTCCloud.TRTCViewMargin margin = new TRTCCloud.TRTCViewMargin(0f, 0f, 0.1f, 0f);
                mTRTCCloud.setDebugViewMargin(userId, margin);
                if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    mTRTCCloud.startRemoteView(userId, remoteView);
                } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                    mTRTCCloud.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    mTRTCCloud.startRemoteSubStreamView(userId, remoteView);
                }
            }
        } else {
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                mTRTCCloud.stopRemoteView(userId);
            } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCCloud.stopRemoteSubStreamView(userId);
                trtcVideoViewLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
    }

    private void startCustomRender(String userId, boolean isStart) {
        // Each remote user gets its own renderer fed with I420 byte arrays through the render
        // listener. startRemoteView is given no view because frames reach the TextureView through
        // that listener, and the map keeps the renderer so it can be stopped later.
        if (isStart) {
            TXCloudVideoView remoteView = trtcVideoViewLayout.findCloudViewView(userId, 0);
            if (remoteView == null) {
                remoteView = trtcVideoViewLayout.allocCloudVideoView(userId, 0);
            }
            TestRenderVideoFrame testRenderVideoFrame = new TestRenderVideoFrame(this);
            TextureView view = new TextureView(this);
            remoteView.addVideoView(view);
            mTRTCCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420,
                    TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, testRenderVideoFrame);
            testRenderVideoFrame.start(view);
            mCustomRemoteRenderMap.put(userId, testRenderVideoFrame);
            mTRTCCloud.startRemoteView(userId, null);
        } else {
            // Stopping removes and stops the user's renderer and detaches its TextureView from the
            // slot, then calls stopRemoteSubStreamView for that user.
            TestRenderVideoFrame testRenderVideoFrame = mCustomRemoteRenderMap.remove(userId);
            if (testRenderVideoFrame != null) {
                testRenderVideoFrame.stop();
            }

            TXCloudVideoView remoteView = trtcVideoViewLayout.findCloudViewView(userId, 0);
            if (remoteView != null) {
                remoteView.removeVideoView();
            }
            mTRTCCloud.stopRemoteSubStreamView(userId);
        }
    }
}
