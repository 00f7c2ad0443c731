/*
 * Confirm-order screen for a single goods item. On each resume, if the user is logged in, it asks
 * RealDataPresenter for the item whose id came in the "realid" intent extra. showRealThingData
 * then fills the screen and stores the price, fare and goods data. The quantity buttons and the
 * address picked in ReceiptActivity change shopNum and mShippingid. The pay button sends these to
 * the presenter, and the order callback for the chosen method starts either the Alipay flow on a
 * background thread or the WeChat request. Totals and payment depend on showRealThingData having
 * succeeded first.
 */
package com.ay.shakemountain.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.ay.shakemountain.model.bean.RealThingDataBean;
import com.ay.shakemountain.model.bean.WXOrderBean;
import com.ay.shakemountain.presenter.home.RealDataPresenter;
import com.ay.shakemountain.ui.home.pay.PayResult;
import com.ay.shakemountain.ui.mine.adapter.GuiGeAdapter;
import com.ay.shakemountain.utils.BigDecimalUtils;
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

/**
 * Acts as the view for RealDataPresenter: the presenter's results arrive through
 * showRealThingData, showOrderData and showWXOrderData, while the view fields below are assigned
 * by ConfirmorderActivity_ViewBinding.
 */
public class ConfirmorderActivity extends BaseActivity<RealDataPresenter> implements ShakeMpuntainContract.RealThingDataView {


    RelativeLayout writeAddress;
    ImageView acticleImg;
    TextView acticleName;
    TextView acticleEdit;
    TextView acticleNum;
    TextView guige;
    RecyclerView guigeRcy;
    ImageView imgAdd;
    TextView articleNum;
    ImageView imgDel;
    TextView articleAmount;
    TextView articlePrice;
    TextView yunfei;
    TextView total;
    ImageView wx;
    RadioButton wxPay;
    RelativeLayout relativelayout;
    ImageView zfb;
    RadioButton zfbPay;
    RelativeLayout relativelayoutZfb;
    Button buttonPay;
    TextView mPrice;
    TextView showaddressText;
    private GuiGeAdapter mGuiGeAdapter;
    /**
     * Specification rows shown in guigeRcy; showRealThingData replaces this reference with the
     * server's list and passes it to the adapter.
     */
    List<RealThingDataBean.DataBean.FormatListBean> format_list = new ArrayList<>();
    /**
     * Quantity being ordered; it starts at 1 and the minus button never takes it below 1, so every
     * total shown is for at least one item.
     */
    private int shopNum = 1;
    /**
     * Goods data from the last successful load; it stays null until then, and the pay button
     * checks it before building an order.
     */
    private RealThingDataBean.DataBean mData;
    /**
     * Fare and unit price are kept as strings and passed straight to BigDecimalUtils; both are set
     * only when showRealThingData succeeds.
     */
    private String farePrice;
    private String price;
    /**
     * Address id returned by ReceiptActivity; it is 0 until an address comes back and is sent as
     * address_id either way.
     */
    private int mShippingid;
    /**
     * Order string returned by the server for Alipay, read by the background thread that initZFB
     * starts.
     */
    private String mOderInfo;
    /**
     * WeChat API handle created in getLayout and used by showWXOrderData to launch the payment.
     */
    private IWXAPI api;

    @Override
    protected int getLayout() {
        /***************************微信支付注册start*****************************/
        api = WXAPIFactory.createWXAPI(this, null);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        /***************************微信支付注册end*****************************/
        return R.layout.activity_confirmorder;
    }

    @Override
    protected RealDataPresenter createPresenter() {
        return new RealDataPresenter();
    }

    @Override
    protected void initView() {
        mGuiGeAdapter = new GuiGeAdapter(this, format_list);
        //布局管理方式
        guigeRcy.setLayoutManager(new GridLayoutManager(this, 4));
        guigeRcy.setAdapter(mGuiGeAdapter);


        // The two radio buttons are kept mutually exclusive by hand: checking one unchecks the
        // other and calls the matching UserInfo setter, and button_pay later sends UserInfo getWx
        // or getZfb as pay_type.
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from ReceiptActivity or a payment app reloads the
        // goods; nothing is requested when the user is logged out, which leaves mData null.
        HashMap<String, Object> map = new HashMap<>();
        String realid= getIntent().getStringExtra("realid");

        if (UserInfo.getInstance().isLogin()) {
            map.put("uqid", UserInfo.getInstance().getUserId());
            map.put("id", realid);
            presenter.getRealThingData(map);
        }
    }

    @Override
    protected void initData() {
    }

    //==================界面显示===============================
    @Override
    public void showRealThingData(RealThingDataBean bean) {
        // Error "0" is the only success case; any other code just shows the server message and
        // leaves earlier data on screen.
        if (bean.getError().equals("0")) {
            mData = bean.getData();
            price = mData.getPrice();

            format_list = bean.getData().getFormat_list();
            mGuiGeAdapter.setUpData(format_list);

            // Only the first image is loaded, so the image list needs at least one entry.
            GlideUtil.loadImg(this, acticleImg, bean.getData().getImg_list().get(0).getImg());

            acticleName.setText(mData.getName());
            acticleEdit.setText(mData.getDesc());
            acticleNum.setText(String.format("共%d件", shopNum));


            articleNum.setText(String.format("%d", shopNum));

            farePrice = mData.getFare();
            // is_shipping 0 shows the fare, and any other value shows the first tag's name
            // instead; in both cases the fare is still added into total and mPrice below.
            if (mData.getIs_shipping() == 0) {
                yunfei.setText(String.format("￥%s", farePrice));
            } else {
                yunfei.setText(bean.getData().getTag_list().get(0).getName());
            }


            // The line price is unit price times quantity, and both totals add the fare: with
            // price 12.5, shopNum 1 and fare 8 this shows 12.5 and then 20.5.
            articlePrice.setText(String.format("￥%s", BigDecimalUtils.multiplyToString(price, String.valueOf(shopNum))));
            total.setText(String.format("￥%s", BigDecimalUtils.add(BigDecimalUtils.multiplyToString(price, String.valueOf(shopNum)), farePrice)));
            mPrice.setText(String.format("￥%s", BigDecimalUtils.add(BigDecimalUtils.multiplyToString(price, String.valueOf(shopNum)), farePrice)));
        } else {
            ToastUtils.showShortToast(this, bean.getMessage());
        }
    }

    /**
     * 订单信息
     */

    @Override
    public void showOrderData(OrderBean bean) {
        // On success, the data field is taken as the Alipay order string and payment starts at
        // once in initZFB.
        switch (bean.getError()) {
            case "0":
                mOderInfo = bean.getData();
                initZFB();
                break;
            default:
                ToastUtils.showShortToast(this, bean.getMessage());
                break;
        }

    }

    @Override
    public void showWXOrderData(WXOrderBean bean) {
        switch (bean.getError()) {
            case "0":
                // Every PayReq field, including sign, is copied from the server response, so
                // nothing is computed here; sendReq hands the request to the WeChat app, and no
                // payment result comes back to this method.
                WXOrderBean.DataBean data = bean.getData();
                PayReq request = new PayReq();
                request.appId = data.getAppid();
                request.partnerId = data.getPartnerid();
                request.prepayId = data.getPrepayid();
                request.packageValue = data.getPackageX();
                request.nonceStr = data.getNoncestr();
                request.timeStamp = data.getTimestamp();
                request.sign = data.getSign();
                api.sendReq(request);
                break;
            default:
                ToastUtils.showShortToast(this, bean.getMessage());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //使用地址的
        if (requestCode == 8) {
            if (resultCode == 9) {
                if (data != null) {
                    mShippingid = data.getIntExtra("shippingid", 0);
                    showaddressText.setText(data.getStringExtra("showaddress"));
                }
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // Add and minus rebuild every price text from the new quantity: with price 12.5
                // and fare 8, a tap from 2 to 3 shows 37.5 for the line and 45.5 for both totals.
                shopNum++;
                articleNum.setText(String.format("%d", shopNum));
                articlePrice.setText(String.format("￥%s", BigDecimalUtils.multiplyToString(price, String.valueOf(shopNum))));
                total.setText(String.format("￥%s", BigDecimalUtils.add(BigDecimalUtils.multiplyToString(price, String.valueOf(shopNum)), farePrice)));
                mPrice.setText(String.format("￥%s", BigDecimalUtils.add(BigDecimalUtils.multiplyToString(price, String.valueOf(shopNum)), farePrice)));
                acticleNum.setText(String.format("共%d件", shopNum));
                break;
            case R.id.img_del:
                // Stops at 1, so tapping minus with one item does nothing.
                if (shopNum > 1) {
                    shopNum--;
                    articleNum.setText(String.format("%d", shopNum));
                    articlePrice.setText(String.format("￥%s", BigDecimalUtils.multiplyToString(price, String.valueOf(shopNum))));
                    total.setText(String.format("￥%s", BigDecimalUtils.add(BigDecimalUtils.multiplyToString(price, String.valueOf(shopNum)), farePrice)));
                    mPrice.setText(String.format("￥%s", BigDecimalUtils.add(BigDecimalUtils.multiplyToString(price, String.valueOf(shopNum)), farePrice)));
                    acticleNum.setText(String.format("共%d件", shopNum));
                }
                break;
            case R.id.button_pay:
                //微信支付
                if (wxPay.isChecked()) {
                    HashMap<String, Object> map = new HashMap<>();
                    if (UserInfo.getInstance().isLogin() && mData != null) {
                        map.put("uqid", UserInfo.getInstance().getUserId());
                        map.put("goods_id", mData.getId());
                        map.put("number", shopNum + "");
                        map.put("format_id", mData.getFormat_id());
                        map.put("pay_type", UserInfo.getInstance().getWx());
                        map.put("address_id", mShippingid);
                        presenter.getWXOrderData(map);
                    }

                } else if (zfbPay.isChecked()) {
                    /**支付宝支付*/

                    HashMap<String, Object> map = new HashMap<>();
                    if (UserInfo.getInstance().isLogin() && mData != null) {
                        map.put("uqid", UserInfo.getInstance().getUserId());
                        map.put("goods_id", mData.getId());
                        map.put("number", shopNum + "");
                        map.put("format_id", mData.getFormat_id());
                        map.put("pay_type", UserInfo.getInstance().getZfb());
                        map.put("address_id", mShippingid);
                        presenter.getOrderData(map);
                    }


                } else {
                    ToastUtils.showShortToast(this, "请选择支付方式");
                }
                break;
            case R.id.write_address:
                // Started with request code 8, which onActivityResult matches in order to read the
                // chosen address.
                Intent intent = new Intent(this, ReceiptActivity.class);
                startActivityForResult(intent, 8);
                break;
            case R.id.exit:
                finish();
                break;
            default:
                break;


        }
    }

    /**
     * Message code that initZFB's thread uses to hand the Alipay result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show a Toast.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Toast.makeText(ConfirmorderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        LogUtil.showLog(Constance.E, "失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void initZFB() {
        // payV2 runs the whole Alipay flow and returns its result map only when that flow ends,
        // which is why the result is posted back through mHandler rather than used here.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(mOderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
