/*
 * Shows another user's profile, picked by the "myuqid" intent extra, and lets the signed-in user
 * follow or unfollow that user. initView asks HeUserPresenter for the profile, and the answers
 * come back through the HeUserInfoView callbacks: showHeUserInfo fills the header, the follow
 * button and the two pager tabs, while showAttention and showNoAttention change the button and
 * step a local fan count. The button's text is the state that onViewClicked reads, so the label a
 * callback sets decides which request the next tap sends. Each successful follow change posts a
 * sticky EventModel(7), which AttentionFragment answers by reloading its list.
 */
package com.ay.shakemountain.ui.attention.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.HeUserInfo;
import com.ay.shakemountain.presenter.attention.HeUserPresenter;
import com.ay.shakemountain.ui.mine.fragment.LikeFragment;
import com.ay.shakemountain.ui.mine.fragment.WorksFragment;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.MyUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.ay.shakemountain.widget.NoScrollViewPager;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrienDetaActivity extends BaseActivity<HeUserPresenter> implements ShakeMpuntainContract.HeUserInfoView {

    /**
     * The view fields below are assigned from the layout by FrienDetaActivity_ViewBinding and set
     * back to null by its unbind.
     */
    ImageView userImg;
    TextView userName;
    ImageView userSex;
    ImageView userCategoryImg;
    TextView userCategory;
    TextView userNumber;
    TextView userSignature;
    Button attention;
    TabLayout tablayout;
    NoScrollViewPager mineViewpager;
    TextView likeNum;
    TextView fanNum;
    TextView attentionNum;
    /**
     * Id of the profile owner, sent as he_uqid and passed to both tab fragments; it is read only
     * when someone is signed in, so otherwise it stays null.
     */
    private String mUqid;
    /**
     * Tab titles and pages are kept by matching index: 0 is the works tab and 1 is the likes tab.
     * MyAdapter reads both lists by the same position.
     */
    List<String> tab_list = new ArrayList<>();
    List<Fragment> tab_fragments = new ArrayList<>();
    private HeUserInfo.DataBean data;
    @Override
    protected HeUserPresenter createPresenter() {
        return new HeUserPresenter();
    }

    @Override
    protected void initView() {
        // When nobody is signed in, no request is sent, so showHeUserInfo never runs and no tabs
        // or adapter are created.
        if (UserInfo.getInstance().isLogin()) {
            mUqid = getIntent().getStringExtra("myuqid");
            HashMap<String, Object> map = new HashMap<>();
            map.put("uqid", UserInfo.getInstance().getUserId());
            map.put("he_uqid", mUqid);
            presenter.getHeUserInfo(map);
        }
        mineViewpager.setNoScroll(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_frien_deta;
    }

    @Override
    protected void initData() {

    }

    /**
     * Called for both the exit and the follow button. The follow button's current text picks the
     * request: "关注" sends getAttention, "互相关注" sends getNoAttention, and any other label, such as
     * "已关注", sends nothing. Both requests send the signed-in id as uqid and the profile owner as
     * he_uqid.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.attention:
                if (attention.getText().toString().equals("关注")) {
                    HashMap<String, Object> map = new HashMap<>();
                    if (UserInfo.getInstance().isLogin()) {
                        map.put("uqid", UserInfo.getInstance().getUserId());
                        map.put("he_uqid", mUqid);
                        presenter.getAttention(map);
                    }
                } else if (attention.getText().toString().equals("互相关注")) {
                    if (UserInfo.getInstance().isLogin()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("uqid", UserInfo.getInstance().getUserId());
                        map.put("he_uqid", mUqid);
                        presenter.getNoAttention(map);
                    }
                }
                break;
        }
    }

    /**
     * Fan count held as an int so a follow or unfollow can step it by one without reloading. It is
     * seeded from Fan_number in showHeUserInfo, and after a step it is shown as a plain number
     * instead of going through MyUtils.num.
     */
    private int fannumber;

    @Override
    public void showAttention(EditUserInfoBean editUserInfoBean) {
        // Error "0" means success. Any other code shows the server message and leaves the label,
        // the count and the event untouched.
        if (editUserInfoBean.getError().equals("0")) {
            // The new label makes the next tap send an unfollow; the count goes up by one, for
            // example 12 becomes 13.
            attention.setText("互相关注");
            EventBus.getDefault().postSticky(new EventModel(7));
            attention.setBackgroundResource(R.drawable.selector_attenntion_gray);
            fannumber++;
            fanNum.setText(fannumber + "");
            ToastUtils.showShortToast(this, "关注成功");
        } else {
            ToastUtils.showShortToast(this, editUserInfoBean.getMessage());
        }
    }

    @Override
    public void showNoAttention(EditUserInfoBean editUserInfoBean) {
        if (editUserInfoBean.getError().equals("0")) {
            // Resetting the label to "关注" makes the next tap follow again; the count goes down by
            // one, for example 13 becomes 12.
            attention.setText("关注");
            fannumber--;
            fanNum.setText(fannumber + "");
            EventBus.getDefault().postSticky(new EventModel(7));
            attention.setBackgroundResource(R.drawable.selector_attention_jianbian);
            ToastUtils.showShortToast(this, "取消关注");
        } else {
            ToastUtils.showShortToast(this, editUserInfoBean.getMessage());
        }
    }

    @Override
    public void showHeUserInfo(HeUserInfo heUserInfo) {
        if (heUserInfo.getError().equals("0")) {
            data = heUserInfo.getData();
            GlideUtil.loadCircleImgForHead(context, userImg, data.getAvatar());
            GlideUtil.loadImg(context, userCategoryImg, data.getIcon());
            userCategory.setText(data.getGrade_name());
            if (TextUtils.isEmpty(data.getSignature()) && data.getSignature() == null) {
                userSignature.setText("签名:");
            } else {
                userSignature.setText(String.format("签名:%s", data.getSignature()));
            }
            // Fan_number comes as a string and is parsed twice: to an int for the counter and to a
            // long for display. A value that is not numeric throws NumberFormatException here.
            fannumber=Integer.parseInt(data.getFan_number());
            fanNum.setText(MyUtils.num(Long.parseLong(data.getFan_number())));
            likeNum.setText(MyUtils.num(Long.parseLong(data.getLiked_count())));
            attentionNum.setText(MyUtils.num(Long.parseLong(data.getAttenty_number())));
            userName.setText(data.getNickname());
            // Sex 1 or 2 picks the icon; any other value hides the icon.
            switch (data.getSex()) {
                case 1:
                    userSex.setImageResource(R.mipmap.nan_2x);
                    break;
                case 2:
                    userSex.setImageResource(R.mipmap.nv_2x);
                    break;
                default:
                    userSex.setVisibility(View.GONE);
            }
            userNumber.setText(data.getShakeid());
            // Is_attention "0", "1" and "2" each set the label that onViewClicked later reads. Any
            // other value keeps the button text it already had.
            switch (data.getIs_attention()) {
                case "0"://关注
                    attention.setText("关注");
                    attention.setBackgroundResource(R.drawable.selector_attention_jianbian);
                    break;
                case "1"://已关注
                    attention.setText("已关注");
                    attention.setBackgroundResource(R.drawable.selector_attenntion_gray);
                    break;
                case "2"://互相关注
                    attention.setText("互相关注");
                    attention.setBackgroundResource(R.drawable.selector_attenntion_gray);
                    break;
            }
            // When the tabs already exist, only the titles at index 0 and 1 are replaced and the
            // adapter is told to refresh. Otherwise both fragments are created for mUqid and the
            // adapter is set; for example, Video_count 5 gives the title "作品(5)".
            // setupWithViewPager runs before setAdapter, and the TabLayout takes its tabs from the
            // adapter once it is set.
            if (tab_fragments.size() > 0  &&  tab_list.size() > 0) {
                    tab_list.set(0, "作品(" + data.getVideo_count() + ")");
                    tab_list.set(1, "喜欢(" + data.getLike_count() + ")");
                    fragmentStatePagerAdapter.notifyDataSetChanged();
            }else{
                    tab_list.add("作品(" + data.getVideo_count() + ")");
                    tab_list.add("喜欢(" + data.getLike_count() + ")");
                    tab_fragments.add( WorksFragment.newInstance(mUqid));
                    tab_fragments.add(LikeFragment.newInstance(mUqid));
                    tablayout.setupWithViewPager(mineViewpager);
                    fragmentStatePagerAdapter=new MyAdapter(getSupportFragmentManager());
                    mineViewpager.setAdapter(fragmentStatePagerAdapter);
            }
        } else {
            ToastUtils.showShortToast(this, heUserInfo.getMessage());
        }
    }
    /**
     * Stays null until the first successful profile response creates it; the refresh branch above
     * relies on it existing by then.
     */
    private MyAdapter fragmentStatePagerAdapter;
    /**
     * Serves pages and titles directly from tab_fragments and tab_list, so the two lists must keep
     * the same length. When FragmentStatePagerAdapter asks getItem for a page again, it gets back
     * the same stored fragment instance.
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

        /**
         * 此方法用来显示tab上的名字
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tab_list.get(position);
        }
    }
}
