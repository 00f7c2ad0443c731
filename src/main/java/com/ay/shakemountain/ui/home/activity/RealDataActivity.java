/*
 * Shows the details of one physical item whose id arrives as the "realid" extra. Each onResume
 * asks the presenter for the data when logged in, and showRealThingData fills the image pager,
 * shipping, count, name and price, and renders the HTML detail off the main thread. The buy button
 * passes the same id on to the order confirmation screen, and both order callbacks are empty here.
 */
package com.ay.shakemountain.ui.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.RealThingDataBean;
import com.ay.shakemountain.model.bean.WXOrderBean;
import com.ay.shakemountain.presenter.home.RealDataPresenter;
import com.ay.shakemountain.ui.home.adapter.RealImgAdapter;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * 实物详情
 */

public class RealDataActivity extends BaseActivity<RealDataPresenter> implements ShakeMpuntainContract.RealThingDataView {
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.real_num)
    TextView realNum;
    @BindView(R.id.shipping)
    TextView shipping;
    @BindView(R.id.add_html)
    TextView addHtml;
    @BindView(R.id.buy)
    Button buy;
    @BindView(R.id.real_img)
    ViewPager realImg;
    @BindView(R.id.exit)
    RelativeLayout exit;
    /**
     * Starts empty and is handed to the pager adapter; new images reach the adapter through
     * setUpData.
     */
    List<RealThingDataBean.DataBean.ImgListBean> mListBeans = new ArrayList<>();
    private RealImgAdapter mRealImgAdapter;
    /**
     * Set only in onResume and only when logged in; otherwise the buy button passes null.
     */
    private String mRealid;

    @Override
    protected RealDataPresenter createPresenter() {
        return new RealDataPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_real;
    }

    @Override
    protected void initView() {
        mRealImgAdapter = new RealImgAdapter(RealDataActivity.this, mListBeans);
        realImg.setAdapter(mRealImgAdapter);
        mRealImgAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap map = new HashMap();
        if (UserInfo.getInstance().isLogin()) {
            // Read again on every resume, so the data is fetched again each time the screen
            // returns.
            mRealid = getIntent().getStringExtra("realid");
            map.put("uqid", UserInfo.getInstance().getUserId());
            map.put("id", mRealid);//实物id
            presenter.getRealThingData(map);
        }
    }

    @Override
    public void showRealThingData(RealThingDataBean data) {
        if (data.getError().equals("0")) {
            mRealImgAdapter.setUpData(data.getData().getImg_list());

            //是否包邮
            if (data.getData().getIs_shipping() == 0) {
                shipping.setText("不包邮");
            } else {
                shipping.setText("包邮");
            }
            realNum.setText(data.getData().getCounts());
            desc.setText(data.getData().getName());
            // Lets the long HTML detail scroll inside its TextView.
            addHtml.setMovementMethod(ScrollingMovementMethod.getInstance());
            realPrice.setText(String.format("￥%s", data.getData().getPrice()));
            //设置Html文件
            setHtmlData(data.getData().getDetail());


        } else {
            ToastUtils.showShortToast(this, data.getMessage());
        }
    }

    /**
     * Runs on a new thread because the image getter opens a network stream for every image source
     * while fromHtml parses, and Android does not allow network access on the main thread. Each
     * resume that returns success starts another thread.
     */
    private void setHtmlData(final String htmlStr) {
        new Thread(() -> {
            Html.ImageGetter imgGetter = source -> {
                Drawable drawable = null;
                // A bad URL or failed download is only printed, and a null drawable is returned
                // for that image.
                try {
                    URL url = new URL(source);
                    try (InputStream in = url.openStream()) {
                        drawable = Drawable.createFromStream(in, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (drawable != null) {
                    // Sets the bounds to the image's own intrinsic width and height; without
                    // bounds the drawable would take up no space.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                }
                return drawable;
            };

            final Spanned spanned = Html.fromHtml(htmlStr, imgGetter, null);
            // The parsed text is posted back because views may only be changed on the main thread.
            runOnUiThread(() -> addHtml.setText(spanned));
        }).start();
    }

    /**
     * Wired to the exit and buy views; buy forwards the id that was stored on resume.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.buy:
                //跳转确认订单
                Intent intent = new Intent(RealDataActivity.this, ConfirmorderActivity.class);
                intent.putExtra("realid", mRealid);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showOrderData(OrderBean data) {
    }

    @Override
    public void showWXOrderData(WXOrderBean data) {

    }
}
