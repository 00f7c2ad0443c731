/*
 * Shows the logged-in user's profile header and, below it, a two-tab pager of that user's works
 * and likes. loadUserInfo asks UserInfoPresenter for the user's data on every resume, on an event
 * of type 1 and on a sticky event of type 2 or 5, and does nothing while logged out. showUserInfo
 * fills the header, the membership and broker buttons and the counts. It keeps the reply in
 * mUserInfoBean for the click handler and builds the pager on its first success, after which it
 * only retitles the tabs. onViewClicked opens one activity per tapped view, passing the user data
 * where the target needs it.
 */
package com.ay.shakemountain.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseFragment;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.UserInfoBean;
import com.ay.shakemountain.presenter.mine.UserInfoPresenter;
import com.ay.shakemountain.ui.mine.activity.AddFridendActivity;
import com.ay.shakemountain.ui.mine.activity.ApplyForBrokerActivity;
import com.ay.shakemountain.ui.mine.activity.BrokerActivity;
import com.ay.shakemountain.ui.mine.activity.BuyVipActivity;
import com.ay.shakemountain.ui.mine.activity.CalendarActivity;
import com.ay.shakemountain.ui.mine.activity.EditUserinfoActivity;
import com.ay.shakemountain.ui.mine.activity.IntegralActivity;
import com.ay.shakemountain.ui.mine.activity.LevelActivity;
import com.ay.shakemountain.ui.mine.activity.SettingActivity;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.MyUtils;
import com.ay.shakemountain.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MineFragment extends BaseFragment<UserInfoPresenter> implements ShakeMpuntainContract.UserInfoView {

    @BindView(R.id.mine_calendar)
    ImageView mineCalendar;
    @BindView(R.id.mine_setting)
    ImageView mineSetting;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_category_img)
    ImageView userCategoryImg;
    @BindView(R.id.user_category)
    TextView userCategory;
    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.user_rmb)
    ImageView userRmb;
    @BindView(R.id.number_like_num)
    TextView likeNum;
    @BindView(R.id.number_fan_num)
    TextView fanNum;
    @BindView(R.id.number_attention_num)
    TextView attentionNum;
    @BindView(R.id.mine_tablayout_works_like)
    TabLayout mineTablayoutWorksLike;
    @BindView(R.id.mine_viewpager)
    ViewPager mineViewpager;
    /**
     * Tab titles, index 0 for works and 1 for likes; kept the same length as tab_fragments, which
     * MyAdapter reads at the same positions.
     */
    List<String> tab_list = new ArrayList<String>();
    List<Fragment> tab_fragments = new ArrayList<Fragment>();
    /**
     * Created on the first successful showUserInfo; later replies only notify it.
     */
    private MyAdapter fragmentStatePagerAdapter;

    @BindView(R.id.apply_for_broker)
    Button applyForBroker;
    @BindView(R.id.edit_userinfo)
    Button editUserinfo;
    @BindView(R.id.add_friend)
    ImageView addFriend;
    @BindView(R.id.tv_broker)
    TextView tvBroker;

    /**
     * Set only by a successful showUserInfo; until then the click cases that read it do nothing.
     */
    UserInfoBean mUserInfoBean;
    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance() {

        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header is fetched again each time the fragment returns to
        // the front.
        loadUserInfo();
    }

    /**
     * One handler serves all listed ids; the calendar, level, integral and add-friend cases need
     * no user data and work before the first reply.
     */
    @OnClick({R.id.mine_calendar, R.id.mine_setting, R.id.user_img, R.id.user_name, R.id.user_category_img, R.id.user_category, R.id.user_rmb,R.id.edit_userinfo,R.id.apply_for_broker,R.id.add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_calendar:
                startActivity(new Intent(context, CalendarActivity.class));
                break;
            case R.id.mine_setting:
                // Cases that pass user data stop here until the first successful reply has set
                // mUserInfoBean.
                if (mUserInfoBean == null) break;
                Intent intent = new Intent(context, SettingActivity.class);
                intent.putExtra("data",mUserInfoBean.getData());
                startActivity(intent);
                break;
            case R.id.user_img:
            case R.id.user_name:
                if (mUserInfoBean == null) break;
                Intent toEdit = new Intent(context, EditUserinfoActivity.class);
                toEdit.putExtra("data", mUserInfoBean.getData());
                startActivity(toEdit);
                break;
            case R.id.user_category_img:
            case R.id.user_category:
                startActivity(new Intent(getActivity(), LevelActivity.class));
                break;
            case R.id.user_rmb:

                startActivity(new Intent(context, IntegralActivity.class));
                break;

            // The edit_userinfo button opens BuyVipActivity; showUserInfo labels it with the VIP
            // level name or a recharge prompt.
            case R.id.edit_userinfo:
                if (mUserInfoBean == null) break;
                Intent buyVipIntent = new Intent(getActivity(), BuyVipActivity.class);
                buyVipIntent.putExtra("data",mUserInfoBean.getData());
                startActivity(buyVipIntent);
                break;
            case R.id.apply_for_broker:
                if (mUserInfoBean == null) break;
                // is_broker "0" opens the application screen without data; any other value opens
                // BrokerActivity with the user data.
                if (mUserInfoBean.getData().getIs_broker().equals("0")){
                    startActivity(new Intent(getActivity(), ApplyForBrokerActivity.class));
                }else {
                    Intent brokerIntent = new Intent(getActivity(), BrokerActivity.class);
                    brokerIntent.putExtra("data",mUserInfoBean.getData());
                    startActivity(brokerIntent);
                }
                break;
            case R.id.add_friend:
                startActivity(new Intent(context, AddFridendActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getEvent(Object event) {
        super.getEvent(event);
        if (event instanceof EventModel) {
            int messageType = ((EventModel) event).getMessageType();
            // Only type 1 reloads here; sticky types 2 and 5 are handled in getStickyEvent.
            if (messageType == 1) {
                loadUserInfo();
            }
        }
    }

    @Override
    protected void getStickyEvent(Object event) {
        super.getStickyEvent(event);
        if (event instanceof EventModel) {
            int messageType = ((EventModel) event).getMessageType();
            if (messageType == 2||messageType == 5) {
                loadUserInfo();
            }
        }
    }

    /*
     * @Descr: 网络获取用户数据
     */
    public void loadUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        // When logged out no request is sent, and the header keeps whatever it last showed.
        if (UserInfo.getInstance().isLogin()) {
            map.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getUserInfp(map);

        }
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // Error "0" is success; any other reply only toasts its message and leaves mUserInfoBean
        // and the views unchanged.
        if (userInfoBean.getError().equals("0")) {
            mUserInfoBean = userInfoBean;
            UserInfoBean.DataBean dataBean = userInfoBean.getData();
            GlideUtil.loadCircleImgForHead(context, userImg, dataBean.getAvatar());
            GlideUtil.loadImg(context, userCategoryImg, dataBean.getGrade_icon());
            userCategory.setText(dataBean.getGrade_name());
            // Only a null signature gives the bare label; any other value, even an empty one, is
            // appended, so "hi" shows as 签名:hi.
            if (TextUtils.isEmpty(dataBean.getSignature()) && dataBean.getSignature() == null) {
                userSignature.setText("签名:");
            } else {
                userSignature.setText(String.format("签名:%s", dataBean.getSignature()));
            }
            userName.setText(dataBean.getNickname());
            // Made visible first because the default case below may have hidden it on an earlier
            // reply.
            userSex.setVisibility(View.VISIBLE);
            switch (dataBean.getSex()) {
                case "男":
                    userSex.setImageResource(R.mipmap.nan_2x);
                    break;
                case "女":
                    userSex.setImageResource(R.mipmap.nv_2x);
                    break;
                default:
                    // Any other value hides the icon (shown again above on the next load).
                    userSex.setVisibility(View.GONE);
            }

            // VIP users see their level name on the button, with a background for each of three
            // known names; any other name keeps the previous background.
            if (mUserInfoBean.getData().getIs_vip()){
                editUserinfo.setText(mUserInfoBean.getData().getVip_level_name());
                switch (mUserInfoBean.getData().getVip_level_name()){
                    case "普通会员":
                        editUserinfo.setBackgroundResource(R.drawable.shape_vip_gold);
                        break;
                    case "高级会员":
                        editUserinfo.setBackgroundResource(R.drawable.shape_vip_red);
                        break;
                    case "VIP会员":
                        editUserinfo.setBackgroundResource(R.drawable.shape_vip);
                        break;
                }
            }else {
                editUserinfo.setBackgroundResource(R.drawable.selector_attention_jianbian);
                editUserinfo.setText("充值会员");
            }
            // Only is_broker "1" shows the broker label and relabels the button; broker_level "0"
            // gets one title and any other level gets the other.
            if (mUserInfoBean.getData().getIs_broker().equals("1")){
                tvBroker.setVisibility(View.VISIBLE);
                applyForBroker.setText("我的邀请码");
                if (mUserInfoBean.getData().getBroker_level().equals("0")){
                    tvBroker.setText("抖山经纪人");
                }else {
                    tvBroker.setText("金牌经纪人");
                }
            }else {
                tvBroker.setVisibility(View.GONE);
                applyForBroker.setText("升级经纪人");
            }

            // Stores the gold value in the UserInfo singleton, so other code that reads it sees
            // the latest figure.
            UserInfo.getInstance().setGold(userInfoBean.getData().getGold());

            userNumber.setText(dataBean.getShakeid());
            // Counts arrive as strings and are parsed to long before MyUtils.num turns them into
            // display text.
            likeNum.setText(MyUtils.num(Long.parseLong(dataBean.getLike_video_number())));
            fanNum.setText(MyUtils.num(Long.parseLong(dataBean.getFan_number())));
            attentionNum.setText(MyUtils.num(Long.parseLong(dataBean.getAttenty_number())));

            // Non-empty lists mean the pager already exists, so the titles at 0 and 1 are replaced
            // and notifyDataSetChanged refreshes the tab labels without recreating the fragments.
            if (tab_fragments.size() > 0 && tab_list.size() > 0) {
                tab_list.set(0, "作品(" + dataBean.getVideo_count() + ")");
                tab_list.set(1, "喜欢(" + dataBean.getLike_count() + ")");
                fragmentStatePagerAdapter.notifyDataSetChanged();
            } else {
                // On the first success two titles and two fragments are added in the same order,
                // which keeps both lists the same length.
                tab_list.add("作品(" + dataBean.getVideo_count() + ")");
                tab_list.add("喜欢(" + dataBean.getLike_count() + ")");
                // Both pages get the logged-in user's id, so LikeFragment sends no uid and lists
                // this user's own likes.
                tab_fragments.add(WorksFragment.newInstance(UserInfo.getInstance().getUserId()));
                tab_fragments.add(LikeFragment.newInstance(UserInfo.getInstance().getUserId()));
                // The TabLayout is tied to the pager before its adapter is set; the tabs take
                // their labels from MyAdapter.getPageTitle.
                mineTablayoutWorksLike.setupWithViewPager(mineViewpager);
                fragmentStatePagerAdapter = new MyAdapter(getChildFragmentManager());
                mineViewpager.setAdapter(fragmentStatePagerAdapter);

            }

        } else {
            Toast.makeText(getActivity(),userInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Pages come straight from tab_fragments, so the same fragment instances are returned each
     * time; titles come from tab_list at the same index.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tab_fragments.get(position);
        }

        @Override
        public int getCount() {
            return tab_fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tab_list.get(position);
        }
    }
}
