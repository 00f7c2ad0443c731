/*
 * Display-only screen showing the user's avatar, nickname, invitation code and broker title, all
 * read from the UserInfoBean.DataBean passed under the intent extra "data". It uses no presenter,
 * and its only action is the back button, which closes the screen.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.base.interfaces.IPersenter;
import com.ay.shakemountain.model.bean.UserInfoBean;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.widget.SecurityCodeView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 经纪人
 */

public class BrokerActivity extends BaseActivity {

    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.tv_broker)
    TextView tvBroker;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_incode)
    SecurityCodeView tvIncode;

    @Override
    protected int getLayout() {
        return R.layout.activity_broker;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected IPersenter createPresenter() {
        return null;
    }
    @Override
    protected void initView() {
        // The extra must be a UserInfoBean.DataBean stored as Serializable under the key "data",
        // or the cast fails.
        UserInfoBean.DataBean dataBean = (UserInfoBean.DataBean) getIntent().getSerializableExtra("data");
        GlideUtil.loadCircleImgForHead(this,userImg,dataBean.getAvatar());
        tvUserName.setText(dataBean.getNickname());
        tvIncode.setEditText(dataBean.getIncode());
        // The title is set only when is_broker is "1": level "0" shows the plain broker title and
        // any other level the gold one; otherwise the layout's own text stays.
        if (dataBean.getIs_broker().equals("1")){
            if (dataBean.getBroker_level().equals("0")){
                tvBroker.setText("经纪人");
            }else {
                tvBroker.setText("金牌经纪人");
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
