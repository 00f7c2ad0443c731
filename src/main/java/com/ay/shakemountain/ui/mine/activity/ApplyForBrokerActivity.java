/*
 * Screen where a user pays to become a broker: it loads the broker price, takes an invitation code
 * and a payment method, and starts a WeChat or Alipay payment. initView asks BrokerPresenter for
 * the price, which comes back through showBrokerPrice. The pay button sends the code and user id
 * through getBrokerWXData or getBrokerZFBData, and the replies arrive in showBrokerWXData or
 * showBrokerZFBData. A WeChat reply becomes a PayReq sent through the api field. An Alipay reply
 * is paid on a worker thread and its result is posted to mHandler for display, while the chosen
 * method is also recorded in the UserInfo singleton.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.BrokerBean;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.WXOrderBean;
import com.ay.shakemountain.presenter.mine.BrokerPresenter;
import com.ay.shakemountain.ui.home.pay.PayResult;
import com.ay.shakemountain.ui.login.activity.ProtocolActivity;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 申请经纪人
 */

public class ApplyForBrokerActivity extends BaseActivity<BrokerPresenter> implements ShakeMpuntainContract.BrokerView{

    @BindView(R.id.wx_pay)
    RadioButton wxPay;
    @BindView(R.id.zfb_pay)
    RadioButton zfbPay;
    @BindView(R.id.gongji)
    TextView gongji;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.et_incode)
    EditText etIncode;
    @BindView(R.id.relativelayout_wx)
    RelativeLayout relativelayoutWx;
    @BindView(R.id.relativelayout_zfb)
    RelativeLayout relativelayoutZfb;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.broker_money)
    TextView brokerMoney;
    @BindView(R.id.tv_notescontact)
    TextView tvNotescontact;
    /**
     * WeChat API handle created in getLayout; showBrokerWXData sends payment requests through it,
     * so it must exist before any order reply arrives.
     */
    private IWXAPI api;
    @Override
    protected int getLayout() {
        // The handle is created with a null app id, and the id is supplied by the registerApp call
        // that follows.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        return R.layout.activity_apply_for_broker;
    }

    @Override
    protected BrokerPresenter createPresenter() {
        return new BrokerPresenter();
    }

    @Override
    protected void initView() {
        // Asks for the broker price for the current user id; the reply is delivered to
        // showBrokerPrice.
        HashMap<String,Object> map = new HashMap<>();
        map.put("uqid",UserInfo.getInstance().getUserId());
        presenter.getBrokerPrice(map);
    }

    @Override
    protected void initData() {
        // The two radio buttons are kept exclusive by hand: when one becomes checked it unchecks
        // the other, whose listener then fires with isChecked false and does nothing, so there is
        // no loop. Checking WeChat, for example, leaves wxPay checked and zfbPay unchecked, and
        // calls setWx on UserInfo.
        wxPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                wxPay.setChecked(true);
                zfbPay.setChecked(false);
                UserInfo.getInstance().setWx();
            }
        });
        // Same handling for Alipay, recorded with setZfb.
        zfbPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                zfbPay.setChecked(true);
                wxPay.setChecked(false);
                UserInfo.getInstance().setZfb();
            }
        });
    }

    @Override
    public void showBrokerWXData(WXOrderBean bean) {
        // Error code "0" means the order was created: its fields are copied one to one into a
        // PayReq and handed to the WeChat app. Any other code only shows the server message.
        switch (bean.getError()){
            case "0":
                WXOrderBean.DataBean dataBean = bean.getData();
                PayReq req = new PayReq();
                req.appId = dataBean.getAppid();
                req.partnerId = dataBean.getPartnerid();
                req.prepayId = dataBean.getPrepayid();
                req.packageValue = dataBean.getPackageX();
                req.nonceStr = dataBean.getNoncestr();
                req.timeStamp = dataBean.getTimestamp();
                req.sign = dataBean.getSign();
                api.sendReq(req);
                break;
            default:
                Toast.makeText(this,bean.getMessage(),Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void showBrokerZFBData(OrderBean bean) {
        // On success getData holds the Alipay order string, which initZFB hands to payV2.
        if (bean.getError().equals("0")){
            initZFB(bean.getData());
        }else {
            Toast.makeText(this,bean.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showBrokerPrice(BrokerBean brokerBean) {
        // On success the contact email is shown, and the same price fills both the pay amount and
        // the broker price, each prefixed with ￥; a price of 99 shows as ￥99.
        if (brokerBean.getError().equals("0")){
            tvNotescontact.setText(brokerBean.getData().getContact_customer_email());
            payMoney.setText("￥"+brokerBean.getData().getBebroker_price());
            brokerMoney.setText("￥"+brokerBean.getData().getBebroker_price());
        }else {
            Toast.makeText(this,brokerBean.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    @OnClick({R.id.rl_back, R.id.tv_upgrade, R.id.pay_button})
    public void onViewClicked(View view) {
        // A fresh map is built on each click and is used only by the pay branch.
        HashMap<String,Object> map = new HashMap<>();
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_upgrade:
                intent = new Intent(this, ProtocolActivity.class);
                // The key must match the one ProtocolActivity reads from its intent.
                intent.putExtra("isPricacy",false);
                startActivity(intent);
                break;
            case R.id.pay_button:
                // Checks run in order: non-empty invitation code, then login, then payment method.
                // With a code but no login the click does nothing and shows no message.
                if (!TextUtils.isEmpty(etIncode.getText())){
                    if (UserInfo.getInstance().isLogin()){
                        // The Editable from getText is stored as is, without toString.
                        map.put("incode", etIncode.getText());
                        map.put("uqid",UserInfo.getInstance().getUserId());
                        // pay_type comes from the UserInfo getter for the checked method, and the
                        // request goes to the matching presenter call.
                        if (wxPay.isChecked()){
                            map.put("pay_type",UserInfo.getInstance().getWx());
                            presenter.getBrokerWXData(map);
                        }else if (zfbPay.isChecked()){
                            map.put("pay_type",UserInfo.getInstance().getZfb());
                            presenter.getBrokerZFBData(map);
                        }else {
                            Toast.makeText(this,"请选择支付方式",Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    Toast.makeText(this,"请输入邀请证码",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Built as a field, so it binds to the looper of the thread that constructs the activity and
     * shows payment results there. Only what 1, sent by initZFB, is acted on.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ApplyForBrokerActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status is only logged; the user sees no message.
                        LogUtil.showLog(Constance.E,"失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Starts an Alipay payment for the order string info. payV2 is a blocking call, so it runs on
     * a new thread, and its result map is sent back to mHandler as message 1.
     */
    public void initZFB(String info){
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(ApplyForBrokerActivity.this);
            // The second argument asks the SDK to show its loading indicator during the payment.
            Map<String, String> result = alipay.payV2(info, true);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
