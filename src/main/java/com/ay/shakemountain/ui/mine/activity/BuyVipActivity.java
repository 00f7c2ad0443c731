/*
 * Screen for buying one of three VIP tiers with WeChat or Alipay. initView shows the user from the
 * intent extra and asks BuyVipPresenter for prices, which showVIPPrice writes into the tier rows
 * and mList. Checking a tier sets type to 1, 2 or 3 and shows its price. The pay button sends that
 * type as pay_id, with the chosen pay_type, to the WeChat or Alipay order call. A WeChat reply
 * becomes a PayReq sent through api, while an Alipay reply is paid on a worker thread whose result
 * mHandler shows.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.BuyVipBean;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.UserInfoBean;
import com.ay.shakemountain.model.bean.WXOrderBean;
import com.ay.shakemountain.presenter.mine.BuyVipPresenter;
import com.ay.shakemountain.ui.home.pay.PayResult;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 充值会员
 */

public class BuyVipActivity extends BaseActivity<BuyVipPresenter> implements ShakeMpuntainContract.BuyVipView {

    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_shakeid)
    TextView userShakeid;
    @BindView(R.id.user_type)
    TextView userType;
    @BindView(R.id.tv_vip_elementary)
    TextView tvVipElementary;
    @BindView(R.id.elementary_money)
    TextView elementaryMoney;
    @BindView(R.id.tv_elementary_time)
    TextView tvElementaryTime;
    @BindView(R.id.rb_elementary)
    RadioButton rbElementary;
    @BindView(R.id.tv_vip_intermediate)
    TextView tvVipIntermediate;
    @BindView(R.id.intermediate_money)
    TextView intermediateMoney;
    @BindView(R.id.tv_intermediate_time)
    TextView tvIntermediateTime;
    @BindView(R.id.rb_intermediate)
    RadioButton rbIntermediate;
    @BindView(R.id.tv_vip_advanced)
    TextView tvVipAdvanced;
    @BindView(R.id.advanced_money)
    TextView advancedMoney;
    @BindView(R.id.tv_advanced_time)
    TextView tvAdvancedTime;
    @BindView(R.id.rb_advanced)
    RadioButton rbAdvanced;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.wx_pay)
    RadioButton wxPay;
    @BindView(R.id.zfb_pay)
    RadioButton zfbPay;
    /**
     * WeChat API handle created and registered in getLayout; showVIPWXData sends payment requests
     * through it.
     */
    private IWXAPI api;

    /**
     * This list is filled only by showVIPPrice. The tier listeners show the price at indices 0 to 2
     * once it is loaded; a tier checked before that (or after the request failed) shows no price.
     */
    private List<BuyVipBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Selected tier: 0 means none, and 1 to 3 are set by the tier listeners and sent as pay_id;
     * checking the intermediate tier, for example, sends pay_id "2".
     */
    private int type = 0;
    @Override
    protected int getLayout() {
        // The handle is created with a null app id, and registerApp supplies the id.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        return R.layout.activity_buy_vip;
    }

    @Override
    protected BuyVipPresenter createPresenter() {
        return new BuyVipPresenter();
    }

    @Override
    protected void initView() {
        // The extra must be a UserInfoBean.DataBean stored under the key "data", or the cast
        // fails; the shake id is shown after its label through String.format.
        UserInfoBean.DataBean dataBean = (UserInfoBean.DataBean) getIntent().getSerializableExtra("data");
        GlideUtil.loadCircleImgForHead(this,userImg,dataBean.getAvatar());
        userName.setText(dataBean.getNickname());
        userShakeid.setText(String.format("抖山号：%s", dataBean.getShakeid()));
        HashMap<String,Object> map = new HashMap<>();
        map.put("uqid",UserInfo.getInstance().getUserId());
        // The reply arrives in showVIPPrice, which fills mList and the tier rows.
        presenter.getVIPPrice(map);
    }

    @Override
    protected void initData() {
        // The three tier buttons are kept exclusive by hand: a checked one unchecks the other two,
        // whose listeners then see isChecked false and do nothing. Tier n sets type to n and shows
        // the price at mList index n minus 1, so the advanced tier reads index 2.
        rbElementary.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                type = 1;
                if (!mList.isEmpty()){
                    payMoney.setText("￥"+mList.get(0).getPrice());
                }
                rbElementary.setChecked(true);
                rbIntermediate.setChecked(false);
                rbAdvanced.setChecked(false);
            }
        });
        rbIntermediate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                type = 2;
                if (!mList.isEmpty()){
                    payMoney.setText("￥"+mList.get(1).getPrice());
                }
                rbIntermediate.setChecked(true);
                rbElementary.setChecked(false);
                rbAdvanced.setChecked(false);
            }
        });
        rbAdvanced.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                type = 3;
                if (!mList.isEmpty()){
                    payMoney.setText("￥"+mList.get(2).getPrice());
                }
                rbAdvanced.setChecked(true);
                rbElementary.setChecked(false);
                rbIntermediate.setChecked(false);
            }
        });
        // The payment method buttons use the same exclusive handling, and each choice is also
        // recorded in the UserInfo singleton.
        wxPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                wxPay.setChecked(true);
                zfbPay.setChecked(false);
                UserInfo.getInstance().setWx();
            }
        });
        zfbPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                zfbPay.setChecked(true);
                wxPay.setChecked(false);
                UserInfo.getInstance().setZfb();
            }
        });
    }

    @OnClick({R.id.pay_button,R.id.rl_back})
    public void onViewClicked(View view) {
        // A fresh map is built per click and is used only by the pay branch.
        HashMap<String,Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.pay_button:
                // Checks run as login, then tier, then payment method; when the user is not logged
                // in, nothing is sent and no message is shown.
                if (UserInfo.getInstance().isLogin()){
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    if (type != 0){
                        // type is sent as a string, so the advanced tier gives "3".
                        map.put("pay_id",type+"");
                        if (wxPay.isChecked()){
                            map.put("pay_type",UserInfo.getInstance().getWx());
                            presenter.getVIPWXData(map);
                        }else if (zfbPay.isChecked()){
                            map.put("pay_type",UserInfo.getInstance().getZfb());
                            presenter.getVIPZFBData(map);
                        }else {
                            ToastUtils.showShortToast(this,"请选择支付方式");
                        }
                    }else {
                        Toast.makeText(this,"请选择充值会员等级",Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    @Override
    public void showVIPWXData(WXOrderBean bean) {
        // Only error "0" copies the order fields into a PayReq and launches WeChat; other codes
        // end here without a message.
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
                break;
        }
    }

    @Override
    public void showVIPZFBData(OrderBean bean) {
        // The order string from getData is handed straight to initZFB for payV2.
        initZFB(bean.getData());
    }

    /**
     * Built as a field, so it binds to the looper of the thread that constructs the activity; it
     * acts only on message 1, posted by initZFB.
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
                        Toast.makeText(BuyVipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status is only logged.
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
     * payV2 is a blocking call, so it runs on a new thread, and its result map is posted to
     * mHandler as message 1 to be shown on the handler's thread.
     */
    public void initZFB(String info){
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(BuyVipActivity.this);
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

    @Override
    public void showVIPPrice(BuyVipBean buyVipBean) {
        // Only error "0" updates the screen; any other code leaves the labels and mList as they
        // were.
        if (buyVipBean.getError().equals("0")){
            userType.setText(buyVipBean.getData().getUser_vip());
            // The label background is chosen only when is_vip is "1", and it depends on the exact
            // user_vip text; any other text keeps the layout's default background.
            if (buyVipBean.getData().getIs_vip().equals("1")){
                switch (buyVipBean.getData().getUser_vip()){
                    case "普通会员":
                        userType.setBackgroundResource(R.drawable.shape_vip_gold);
                        break;
                    case "高级会员":
                        userType.setBackgroundResource(R.drawable.shape_vip_red);
                        break;
                    case "VIP会员":
                        userType.setBackgroundResource(R.drawable.shape_vip);
                        break;
                }
            }
            // Clearing first means a repeated reply replaces the tiers instead of appending a
            // second set after them.
            mList.clear();
            mList.addAll(buyVipBean.getData().getList());
            // Entries 0, 1 and 2 fill the elementary, intermediate and advanced rows, so the reply
            // must list at least three tiers in that order; the tier listeners read the same
            // indices for the pay amount.
            tvVipElementary.setText(mList.get(0).getTitle());
            elementaryMoney.setText(String.format("￥%s", mList.get(0).getPrice()));
            tvElementaryTime.setText(mList.get(0).getDesc());
            tvVipIntermediate.setText(mList.get(1).getTitle());
            intermediateMoney.setText("￥"+mList.get(1).getPrice());
            tvIntermediateTime.setText(mList.get(1).getDesc());
            tvVipAdvanced.setText(mList.get(2).getTitle());
            advancedMoney.setText("￥"+mList.get(2).getPrice());
            tvAdvancedTime.setText(mList.get(2).getDesc());
        }
    }
}
