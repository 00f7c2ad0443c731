/*
 * Shows the account settings screen, which is filled from a UserInfoBean.DataBean passed in the
 * launching Intent, and sends the user's changes to EditUserInfoPresenter. initView sets the
 * online switch, shows or hides the broker and anchor sections from the profile flags, fills in
 * the prices and measures the video cache. initData attaches the listeners that are not bound by
 * annotation, and onViewClicked handles the rest. Two presenter requests report back through this
 * view interface. A price edit is answered in showEditUserInfo, and an online toggle is answered
 * in showEditOnlineData, which relies on the isOnline field set at click time.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ay.shakemountain.MainActivity;
import com.ay.shakemountain.R;
import com.ay.shakemountain.apps.AppContext;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.UserInfoBean;
import com.ay.shakemountain.model.bean.VideoListBean;
import com.ay.shakemountain.presenter.mine.EditUserInfoPresenter;
import com.ay.shakemountain.ui.home.activity.Report3Activity;
import com.ay.shakemountain.ui.login.activity.PrivacyActivity;
import com.ay.shakemountain.ui.login.activity.ProtocolActivity;
import com.ay.shakemountain.utils.AppManager;
import com.ay.shakemountain.utils.FileUtils2;
import com.ay.shakemountain.utils.GlideCacheUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.duma.ld.mylibrary.SwitchView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingActivity extends BaseActivity<EditUserInfoPresenter> implements ShakeMpuntainContract.EditUserInfoView {


    @BindView(R.id.relativelayout_about)
    RelativeLayout relativelayoutAbout;
    @BindView(R.id.switchview)
    SwitchView switchview;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.relativelayout)
    RelativeLayout relativelayout;
    @BindView(R.id.et_video_price)
    EditText etVideoPrice;
    @BindView(R.id.et_voice_price)
    EditText etVoicePrice;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.tv_line_one)
    TextView tvLineOne;
    @BindView(R.id.tv_line_two)
    TextView tvLineTwo;
    @BindView(R.id.tv_line_three)
    TextView tvLineThree;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.popularize_line)
    TextView popularizeLine;
    @BindView(R.id.rl_popularize)
    RelativeLayout rlPopularize;
    @BindView(R.id.agreement)
    RelativeLayout agreement;
    @BindView(R.id.privacy_policy)
    RelativeLayout privacyPolicy;
    @BindView(R.id.report_Layout)
    RelativeLayout reportLayout;
    @BindView(R.id.logout)
    RelativeLayout logout;
    private List<VideoListBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Profile received through the "data" extra. It is read once in initView and passed unchanged
     * to EditUserinfoActivity from the rl_userinfo row.
     */
    private UserInfoBean.DataBean userInfoBean;

    /**
     * Holds the switch's checked state as read at the last click. showEditOnlineData uses it to
     * decide which state to show once the server accepts or refuses the change.
     */
    private boolean isOnline = false;

    @Override
    protected EditUserInfoPresenter createPresenter() {
        return new EditUserInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        // The cast assumes the launcher put a UserInfoBean.DataBean under "data", and every line
        // below dereferences it.
        userInfoBean = (UserInfoBean.DataBean) intent.getSerializableExtra("data");
        // Only the value 1 counts as online. Any other value leaves the switch unchecked.
        if (userInfoBean.getIs_online() == 1) {
            switchview.setChecked(true);
        } else {
            switchview.setChecked(false);

        }
        // The broker flag is compared as the string "1", unlike the integer flags around it. A
        // non-broker loses both the promotion row and its divider.
        if (!userInfoBean.getIs_broker().equals("1")) {
            rlPopularize.setVisibility(View.GONE);
            popularizeLine.setVisibility(View.GONE);
        }

        // A non-anchor has no call prices to edit, so the container, both price rows, the submit
        // button and the three divider lines are all hidden.
        if (userInfoBean.getIs_anchor() != 1) {
            relativelayout.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
            rlVoice.setVisibility(View.GONE);
            tvLineOne.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            tvLineThree.setVisibility(View.GONE);
            tvLineTwo.setVisibility(View.GONE);

        }

        // Both price fields start with the current server values, so submitting without edits
        // sends those same values back.
        etVideoPrice.setText(userInfoBean.getTiming_gold());
        etVoicePrice.setText(userInfoBean.getVoice_timing_gold());

        // If the size lookup throws, the error is only printed and tvCache keeps whatever text the
        // layout gave it.
        try {
            //设置缓存大小
            tvCache.setText(FileUtils2.getFileSizes(FileUtils2.getVedioFile()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

        // The switch is read at click time, and a request goes out on every click. The switch is
        // corrected only when showEditOnlineData runs.
        switchview.setOnClickListener(view -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uqid", UserInfo.getInstance().getUserId());
            // A checked switch sends status 0, and showEditOnlineData unchecks it on success. An
            // unchecked switch sends status 1, and success checks it.
            if (switchview.isChecked()) {
                isOnline = true;
                map.put("status", 0);
            } else {
                isOnline = false;
                map.put("status", 1);
            }
            presenter.getEditOnlineData(map);
        });

        //意见反馈
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, Report3Activity.class);
                startActivity(intent);
            }
        });

        //启动协议页面
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, ProtocolActivity.class);
                intent.putExtra("isPricacy", true);
                startActivity(intent);
            }
        });

        //隐私政策
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, PrivacyActivity.class);
                intent.putExtra("isPricacy", true);
                startActivity(intent);
            }
        });

        //账号注销
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清除登录信息
                UserInfo.getInstance().clearAccess();

                // The IM logout is asynchronous, so the restart below runs without waiting for its
                // callback. A failed IM logout is only logged.
                loginOut();
                //重新启动MainActivity
                AppManager.restartActivity(SettingActivity.this, MainActivity.class, 0);
            }
        });

    }

    @OnClick({R.id.exit, R.id.login_out, R.id.relativelayout_about, R.id.relativelayout_shan, R.id.rl_userinfo, R.id.submit, R.id.rl_popularize})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.exit:
                finish();
                break;
            // Runs the same sequence as the logout row in initData: clear the stored login, log
            // out of the IM SDK, then restart MainActivity.
            case R.id.login_out:

                //清除登录信息
                UserInfo.getInstance().clearAccess();
                loginOut();
                //重新启动MainActivity
                AppManager.restartActivity(SettingActivity.this, MainActivity.class, 0);
                break;
            case R.id.relativelayout_about:
                startActivity(new Intent(this, AboutShaKingActivity.class));
                break;

            case R.id.relativelayout_shan:
                //清除图片磁盘缓存和内存缓存
                GlideCacheUtil.getInstance().clearImageDiskCache(AppContext.instance);
                GlideCacheUtil.getInstance().clearImageMemoryCache(AppContext.instance);

                //清除所有图片缓存
                GlideCacheUtil.getInstance().clearImageAllCache(AppContext.instance);
                // The video directory measured in initView is deleted along with the image caches.
                FileUtils2.deleteFile(FileUtils2.getVedioFile());

                // The label is set to a fixed zero value rather than measured again after the
                // deletes.
                tvCache.setText("0.0MB");
                ToastUtils.showShortToast(this, "清除成功");

                break;

            case R.id.rl_userinfo:
                Intent intent = new Intent(context, EditUserinfoActivity.class);
                intent.putExtra("data", userInfoBean);
                startActivity(intent);
                break;

            case R.id.rl_popularize: {
                startActivity(new Intent(this, PopularizeActivity.class));
                break;
            }
            case R.id.submit: {
                // A request goes out only if at least one price is filled in, and empty fields are
                // left out of the map. For example, video "30" with voice empty sends only uqid
                // and timing_gold "30". With both fields empty, nothing is sent.
                if (!TextUtils.isEmpty(etVideoPrice.getText()) || !TextUtils.isEmpty(etVoicePrice.getText())) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    if (!TextUtils.isEmpty(etVideoPrice.getText()))
                        map.put("timing_gold", etVideoPrice.getText().toString());
                    if (!TextUtils.isEmpty(etVoicePrice.getText()))
                        map.put("voice_timing_gold", etVoicePrice.getText().toString());

                    presenter.getEditUserInfo(map);
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Logs the current user out of the Tencent IM SDK. Only the failure path does anything, and it
     * writes the code and description to the debug log.
     */
    public void loginOut() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误描述 desc
                Log.d("TIMManager", "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                //登出成功
            }
        });
    }


    @Override
    public void showEditUserInfo(EditUserInfoBean bean) {

        if (bean.getError().equals("0")) {
            Toast.makeText(this, "信息修改成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEditOnlineData(EditUserInfoBean bean) {

        // On success the switch is set opposite to its click-time state and a toast names the new
        // state. The server's message is shown only on failure.
        if (bean.getError().equals("0")) {
            if (isOnline) {
                switchview.setChecked(false);
                Toast.makeText(this, "您已离线", Toast.LENGTH_SHORT).show();
            } else {
                switchview.setChecked(true);
                Toast.makeText(this, "您已在线", Toast.LENGTH_SHORT).show();
            }
        } else {

            // On failure the switch reverts to the state read at click time, which the server
            // still holds.
            if (isOnline) {
                switchview.setChecked(true);

            } else {
                switchview.setChecked(false);

            }
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
