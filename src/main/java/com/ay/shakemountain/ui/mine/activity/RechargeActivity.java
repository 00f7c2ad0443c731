/*
 * Lists recharge packages in a two-column grid, lets the user pick one in the adapter, and starts
 * OrderActivity with that package's gold, price and id. initView builds the adapter on an empty
 * list and shows the locally stored gold value. On every onResume, if a user is logged in, it asks
 * the presenter for the package list. showRechargeListDeta then replaces the balance and the
 * adapter's data. Selection is stored on the list items themselves, and the recharge button reads
 * it back from the adapter.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.RechargeListBean;
import com.ay.shakemountain.presenter.mine.RechargePresenter;
import com.ay.shakemountain.ui.mine.adapter.RechargeAdapter;
import com.ay.shakemountain.utils.RecyclerItemDecoration;
import com.ay.shakemountain.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements ShakeMpuntainContract.RechargeListView {
    @BindView(R.id.rmb_num)
    TextView rmbNum;
    @BindView(R.id.recharge_rcy)
    RecyclerView rechargeRcy;
    @BindView(R.id.recharge_button)
    Button rechargeButton;
    @BindView(R.id.exit)
    RelativeLayout exit;
    @BindView(R.id.remaingoldcoins)
    TextView remaingoldcoins;

    private RechargeAdapter mRechargeAdapter;

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {

        List<RechargeListBean.DataBean.ListBean> mRechargeList = new ArrayList<>();

        // Shows the cached gold amount until the server balance arrives in showRechargeListDeta.
        rmbNum.setText(UserInfo.getInstance().getGold());
        mRechargeAdapter = new RechargeAdapter(context, mRechargeList);
        rechargeRcy.setLayoutManager(new GridLayoutManager(this, 2));
        rechargeRcy.addItemDecoration(new RecyclerItemDecoration(40, 2));
        rechargeRcy.setAdapter(mRechargeAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the list each time the screen returns to
        // the front, for example after coming back from OrderActivity. With no logged-in user
        // nothing is requested, and the grid stays empty.
        HashMap<String, Object> params = new HashMap<>();
        if (UserInfo.getInstance().isLogin()) {
            params.put("uqid", UserInfo.getInstance().getUserId());
            params.put("type", "android");
            presenter.getRechargeListDeta(params);
        }


    }


    @Override
    public void showRechargeListDeta(RechargeListBean rechargeListBean) {
        // An error code of "0" means success. Any other code shows the server's message and leaves
        // the current balance and list as they were.
        if (rechargeListBean.getError().equals("0")) {
            rmbNum.setText(rechargeListBean.getData().getBalance());
            List<RechargeListBean.DataBean.ListBean> mList = rechargeListBean.getData().getList();
            mRechargeAdapter.setUpData(mList);
        } else {
            Toast.makeText(this, rechargeListBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.exit, R.id.recharge_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.recharge_button:
                List<RechargeListBean.DataBean.ListBean> mList = mRechargeAdapter.getList();
                // Only the first selected item is used, because the inner break leaves the loop
                // after one OrderActivity is started. If no item is selected, the click does
                // nothing.
                for (final RechargeListBean.DataBean.ListBean listBean : mList) {
                    if (listBean.isSelect()) {
                        Intent intent = new Intent(this, OrderActivity.class);
                        intent.putExtra("gold", listBean.getGold());
                        intent.putExtra("price", listBean.getPrice());
                        // The id is turned into a String by concatenation, so it travels as a
                        // String extra while gold and price keep their own types.
                        intent.putExtra("id", "" + listBean.getId());
                        startActivity(intent);
                        break;
                    }
                }
                break;
        }
    }
}
