/*
 * Shows a two-tab screen with the tabs 用户 and 经纪人, paging through a user fragment and a broker
 * fragment in a ViewPager. initView fills two parallel lists, one of titles and one of fragments,
 * and the inner adapter reads both at the same position. Both lists must therefore keep the same
 * order and length. The activity has no presenter and loads no data, and the exit view only closes
 * it.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.base.interfaces.IPersenter;
import com.ay.shakemountain.ui.mine.fragment.BrokerFragment;
import com.ay.shakemountain.ui.mine.fragment.UserFragment;

import java.util.ArrayList;
import java.util.List;

public class PopularizeActivity extends BaseActivity {

    @BindView(R.id.exit)
    RelativeLayout exit;
    @BindView(R.id.shopping_tablayout)
    TabLayout shoppingTablayout;
    @BindView(R.id.mine_viewpager)
    ViewPager mineViewpager;
    List<String> tab_list = new ArrayList<>();
    /**
     * Index-matched with tab_list: position n holds the fragment whose title is entry n.
     */
    List<Fragment> tab_fragments = new ArrayList<>();

    @Override
    protected IPersenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_popularize;
    }

    @Override
    protected void initView() {
        tab_list.add("用户");
        tab_list.add("经纪人");
        tab_fragments.add(UserFragment.newInstance());
        tab_fragments.add(BrokerFragment.newInstance());
        // The tab layout builds its tabs from the pager's adapter, which supplies the titles
        // through getPageTitle.
        shoppingTablayout.setupWithViewPager(mineViewpager);
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        mineViewpager.setAdapter(myAdapter);

    }

    @Override
    protected void initData() {

    }

    /**
     * Closes the screen; the click reaches this method through the binding class.
     */
    @OnClick(R.id.exit)
    public void onViewClicked() {

        finish();
    }

    /**
     * Serves fragments and titles straight from the activity's two lists. getCount follows the
     * fragment list, so the title list needs at least as many entries for getPageTitle to succeed.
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

        @Override
        public CharSequence getPageTitle(int position) {
            // 页卡标题
            return tab_list.get(position);
        }
    }
}
