/*
 * Phone-number login screen that requests a verification code, logs in with the number and code,
 * then signs the user into the Tencent IM SDK. Clicks arrive through onViewClicked, which
 * validates input locally and calls the presenter; results come back in showCode, ShowLogin and
 * showUserSig. A successful login stores the user id in UserInfo and shared preferences and
 * requests a user signature. That signature goes to initUserConfig and initLogin, which close the
 * activity once the IM login succeeds. An event with message type 9 also closes it.
 */
package com.ay.shakemountain.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.LoginBean;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.UserSigBean;
import com.ay.shakemountain.presenter.login.LoginPresenter;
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

public class LoginActivity extends BaseActivity<LoginPresenter> implements ShakeMpuntainContract.LoginView {
    /**
     * View fields are filled in by LoginActivity_ViewBinding from the activity_login layout and
     * set back to null by its unbind.
     */
    ImageView mypicture;
    EditText phonenum;
    EditText code;
    TextView sendcode;
    Button loginButton;
    TextView text;

    TextView terms;

    @Override
    protected void initData() {

    }


    /**
     * Single click handler for the five views LoginActivity_ViewBinding registers, told apart by
     * view id: the back image closes the screen, sendcode requests a code, login_button logs in,
     * and the two text links open the privacy and register screens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                finish();
                break;
            case R.id.sendcode:
                // Disabled before validation so repeated taps send no second request; each local
                // validation failure below, and a refusal in showCode, enables it again.
                sendcode.setEnabled(false);
                // Request body for the code request: the entered number under mobile and the fixed
                // purpose login under type.
                HashMap<String, Object> codeMap = new HashMap<>();
                String phone = phonenum.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (checkMobile(phone)) {
                        codeMap.put("mobile" , phone);
                        codeMap.put("type" ,"login");
                        presenter.getGode(codeMap);
                    } else {
                        sendcode.setEnabled(true);
                        Toast.makeText(activityCompat ,  "请输入正确手机号" , Toast.LENGTH_SHORT).show();
                    }
                } else {
                    sendcode.setEnabled(true);
                    Toast.makeText(activityCompat ,  "请输入手机号" , Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.login_button:
                // Checks run in order (non-empty number, valid number format, non-empty code), and
                // only the first failure is shown as a toast; the presenter is called only when
                // all three pass.
                if (!TextUtils.isEmpty(phonenum.getText())) {
                    if (checkMobile(phonenum.getText().toString())) {
                        if (!TextUtils.isEmpty(code.getText())) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("mobile" , phonenum.getText().toString());
                            map.put("code" , code.getText().toString());
                            presenter.getLogin(map);
                        } else {
                            Toast.makeText(activityCompat ,  "请输入验证码" , Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activityCompat ,  "请输入正确手机号" , Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activityCompat ,  "请输入手机号" , Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.terms:
                startActivity(new Intent(this, UserPrivacyActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
        }
    }
    /**
     * Static copy of the data block of the most recent login response, shared by every instance;
     * it is assigned before the error check, so a refused login replaces it too.
     */
    public static LoginBean.DataBean data;
    @Override
    public void ShowLogin(LoginBean loginBean) {
        data=loginBean.getData();
        // An error value of 0 is the success case here and in the other show methods; any other
        // value shows the server's message.
        if(loginBean.getError().equals("0")){
            HashMap<String ,Object >  map=new HashMap<>();
            // UserInfo must hold the user id before initLogin runs, because the IM login reads it
            // from there rather than from this response.
            UserInfo.getInstance().setUserId(loginBean.getData().getUqid());
            UserInfo.getInstance().setUserDsNumber(loginBean.getData().getShakeid());
            map.put("uqid" ,loginBean.getData().getUqid());
            // The user id is also persisted under the key data.
            SharedPrefrenceUtils.putObject(LoginActivity.this, "data" ,loginBean.getData().getUqid());
            presenter.getUserSig(map);
        }else{
            ToastUtils.showShortToast(this ,  loginBean.getMessage());
        }


    }
    @Override
    public void showVideoInRoom(EditUserInfoBean bean) {

    }

    @Override
    public void showUserStatus(OrderBean bean) {

    }

    @Override
    public void showCode(EditUserInfoBean editUserInfoBean) {
        if(editUserInfoBean.getError().equals("0")){
            // The sendcode view is handed to RxHelper.getCode only after the server has accepted
            // the code request; a refusal enables it again.
            RxHelper.getCode(sendcode);
        }else{
            sendcode.setEnabled(true);
            ToastUtils.showShortToast(this ,  editUserInfoBean.getMessage());
        }

    }


    @Override
    public void showUserSig(UserSigBean userSigBean) {
        // On success the signature goes to initUserConfig, which sets up the IM SDK and then logs
        // in with it.
        if(userSigBean.getError().equals("0")){
            initUserConfig(userSigBean.getData().getSig());
        }else{
            ToastUtils.showShortToast(this ,  userSigBean.getMessage());
        }
    }

    @Override
    public void showVideoSigData(UserSigBean userSigBean) {

    }
    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    protected void getEvent(Object o) {
        super.getEvent(o);
        if (o instanceof EventModel) {
            // Message type 9 closes this screen; other events are ignored.
            if (((EventModel) o).getMessageType() == 9) {
                finish();
            }
        }
    }

    /**
     * 验证手机号码
     */
    public static boolean checkMobile(String mobiles) {
        // Accepts exactly 11 digits: one of the listed three-digit prefixes followed by any 8
        // digits. For example 13812345678 matches through 138, while 17212345678 fails because 172
        // is not in 17[0135678], and 12345678901 fails because no prefix starts with 12.
        String telRegex = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
        return Pattern.matches(telRegex, mobiles);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    /**
     * Logs the user id held in UserInfo into the IM SDK with the given signature. On success the
     * login flag in UserInfo is set and the activity finishes; on error the code and message are
     * only logged, so the screen stays open.
     */
    private void initLogin(String sig){
        TIMManager.getInstance().login(UserInfo.getInstance().getUserId(), sig,new TIMCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                LogUtil.showLog(Constance.E, "login failed. code: " + code + " errmsg: " + errmsg);
            }

            @Override
            public void onSuccess() {
                LogUtil.showLog(Constance.E, "成功了");
                UserInfo.getInstance().setLogin(true);
                LogUtil.showLog(Constance.E,"TIMManager:"+TIMManager.getInstance().getLoginUser());
                finish();
            }
        });
    }

    /**
     * Builds the IM user configuration, whose status, connection and refresh listeners only log.
     * It registers the configuration with TIMManager and only then calls initLogin, so the
     * configuration is in place before the login request is made.
     */
    public void initUserConfig(String sig) {

        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline()
                    {
                        LogUtil.showLog(Constance.E, "onForceOffline");
                    }

                    @Override
                    public void onUserSigExpired()
                    {
                        LogUtil.showLog(Constance.E, "onUserSigExpired");
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected()
                    {
                        LogUtil.showLog(Constance.E, "onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc)
                    {
                        LogUtil.showLog(Constance.E, "onDisconnected");

                    }

                    @Override
                    public void onWifiNeedAuth(String name)
                    {
                        LogUtil.showLog(Constance.E, "onWifiNeedAuth");

                    }
                })
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh()
                    {

                        LogUtil.showLog(Constance.E, "onRefresh ");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations)
                    {
                        LogUtil.showLog(Constance.E, "onRefreshConversation, conversation size: " + conversations.size());
                    }
                });
        // Local message storage and read receipts are turned off for this configuration.
        userConfig.disableStorage();
        userConfig.enableReadReceipt(false);
        TIMManager.getInstance().setUserConfig(userConfig);
        initLogin(sig);
    }

    /**
     * 跳转登录页面
     */
    public static void startLoginActivity(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity context.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


}
