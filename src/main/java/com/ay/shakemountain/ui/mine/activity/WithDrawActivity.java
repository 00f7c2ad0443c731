/*
 * Shows a grid of withdrawal amounts, lets the user pick at most one amount and a bank card, then
 * submits a withdrawal request. onResume asks the presenter for the amount list. The list comes
 * back through showWithDrawList and refills datas, which the adapter draws from; item taps flip
 * the select flag on those same beans. The chosen card arrives through onActivityResult and is
 * kept in the three card fields. The confirm button builds the request from the selected bean and
 * those fields, and showWithDrawData opens the success screen when the error code is "0".
 */
package com.ay.shakemountain.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.WithDrawListBean;
import com.ay.shakemountain.presenter.mine.WithDrawPresenter;
import com.ay.shakemountain.ui.login.activity.PrivacyActivity;
import com.ay.shakemountain.utils.MyUtils;
import com.ay.shakemountain.utils.RecyclerItemDecoration;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class WithDrawActivity extends BaseActivity<WithDrawPresenter> implements ShakeMpuntainContract.WithDrawView {

    @BindView(R.id.exit)
    RelativeLayout exit;
    @BindView(R.id.withdra_rule)
    TextView withdraRule;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.bankcard_name)
    TextView bankcardName;
    @BindView(R.id.withdraw)
    RelativeLayout withdraw;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.widthdraw_recycler)
    RecyclerView widthdrawRecycler;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    private BaseQuickAdapter adapter;


    /**
     * Backing list shared by the adapter and the click handler. It is refilled in place, so both
     * always see the same beans and the same select flags.
     */
    private List<WithDrawListBean.DataBean> datas = new ArrayList<>();
    /**
     * Set only by onActivityResult, so all three stay null until a card is chosen; an empty
     * mBankcardname is what blocks confirm.
     */
    private String myBankId;
    private String mShownum;
    private String mBankcardname;

    @Override
    protected WithDrawPresenter createPresenter() {
        return new WithDrawPresenter();
    }


    @Override
    protected void initView() {
        //adapter

        adapter = new BaseQuickAdapter<WithDrawListBean.DataBean, BaseViewHolder>(R.layout.item_withdraw, datas) {
            @Override
            protected void convert(BaseViewHolder helper, WithDrawListBean.DataBean item) {
                // Both branches set the background because recycled holders would otherwise keep
                // the previous item's look.
                RelativeLayout view = helper.getView(R.id.relative);
                if (item.isSelect()) {
                    view.setBackgroundResource(R.drawable.shape_withdraw_select);
                } else {
                    view.setBackgroundResource(R.drawable.shape_withdraw_normal);
                }
                // price must be a whole-number string; Long.parseLong throws NumberFormatException
                // on anything else, such as "10.5".
                helper.setText(R.id.text, MyUtils.num(Long.parseLong(item.getPrice())));
            }
        };

        widthdrawRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        widthdrawRecycler.addItemDecoration(new RecyclerItemDecoration(20, 4));
        widthdrawRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-choice toggle. With item 2 selected, tapping 2 again leaves nothing
                // selected, and tapping 5 selects 5 and clears 2, so at most one bean is selected.
                for (int i = 0; i < datas.size(); i++) {
                    if (i == position) {
                        if (datas.get(i).isSelect()) {
                            datas.get(i).setSelect(false);
                        } else {
                            datas.get(i).setSelect(true);
                        }
                    } else {
                        datas.get(i).setSelect(false);
                    }
                }
                // A full refresh is used because the loop may have changed two rows.
                adapter.notifyDataSetChanged();
            }
        });


    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here reloads the list every time the screen returns to the front, including
        // after the bank-card screen closes; a successful reply refills datas from the response.
        presenter.getWithDrawList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 (the card picker started from the withdraw row) with result code 4
        // and non-null data is accepted; any other result leaves the chosen card unchanged.
        if (requestCode == 3 && resultCode == 4 && data != null) {
            mBankcardname = data.getStringExtra("bankcardname");
            mShownum = data.getStringExtra("shownum");
            // For example, name "Bank" with shownum "1234" displays as "Bank(1234)".
            bankcardName.setText(String.format("%s(%s)", mBankcardname, mShownum));
            myBankId = data.getStringExtra("bank_id");
        }
    }

    @Override
    public void showWithDrawData(EditUserInfoBean data) {
        // An error code of "0" counts as success; any other code shows the server's message
        // instead.
        if (data.getError().equals("0")) {
            String price = "";
            // The amount is read from whichever bean is currently selected; if none is selected,
            // an empty string is passed on.
            for (WithDrawListBean.DataBean bean : datas) {
                if (bean.isSelect()) {
                    price = bean.getPrice();
                }
            }
            Toast.makeText(activityCompat, "提现成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, WithDrawSuccessActivity.class);
            // bankcardnum carries only the shown card number, and withdrawnum carries the raw
            // price string rather than the MyUtils.num form shown in the grid.
            intent.putExtra("bankcardnum", mShownum);
            intent.putExtra("withdrawnum", price);
            startActivity(intent);
        } else {
            Toast.makeText(activityCompat, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showWithDrawList(WithDrawListBean data) {
        if (data.getError().equals("0")) {
            datas.clear();
            datas.addAll(data.getData());
            adapter.setNewData(datas);
        } else {
            Toast.makeText(activityCompat, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.exit, R.id.withdra_rule, R.id.withdraw, R.id.confirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.withdra_rule:
                Intent intent = new Intent(this, PrivacyActivity.class);
                intent.putExtra("isPricacy", false);
                startActivity(intent);
                break;
            case R.id.withdraw:
                Intent i = new Intent(this, MyBankCradActivity.class);
                i.putExtra("isReturn", true);
                // Request code 3 is the value onActivityResult matches to pick up the chosen card.
                startActivityForResult(i, 3);
                break;
            case R.id.confirm_button:
                HashMap<String, Object> map = new HashMap<>();
                String price = "";
                // Because at most one bean is selected, this yields that bean's price or stays
                // empty.
                for (WithDrawListBean.DataBean bean : datas) {
                    if (bean.isSelect()) {
                        price = bean.getPrice();
                    }
                }
                // Checks run in order, amount first and then card; each failure shows a toast and
                // stops before any request is built.
                if (TextUtils.isEmpty(price)) {
                    Toast.makeText(activityCompat, "请您选择提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mBankcardname)) {
                    Toast.makeText(activityCompat, "请选择银行卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If no user is logged in, nothing is sent and no message appears. Otherwise uqid,
                // price and bc_id form the map passed to the presenter.
                if (UserInfo.getInstance().isLogin()) {
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    map.put("price", price);
                    map.put("bc_id", myBankId);
                    presenter.getWithDrawData(map);
                }
                break;
        }
    }
}
