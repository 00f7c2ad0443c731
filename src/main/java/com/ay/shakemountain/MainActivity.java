/*
 * Hosts the five-tab main screen and the instant-messaging login that lets call invitations reach
 * the user. Tab clicks arrive through onViewClicked, which updates icon selection and swaps
 * fragments in layout_content through showFragment. Fragments are keyed by the tags "appid0" to
 * "appid4" so they can be found again after the activity is recreated. While the user is logged
 * in, each resume asks the presenter for a signature, and showUserSig passes it to initUserConfig,
 * which registers listeners and logs into TIMManager. A custom IM message starts a chain of
 * presenter calls, getVideoInRoom then getVideoSigData, whose replies end in a dialog that can
 * open VoiceToVideoActivity.
 */
package com.ay.shakemountain;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JzvdStd;

import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.LoginBean;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.UserSigBean;
import com.ay.shakemountain.presenter.login.LoginPresenter;
import com.ay.shakemountain.ui.attention.fragment.AttentionFragment;
import com.ay.shakemountain.ui.home.activity.VoiceToVideoActivity;
import com.ay.shakemountain.ui.home.fragment.HomeFragment;
import com.ay.shakemountain.ui.message.fragment.MessageFragment;
import com.ay.shakemountain.ui.mine.fragment.MineFragment;
import com.ay.shakemountain.ui.recording.RecordingFragment;
import com.ay.shakemountain.ui.recording.activity.TCVideoRecordActivity;
import com.ay.shakemountain.utils.Contacts;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.PermissionUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 首页
 */

public class MainActivity extends BaseActivity<LoginPresenter> implements ShakeMpuntainContract.LoginView {

    /**
     * Bound from the layout before initView runs; initView then copies the five containers and
     * five icons into tabs and tabsIv by index 0 to 4.
     */
    ImageView ivTab1;
    RelativeLayout layoutTab1;
    ImageView ivTab2;
    RelativeLayout layoutTab2;
    ImageView ivTab3;
    RelativeLayout layoutTab3;
    ImageView ivTab4;
    RelativeLayout layoutTab4;
    ImageView ivTab5;
    RelativeLayout layoutTab5;
    LinearLayout layoutTab;
    FrameLayout layoutContent;
    /**
     * Indexed by tab position; setTabSelected and the click in initData rely on slot 0 being the
     * first tab.
     */
    private View[] tabs = new View[5];
    private View[] tabsIv = new View[5];
    /**
     * Last tab chosen through onViewClicked. The value -1 means none, so the first click on tab 1
     * from initData is not skipped by the equality checks.
     */
    private int currentPosition = -1;
    /**
     * One fragment per tab index, filled in afterSetContentView. Slots may be null after
     * restoration and are then created in showFragment.
     */
    private Fragment[] fragments;
    /**
     * Index of the fragment now visible in layout_content, kept apart from currentPosition so it
     * can be saved and restored; -1 means nothing is shown yet.
     */
    private int prePosition;
    /**
     * Description of the latest custom IM message, read by showVideoSigData after two presenter
     * replies; each new custom message overwrites it.
     */
    private String desc;
    /**
     * Held so that initUserConfig can remove the previous listener before it adds a new one.
     */
    private TIMMessageListener messageListener;
    /**
     * Signature from getVideoSigData, passed to VoiceToVideoActivity as user_sig.
     */
    private String videoUserSig;
    /**
     * Replaced by showUserStatus on success. Tab 3 opens the recorder only while this equals "0",
     * which is also its value before any reply arrives.
     */
    private String mUserStatus = "0";//用户状态


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        immersionBar = ImmersionBar.with(this); //设置共同沉浸式样式
        tabs[0] = layoutTab1;
        tabs[1] = layoutTab2;
        tabs[2] = layoutTab3;
        tabs[3] = layoutTab4;
        tabs[4] = layoutTab5;


        tabsIv[0] = ivTab1;
        tabsIv[1] = ivTab2;
        tabsIv[2] = ivTab3;
        tabsIv[3] = ivTab4;
        tabsIv[4] = ivTab5;


    }

    @Override
    protected void onResume() {
        super.onResume();
        //继续播放
        JzvdStd.goOnPlayOnResume();


        //判断是否登录
        if (UserInfo.getInstance().isLogin()) {
            //获取userSig
            HashMap<String, Object> uqid = new HashMap<>();
            uqid.put("uqid", UserInfo.getInstance().getUserId());
            // Runs on every resume while logged in; each successful reply runs initUserConfig
            // again, which logs into IM and replaces the message listener.
            presenter.getUserSig(uqid);
        }
    }

    @Override
    public void initData() {
        // Simulates a tap on the first tab so onViewClicked selects it and shows the home
        // fragment. This only works once the click listener on layoutTab1 is bound.
        tabs[0].performClick();

        // Only runs for a logged-in user; until showUserStatus replies, mUserStatus stays "0".
        if (UserInfo.getInstance().isLogin()){
            HashMap<String, Object> uqid = new HashMap<>();
            uqid.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getUserStatus(uqid);
        }
    }

    /**
     * Builds all five fragments up front on a fresh start; none is attached until showFragment
     * adds it.
     */
    private Fragment[] getFragments() {
        Fragment[] fragments = new Fragment[5];
        fragments[0] = getFragment(0);
        fragments[1] = getFragment(1);
        fragments[2] = getFragment(2);
        fragments[3] = getFragment(3);
        fragments[4] = getFragment(4);
        return fragments;
    }

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        // A null bundle means a fresh start. Otherwise the fragment manager restores the fragments
        // it held, and new instances would sit beside them.
        if (savedInstanceState == null) {
            fragments = getFragments();
            prePosition = -1;
        } else {
            //恢复时按tag重新获取fragment
            fragments = new Fragment[5];
            // These tags must match the "appid" + position tag used in showFragment; a tab that
            // was never shown comes back as null.
            fragments[0] = getSupportFragmentManager().findFragmentByTag("appid" + 0);
            fragments[1] = getSupportFragmentManager().findFragmentByTag("appid" + 1);
            fragments[2] = getSupportFragmentManager().findFragmentByTag("appid" + 2);
            fragments[3] = getSupportFragmentManager().findFragmentByTag("appid" + 3);
            fragments[4] = getSupportFragmentManager().findFragmentByTag("appid" + 4);
            // The fragment shown when the state was saved (onSaveInstanceState), hidden when home is shown.
            prePosition = savedInstanceState.getInt(Contacts.TAB_SELECT_POS);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves prePosition rather than currentPosition because it names the fragment that is
        // still attached and visible.
        outState.putInt(Contacts.TAB_SELECT_POS, prePosition);
    }

    @Override
    public void onBackPressed() {
        //返回键先交给视频播放器处理
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Switches the visible fragment in one transaction: it hides the previous fragment, adds the
     * target under the tag "appid" + position if it is not attached, and then shows it. Example:
     * going from tab 0 to tab 3 hides fragments[0], adds fragments[3] on the first visit only, and
     * sets prePosition to 3. Hidden fragments stay attached, so their state survives tab changes.
     */
    private void showFragment(int position) {
        // Avoids an empty transaction when the fragment already shown is requested again, as can
        // happen after restoration.
        if (position == prePosition) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (prePosition != -1 && fragments[prePosition] != null) {
            fragmentTransaction.hide(fragments[prePosition]);
        }

        // Covers slots left null after restoration.
        if (fragments[position] == null) {
            fragments[position] = getFragment(position);
        }
        if (!fragments[position].isAdded()) {
            fragmentTransaction.add(R.id.layout_content, fragments[position], "appid" + position);
        }
        fragmentTransaction.show(fragments[position]).commit();
        prePosition = position;
    }


    /**
     * Maps a tab index to a new fragment instance; any index outside 0 to 4 yields null.
     */
    private Fragment getFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = HomeFragment.newInstance();
                break;
            case 1:
                fragment = AttentionFragment.newInstance();
                break;
            case 2:
                fragment = RecordingFragment.newInstance();
                break;
            case 3:
                fragment = MessageFragment.newInstance();
                break;
            case 4:
                fragment = MineFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public boolean isKeyboardEnable() {
        return true;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }


    /**
     * Marks only the icon at position as selected and clears the others. The first loop touches
     * only containers that are LinearLayouts, setting every child's selected state.
     */
    public void setTabSelected(int position) {
        for (View view : tabs) {
            if (view instanceof LinearLayout) {
                int count = ((LinearLayout) view).getChildCount();
                for (int i = 0; i < count; i++) {
                    ((LinearLayout) view).getChildAt(i).setSelected((view == tabs[position]));
                }
            }
        }


        for (int i = 0; i < tabsIv.length; i++) {
            if (tabsIv[i] instanceof ImageView) {
                if (i == position) {
                    tabsIv[i].setSelected(true);
                } else {
                    tabsIv[i].setSelected(false);
                }
            }
        }
    }

    /**
     * Routes all five tab clicks. Tab 1 needs no login, while tabs 2, 4 and 5 switch only when
     * startLogin() returns true, and the currentPosition checks make repeat clicks do nothing. Tab
     * 3 does not switch fragments; it asks for camera, storage and audio permissions and then
     * opens TCVideoRecordActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_tab1:
                if (currentPosition == 0) return;
                currentPosition = 0;
                setTabSelected(currentPosition);
                showFragment(currentPosition);
                break;
            case R.id.layout_tab2:
                if (startLogin()) {
                    if (currentPosition == 1) return;
                    currentPosition = 1;
                    setTabSelected(currentPosition);
                    showFragment(currentPosition);
                }
                break;
            case R.id.layout_tab3:
                // Only acts while the status from showUserStatus is "0"; any other value makes
                // this tab do nothing.
                if (mUserStatus.equals("0")){
                    PermissionUtils.requestPermissionsResult(this,
                            1,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // The login check comes only after the permissions are
                                    // granted; a denial does nothing.
                                    if (startLogin()) {
                                        Intent intent = new Intent(MainActivity.this, TCVideoRecordActivity.class);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onPermissionDenied() {
                                }
                            });
                }

                break;
            case R.id.layout_tab4:
                if (startLogin()) {
                    if (currentPosition == 3) return;
                    currentPosition = 3;
                    setTabSelected(currentPosition);
                    showFragment(currentPosition);
                }
                break;
            case R.id.layout_tab5:
                if (startLogin()) {
                    if (currentPosition == 4) return;
                    currentPosition = 4;
                    setTabSelected(currentPosition);
                    showFragment(currentPosition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserSig(UserSigBean bean) {

        // An error value of "0" marks success; otherwise only the server message is shown and no
        // IM login happens.
        if (bean.getError().equals("0")) {
            initUserConfig(bean.getData().getSig());
        } else {
            ToastUtils.showShortToast(MainActivity.this, bean.getMessage());
        }
    }

    @Override
    public void showCode(EditUserInfoBean bean) {

    }

    /**
     * Last step of the incoming-call chain started by a custom IM message. desc is split on "-"
     * and needs at least three parts: for "a-b-c", room_id is "a", he_userid is "b" and
     * isvoiceorvideo is "c", and any extra parts are ignored. If desc is null or has fewer parts,
     * the signature is stored but no dialog appears.
     */
    @Override
    public void showVideoSigData(UserSigBean bean) {

        if (bean.getError().equals("0")) {
            videoUserSig = bean.getData().getSig();
            if (desc == null) {
                return;
            }
            String[] splitstr = desc.split("-");
            if (splitstr.length < 3) {
                return;
            }
            String room_id = splitstr[0];
            String he_user_id = splitstr[1];


            // Accepting marks this user as the invited side (user_type true) and passes the stored
            // signature; cancelling only dismisses the dialog.
            new AlertDialog.Builder(MainActivity.this)
                    .setMessage("您收到一个通话邀请，是否接听")
                    .setNegativeButton("接听", (dialog, which) -> {
                        Intent intent = new Intent(MainActivity.this, VoiceToVideoActivity.class);
                        intent.putExtra("isvoiceorvideo", splitstr[2]);
                        intent.putExtra("he_userid", he_user_id);
                        intent.putExtra("user_type", true);//被邀请人
                        intent.putExtra("room_id", room_id);
                        intent.putExtra("user_sig", videoUserSig);
                        startActivity(intent);
                        dialog.dismiss();
                    })
                    .setNeutralButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        } else {
            ToastUtils.showShortToast(MainActivity.this, bean.getMessage());
        }
    }

    //当前用户状态
    @Override
    public void showUserStatus(OrderBean bean) {
        // Keeps the previous status if the request fails.
        if (bean.getError().equals("0")){
            mUserStatus = bean.getData();
        }else {
            ToastUtils.showShortToast(MainActivity.this, bean.getMessage());
        }
    }

    @Override
    public void ShowLogin(LoginBean bean) {

    }

    /**
     * Second step of the call chain: on success it requests a video signature with type "rav", and
     * the reply reaches showVideoSigData.
     */
    @Override
    public void showVideoInRoom(EditUserInfoBean bean) {
        if (bean.getError().equals("0")) {
            HashMap<String, Object> uqid = new HashMap<>();
            uqid.put("uqid", UserInfo.getInstance().getUserId());
            uqid.put("type", "rav");
            presenter.getVideoSigData(uqid);
        } else {
            ToastUtils.showShortToast(MainActivity.this, bean.getMessage());
        }
    }

    /**
     * 初始化登录
     */


    private void initLogin(String userSig) {
        // Logs the current user id into TIMManager with the given signature; the result arrives
        // only through the callbacks below.
        TIMManager.getInstance().login(
                UserInfo.getInstance().getUserId(),
                userSig,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String errMsg) {
                        LogUtil.showLog(Constance.E, "login failed. code: " + code + " errmsg: " + errMsg);
                        // Only this code clears the stored login and posts a sticky EventModel
                        // with value 3 for subscribers; any other failure is only logged.
                        if (code == 70009) {
                            //清除登录状态
                            UserInfo.getInstance().clearAccess();
                            EventBus.getDefault().postSticky(new EventModel<>(3));

                        }
                    }

                    @Override
                    public void onSuccess() {

                        LogUtil.showLog(Constance.E, "成功了");
                        LogUtil.showLog(Constance.E, "TIMManager:" + TIMManager.getInstance().getLoginUser());

                    }
                });
    }

    /**
     * Binds the user config and message listener to TIMManager and only then calls initLogin.
     * Storage is disabled and read receipts are off, and the status, connection and refresh
     * callbacks only write to the log.
     */
    public void initUserConfig(String userSig) {
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        //被其他终端踢下线
                        LogUtil.showLog(Constance.E, "onForceOffline");
                    }

                    @Override
                    public void onUserSigExpired() {
                        //用户签名过期了，需要刷新userSig重新登录SDK
                        LogUtil.showLog(Constance.E, "onUserSigExpired");
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        LogUtil.showLog(Constance.E, "onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        LogUtil.showLog(Constance.E, "onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        LogUtil.showLog(Constance.E, "onWifiNeedAuth");
                    }
                })
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        LogUtil.showLog(Constance.E, "onRefresh ");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversions) {
                        LogUtil.showLog(Constance.E, "onRefreshConversation, conversation size: " + conversions.size());
                    }
                });

        //关闭消息缓存
        userConfig.disableStorage();

        //是否开启消息已读回执
        userConfig.enableReadReceipt(false);

        //设置消息监听器，收到新消息时，通过此监听器回调
        TIMManager.getInstance().removeMessageListener(messageListener);
        // Walks each element of each message. A Text element posts a sticky EventModel(4), once
        // per element. The first Custom element stores its description, calls getVideoInRoom and
        // returns true at once, so the rest of that batch is skipped. Example: a batch of [Text,
        // Custom, Text] posts one event and starts one call check.
        messageListener = timMessages -> {
            for (TIMMessage timMessage : timMessages) {
                for (int i = 0; i < timMessage.getElementCount(); i++) {
                    TIMElem tiElem = timMessage.getElement(i);
                    switch (tiElem.getType()) {
                        case Text:
                            EventBus.getDefault().postSticky(new EventModel<>(4));
                            break;
                        case Custom:
                        {
                            //自定义类型
                            TIMCustomElem timCustomElem = (TIMCustomElem) tiElem;
                            // Read by showVideoSigData after the presenter replies; a second
                            // custom message arriving before then replaces it.
                            desc = timCustomElem.getDesc();
                            HashMap<String, Object> uqid = new HashMap<>();
                            uqid.put("uqid", UserInfo.getInstance().getUserId());
                            presenter.getVideoInRoom(uqid);
                            return true;
                        }

                        default:
                            break;
                    }

                }
            }

            //返回true不再抛出消息，如果返回false，消息会抛出到其余消息监听器中，如果有注册的话。
            return false;
        };
        TIMManager.getInstance().addMessageListener(messageListener);

        //将用户配置与通讯管理器进行绑定
        TIMManager.getInstance().setUserConfig(userConfig);
        // Login comes after setUserConfig so that the listeners above are already in place.
        initLogin(userSig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with goOnPlayOnResume in onResume.
        JzvdStd.goOnPlayOnPause();
    }
}
