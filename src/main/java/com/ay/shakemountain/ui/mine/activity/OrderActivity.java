/*
 * Confirms a recharge package and pays for it through WeChat or Alipay. initView shows the price
 * and gold passed in the intent and keeps the package id. The pay button sends the user id,
 * package id and chosen pay type to the presenter, which replies through showRechargeWXData or
 * showRechargeZFBData. A WeChat reply becomes a PayReq sent to the WeChat client. An Alipay reply
 * is an order string that is paid on a background thread, and the result comes back to mHandler on
 * the main thread.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.WXOrderBean;
import com.ay.shakemountain.presenter.mine.RechargeRMBPresenter;
import com.ay.shakemountain.ui.home.pay.PayResult;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class OrderActivity extends BaseActivity<RechargeRMBPresenter> implements
        ShakeMpuntainContract.RechargeRMBView {

    RelativeLayout exit;
    TextView money;
    TextView gold;
    TextView rmbNum;
    Button payButton;
    RadioButton wxPay;
    RadioButton zfbPay;

    private String rechargeID;
    private IWXAPI api;

    @Override
    protected int getLayout() {
        // The WeChat API is created and registered here, while the layout is being looked up, so
        // api exists before any payment reply can arrive.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        return R.layout.activity_order;
    }

    @Override
    protected RechargeRMBPresenter createPresenter() {
        return new RechargeRMBPresenter();
    }

    @Override
    protected void initView() {
        String getGold = getIntent().getStringExtra("gold");
        String getPrice = getIntent().getStringExtra("price");
        rechargeID = getIntent().getStringExtra("id");
        money.setText(getPrice);
        gold.setText(getGold);
        rmbNum.setText(getPrice);

        // Checking either button unchecks the other, which keeps them mutually exclusive, and
        // records the choice in UserInfo.
        wxPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                wxPay.setChecked(true);
                zfbPay.setChecked(false);
                UserInfo.getInstance().setWx();
            }
        });
        zfbPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                zfbPay.setChecked(true);
                wxPay.setChecked(false);
                UserInfo.getInstance().setZfb();
            }
        });
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.pay_button:
                HashMap<String, Object> map = new HashMap<>();
                // A user who is not logged in gets no request and no feedback.
                if (UserInfo.getInstance().isLogin()) {
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    map.put("id", rechargeID);
                    // WeChat is checked first; if neither button is checked, a toast asks the user
                    // to choose a payment method.
                    if (wxPay.isChecked()) {
                        map.put("pay_type", UserInfo.getInstance().getWx());
                        presenter.getRechargeWXData(map);
                    } else {
                        if (zfbPay.isChecked()) {
                            map.put("pay_type", UserInfo.getInstance().getZfb());
                            presenter.showRechargeZFBData(map);
                        } else {
                            ToastUtils.showShortToast(this, "请选择支付方式");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may show a Toast; what 1 marks an Alipay result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Toast.makeText(OrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any status other than 9000 is only logged, so the user sees no message.
                        LogUtil.showLog(Constance.E, "失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and sends its result map
     * to mHandler instead of touching the UI.
     */
    public void initZFB(String payInfo) {
        final String orderInfo = payInfo;   // 订单信息
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(OrderActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void showRechargeWXData(WXOrderBean data) {

        // Only error "0" is handled; any other value sends no request and shows nothing.
        switch (data.getError()) {
            case "0":
                WXOrderBean.DataBean data1 = data.getData();
                PayReq req = new PayReq();
                req.appId = data1.getAppid();
                req.partnerId = data1.getPartnerid();
                req.prepayId = data1.getPrepayid();
                req.packageValue = data1.getPackageX();
                req.nonceStr = data1.getNoncestr();
                req.timeStamp = data1.getTimestamp();
                req.sign = data1.getSign();
                // The request fields are copied unchanged from the server reply, and sendReq hands
                // them to the WeChat client to complete the payment.
                api.sendReq(req);
                break;
        }
    }

    @Override
    public void showRechargeZFBData(OrderBean data) {
        // The order string is passed to initZFB as is, with no check of the reply's error field.
        initZFB(data.getData());
    }
}
