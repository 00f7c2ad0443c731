/*
 * Shows a two-tab shop screen, real goods and virtual goods, where each tab is a fragment page in
 * a ViewPager linked to a TabLayout. Titles and fragments sit in two parallel lists filled in
 * initView, and the inner adapter reads both at the same position, so they must stay the same
 * length and in the same order. No presenter is used, and a tap on the exit view finishes the
 * activity.
 */
package com.ay.shakemountain.ui.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.base.interfaces.IPersenter;
import com.ay.shakemountain.ui.home.fragment.RealThingFragment;
import com.ay.shakemountain.ui.home.fragment.VirtualFragment;

import java.util.ArrayList;
import java.util.List;

public class ShoppingActivity extends BaseActivity {

    TabLayout shoppingTablayout;
    ViewPager mineViewpager;
    /**
     * Tab titles, matched by index to tab_fragments.
     */
    List<String> tab_list = new ArrayList<>();
    List<Fragment> tab_fragments = new ArrayList<>();

    @Override
    protected void initView() {
        tab_list.add(getResources().getString(R.string.realthing));
        tab_list.add(getResources().getString(R.string.virtual));
        tab_fragments.add(RealThingFragment.newInstance());
        tab_fragments.add(VirtualFragment.newInstance());

        // The TabLayout then picks up the adapter set on the next line and builds one tab per page
        // from getPageTitle.
        shoppingTablayout.setupWithViewPager(mineViewpager);
        mineViewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));

    }

    @Override
    protected IPersenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the fragments built in initView instead of creating new ones, and takes its page
     * count from tab_fragments.
     */
    public class MyAdapter extends FragmentStatePagerAdapter  {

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
            // For example, position 1 gives the virtual title, paired with VirtualFragment at the
            // same index.
            return tab_list.get(position);
        }
    }
}
