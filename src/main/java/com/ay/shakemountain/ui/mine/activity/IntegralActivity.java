/*
 * Shows the user's two balances above a two-page pager of record lists, and links to the recharge,
 * withdraw and bank-card screens. initView fills parallel title and fragment lists, and MyAdapter
 * reads them by position. onResume asks the presenter for the balances each time the screen comes
 * back to the foreground. showGoldLogs shows the balances and keeps them so onViewClicked can pass
 * them to the recharge and withdraw screens. The view fields are assigned by
 * IntegralActivity_ViewBinding, which also forwards the four button clicks to onViewClicked.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.GoldBean;
import com.ay.shakemountain.presenter.mine.IntegralPresenter;
import com.ay.shakemountain.ui.mine.fragment.CoinFragment;
import com.ay.shakemountain.ui.mine.fragment.DsCoinFragment;
import com.ay.shakemountain.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralActivity extends BaseActivity<IntegralPresenter> implements
        ShakeMpuntainContract.GoldCoinDataView {

    TextView rechargeMoney;
    TextView withdrawMoney;
    TabLayout mineTablayoutWorksLike;
    ViewPager mineViewpager;
    private MyAdapter myAdapter;
    /**
     * Titles and fragments are parallel lists: index i of each describes the same page, so entries
     * must be added to both in the same order.
     */
    List<String> tab_list = new ArrayList<>();
    List<Fragment> tab_fragments = new ArrayList<>();
    private String coinGold;
    private String dsCoinGold;

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        tab_list.add("金币记录");
        tab_list.add("抖山币记录");
        tab_fragments.add(CoinFragment.newInstance());
        tab_fragments.add(DsCoinFragment.newInstance());
        // setupWithViewPager makes the TabLayout follow the pager's adapter, so the tabs are built
        // from getPageTitle once the adapter is set on the next lines.
        mineTablayoutWorksLike.setupWithViewPager(mineViewpager);
        myAdapter = new MyAdapter(getSupportFragmentManager());
        mineViewpager.setAdapter(myAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in initData refreshes the balances after the user returns from
        // the recharge or withdraw screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uqid", UserInfo.getInstance().getUserId());
        map.put("type", "d");
        presenter.getGoldLogs(map);

    }

    @Override
    protected void initData() {

    }

    /**
     * Hands out the fragment instances already built in tab_fragments rather than creating new
     * ones, and takes the count and titles from the same parallel lists.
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
            return tab_list.get(position);
        }
    }

    /**
     * Called through IntegralActivity_ViewBinding for the exit, recharge, withdraw and bank-card
     * views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.recharge_button:
                Intent rechargeIntent = new Intent(this, RechargeActivity.class);
                // coinGold stays null until showGoldLogs succeeds, so a tap before the response
                // arrives passes no balance.
                rechargeIntent.putExtra("gold", coinGold);
                startActivity(rechargeIntent);
                break;
            case R.id.withdraw_button:
                Intent intent = new Intent(this, WithDrawActivity.class);
                intent.putExtra("gold", dsCoinGold);
                startActivity(intent);
                break;
            case R.id.mybankcard:
                Intent bankCardIntent = new Intent(this, MyBankCradActivity.class);
                // false tells MyBankCradActivity only to list cards, not to return a tapped card
                // to this screen.
                bankCardIntent.putExtra("isReturn", false);
                startActivity(bankCardIntent);
                break;
        }
    }

    @Override
    public void showGoldLogs(GoldBean data) {
        // An error of "0" means success; otherwise the server message is shown and the previous
        // balances stay on screen.
        if (data.getError().equals("0")) {
            coinGold = data.getData().getGold();
            dsCoinGold = data.getData().getDou_gold();

            rechargeMoney.setText(coinGold);
            withdrawMoney.setText(dsCoinGold);
        } else {
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
