/*
 * Runs the registration screen. Taps are checked, then the code or registration request goes to
 * the presenter. A successful registration then runs through a chain: ShowRegister stores the new
 * user's ids and asks for a signature, showUserSig passes it to initUserConfig, and initLogin logs
 * into the IM SDK and closes the screen. The register button is made unclickable while this chain
 * runs and is made clickable again by whichever step fails. The view fields are filled by
 * RegisterActivity_ViewBinding.
 */
package com.ay.shakemountain.ui.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.LoginBean;
import com.ay.shakemountain.model.bean.UserSigBean;
import com.ay.shakemountain.presenter.login.RegisterPresenter;
import com.ay.shakemountain.ui.home.activity.SharedPrefrenceUtils;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxHelper;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements ShakeMpuntainContract.RegisterView {
    /**
     * These views are set by RegisterActivity_ViewBinding and nulled again by its unbind, so they
     * are only usable in between.
     */
    EditText phonenum;
    EditText code;
    EditText etInvitation;
    TextView sendcode;
    Button registerButton;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * An error of "0" means success. The user id must be stored in UserInfo here because initLogin
     * later reads it from there rather than from the reply. On failure the button is released and
     * the server message is shown.
     */
    @Override
    public void ShowRegister(LoginBean bean) {
        if (bean.getError().equals("0")) {
            EventBus.getDefault().post(new EventModel(9));
            HashMap<String, Object> map = new HashMap<String, Object>();
            UserInfo.getInstance().setUserId(bean.getData().getUqid());
            UserInfo.getInstance().setUserDsNumber(bean.getData().getShakeid());
            map.put("uqid", bean.getData().getUqid());
            SharedPrefrenceUtils.putObject(this, "data", bean.getData().getUqid());
            // Only uqid is sent; the presenter's reply arrives in showUserSig.
            presenter.getUserSig(map);
        } else {
            registerButton.setFocusable(true);
            registerButton.setClickable(true);
            ToastUtils.showShortToast(this, bean.getMessage());
        }
    }


    @Override
    public void showCode(EditUserInfoBean bean) {
        // An error of "0" means the code was sent, and RxHelper.getCode then takes over the
        // sendcode view; a refusal enables it again.
        if (bean.getError().equals("0")) {
            RxHelper.getCode(sendcode);
        } else {
            sendcode.setEnabled(true);
            ToastUtils.showShortToast(this, bean.getMessage());
        }
    }

    @Override
    public void showUserSig(UserSigBean bean) {
        // On success the signature goes on to initUserConfig, which ends by logging in. A refusal
        // releases the register button, like the other failure points in the chain.
        if (bean.getError().equals("0")) {
            initUserConfig(bean.getData().getSig());
        } else {
            registerButton.setFocusable(true);
            registerButton.setClickable(true);
            ToastUtils.showShortToast(this, bean.getMessage());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_registerr;
    }

    /**
     * Dispatches on the clicked view's id: img closes the screen, register_button validates and
     * registers, and sendcode requests a verification code.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                finish();
                break;
            case R.id.register_button:
                // Checks run in order: phone present, phone well-formed, code present. Each
                // failure only shows a toast, and the button is not touched because it has not yet
                // been disabled.
                if (!TextUtils.isEmpty(phonenum.getText())) {
                    if (checkMobile(phonenum.getText().toString())) {
                        if (!TextUtils.isEmpty(code.getText())) {
                            // Locked before the request so it cannot be resent. It is released
                            // again by ShowRegister, showUserSig or the login onError on failure.
                            registerButton.setFocusable(false);
                            registerButton.setClickable(false);
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("mobile", phonenum.getText().toString());
                            map.put("code", code.getText().toString());
                            // The invitation code is optional and goes into the map only when
                            // something was typed.
                            if (!TextUtils.isEmpty(etInvitation.getText()))
                                map.put("incode", etInvitation.getText());
                            presenter.getRegister(map);
                        } else {
                            Toast.makeText(activityCompat, "请输入验证码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activityCompat, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activityCompat, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sendcode:
                // Disabled at once so repeated taps don't send several code requests. Each
                // invalid-input branch below, and a refusal in showCode, re-enables it.
                sendcode.setEnabled(false);
                HashMap<String, Object> map = new HashMap<String, Object>();
                String mobile = phonenum.getText().toString();
                if (!TextUtils.isEmpty(mobile)) {
                    if (checkMobile(mobile)) {
                        map.put("mobile", mobile);
                        map.put("type", "registered");
                        presenter.getGode(map);
                    } else {
                        sendcode.setEnabled(true);
                        Toast.makeText(activityCompat, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    sendcode.setEnabled(true);
                    Toast.makeText(activityCompat, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Every listener only writes a log line and changes no state. setUserConfig runs before
     * initLogin, so these settings are in place when the login call is made.
     */
    public void initUserConfig(String sig) {
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        LogUtil.showLog(Constance.E, "onForceOffline");
                    }

                    @Override
                    public void onUserSigExpired() {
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
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        LogUtil.showLog(Constance.E, "onRefreshConversation, conversation size: " + conversations.size());
                    }
                });
        userConfig.disableStorage(); //关闭本地存储
        userConfig.enableReadReceipt(false); //关闭消息回执
        TIMManager.getInstance().setUserConfig(userConfig);
        initLogin(sig);
    }

    /**
     * Logs in with the user id stored by ShowRegister and the given signature. onError only
     * releases the register button and logs, so the user can try again. onSuccess marks the user
     * as logged in and closes this screen.
     */
    private void initLogin(String sig) {
        TIMManager.getInstance().login(UserInfo.getInstance().getUserId(), sig, new TIMCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                registerButton.setFocusable(true);
                registerButton.setClickable(true);
                LogUtil.showLog(Constance.E, "login failed. code: " + code + " errmsg: " + errmsg);
            }

            @Override
            public void onSuccess() {
                LogUtil.showLog(Constance.E, "成功了");
                UserInfo.getInstance().setLogin(true);
                LoginActivity loginActivity = new LoginActivity();
                loginActivity.finish();
                LogUtil.showLog(Constance.E, "TIMManager:" + TIMManager.getInstance().getLoginUser());
                finish();
            }
        });
    }

    /**
     * The whole string must be one of the listed prefixes followed by exactly eight digits. For
     * example, "13812345678" matches (138 plus 12345678), "12012345678" fails because no prefix
     * starts 12, and "1381234567" fails because it has only seven digits after the prefix.
     */
    public static boolean checkMobile(String mobile) {
        String regex = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
        return Pattern.matches(regex, mobile);
    }
}
