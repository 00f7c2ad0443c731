/*
 * Lists the user's bank cards; a tap can return the chosen card to the caller, and a long press
 * opens UntiedActivity with that card's details. The isReturn extra from the launching intent
 * decides whether a tap returns a result. onResume reloads the list through the presenter each
 * time the screen comes back. showBankCardListDeta then hands the response to BankCardAdapter and
 * toggles the empty-list text. The exit and add buttons are wired in initView to this class's own
 * onClick.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.BankCardListBean;
import com.ay.shakemountain.presenter.mine.MyBankCradPresenter;
import com.ay.shakemountain.ui.mine.adapter.BankCardAdapter;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBankCradActivity extends BaseActivity<MyBankCradPresenter> implements
        ShakeMpuntainContract.BankCardListView, View.OnClickListener {
    RelativeLayout exit;
    ImageView addBankCard;
    RecyclerView myBanCardRecycle;
    TextView tvNull;
    private BankCardAdapter mBankCardAdapter;
    /**
     * mData holds the latest list from the server; data is the list the adapter was built with,
     * and the tap handler reads from it.
     */
    private List<BankCardListBean.DataBean> mData;

    private List<BankCardListBean.DataBean> data;

    @Override
    protected MyBankCradPresenter createPresenter() {
        return new MyBankCradPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bank_crad;
    }

    private boolean isReturn;

    @Override
    protected void initView() {

        // Defaults to false, so a launch without the extra only lists cards, and a tap does
        // nothing.
        isReturn = getIntent().getBooleanExtra("isReturn", false);

        exit.setOnClickListener(this);
        addBankCard.setOnClickListener(this);
        data = new ArrayList<>();
        mBankCardAdapter = new BankCardAdapter(this, data);
        myBanCardRecycle.setLayoutManager(new LinearLayoutManager(this));
        myBanCardRecycle.setAdapter(mBankCardAdapter);
        mBankCardAdapter.setOnClickListener(position -> {
            if (isReturn) {
                Intent intent = getIntent();
                intent.putExtra("bankcardname", data.get(position).getBank_name());
                intent.putExtra("shownum", data.get(position).getShows_card_number());
                intent.putExtra("bank_id", data.get(position).getBc_id());
                // Result code 4, set on the launching intent, carries the card's bank name,
                // displayed number and id back to a caller that started this screen for a result.
                setResult(4, intent);
                finish();
            }
        });

        // A long press opens the unbind screen whatever isReturn is; it reads the card details
        // from mData and the id from data.
        mBankCardAdapter.setOnLongClickListener(position -> {
            Intent intent = new Intent(this, UntiedActivity.class);
            intent.putExtra("BankCardName", mData.get(position).getBank_name());
            intent.putExtra("BankCardTypeName", mData.get(position).getCard_type_name());
            intent.putExtra("ShowCardNumBer", mData.get(position).getShows_card_number());
            intent.putExtra("CardNumBer", mData.get(position).getCard_number());
            intent.putExtra("bank_id", data.get(position).getBc_id());
            startActivity(intent);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        HashMap<String, Object> map = new HashMap<>();
        // Loading here refreshes the list after AddBankCardActivity or UntiedActivity returns;
        // when the user is not logged in nothing is requested and the list keeps its previous
        // contents.
        if (UserInfo.getInstance().isLogin()) {
            map.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getBankCardListDeta(map);
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * tvNull is hidden while the list has cards and shown again when it is empty.
     */
    @Override
    public void showBankCardListDeta(BankCardListBean data) {
        if (data.getError().equals("0")) {
            mData = data.getData();
            if (mData.size() > 0) {
                tvNull.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.VISIBLE);
            }
            mBankCardAdapter.setUpData(mData);
        } else {
            // On failure the adapter and the empty-list text keep their previous state.
            ToastUtils.showShortToast(this, data.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.add_bank_card:
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
        }
    }
}
