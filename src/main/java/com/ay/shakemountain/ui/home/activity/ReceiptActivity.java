/*
 * Lists the user's shipping addresses and lets them pick one, delete one or mark one as default,
 * with a button that opens AddReceiptActivity. initView wires the adapter callbacks to the
 * presenter, onResume reloads the list each time the screen becomes visible, and the show
 * callbacks receive the presenter's replies. Adapter positions index into mData, so it must be the
 * list the adapter is showing. Each request carries the logged-in user's id and is skipped when no
 * user is logged in.
 */
package com.ay.shakemountain.ui.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.ReceiptAddressBean;
import com.ay.shakemountain.presenter.home.ReceiptPresenter;
import com.ay.shakemountain.ui.home.adapter.ReceiptAdapter;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiptActivity extends BaseActivity<ReceiptPresenter> implements ShakeMpuntainContract.ReceiptAddressView {


    /**
     * Filled by ReceiptActivity_ViewBinding, and initView calls methods on it directly.
     */
    RecyclerView receiptRecycle;
    TextView addReceiptAddress;
    /**
     * Backs the adapter positions, and is replaced wholesale when a fresh list arrives in
     * showReceiptAddress.
     */
    private List<ReceiptAddressBean.DataBean> mData=new ArrayList<>();
    private ReceiptAdapter mReceiptAdapter;

    @Override
    protected ReceiptPresenter createPresenter() {
        return new ReceiptPresenter();
    }

    @Override
    protected void initView() {
        mReceiptAdapter=new ReceiptAdapter(this,mData);
        receiptRecycle.setLayoutManager(new LinearLayoutManager(this));
        receiptRecycle.setAdapter(mReceiptAdapter);
        // Picking an address returns its shipping id and display text to the caller with result
        // code 9, then closes the screen.
        mReceiptAdapter.setOnResultClickListener((position)->{
            int shipping_id = mData.get(position).getShipping_id();
            String show_address = mData.get(position).getShow_address();
            Intent intent = new Intent();
            intent.putExtra("shippingid",shipping_id);
            intent.putExtra("showaddress",show_address);
            setResult(9,intent);
            finish();

        });
        mReceiptAdapter.setDelOnClickListener((position)->{
            int shipping_id = mData.get(position).getShipping_id();
            // Remembered so that showReceiptDelAddress knows which row to drop once the server
            // confirms the delete.
            mPosition=position;

            HashMap<String,Object> map=new HashMap<>();
            if (UserInfo.getInstance().isLogin()){
                map.put("uqid",UserInfo.getInstance().getUserId());
                map.put("id",shipping_id);
                presenter.getReceiptDelAddress(map);
            }
        });
        // This action asks the server to make the address the default; only a toast reports the
        // outcome, and the list is not reloaded here.
        mReceiptAdapter.setOnClickListener((position)->{
            int shipping_id = mData.get(position).getShipping_id();

            HashMap<String,Object> map=new HashMap<>();
            if (UserInfo.getInstance().isLogin()){
                map.put("uqid",UserInfo.getInstance().getUserId());
                map.put("id",shipping_id);
                presenter.getReceiptDefaultAddress(map);
            }
        });
    }

    /**
     * Row index of the delete request, written by the delete listener and read in
     * showReceiptDelAddress.
     */
    private int mPosition;
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after the user comes back from
        // AddReceiptActivity.
        HashMap<String,Object> map=new HashMap<>();
        if (UserInfo.getInstance().isLogin()){
            map.put("uqid",UserInfo.getInstance().getUserId());
            presenter.getReceiptAddress(map);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.receipt_activity;
    }

    @Override
    public void showReceiptAddress(ReceiptAddressBean apiResult) {
        // The server signals success with the string "0" in error; any other value shows the
        // server's message instead.
        if (apiResult.getError().equals("0")){
            mData=apiResult.getData();
            mReceiptAdapter.setUpData(mData);
        }else {
            ToastUtils.showShortToast(this, apiResult.getMessage());
        }
    }

    @Override
    public void showReceiptDelAddress(EditUserInfoBean bean) {
        if (bean.getError().equals("0")){
            // Removes the row locally instead of fetching again; with mPosition 2, the third
            // address disappears.
            mData.remove(mPosition);
            mReceiptAdapter.setUpData(mData);
        }else {
            ToastUtils.showShortToast(this, bean.getMessage());
        }
    }

    @Override
    public void showReceiptDefaultAddress(EditUserInfoBean bean) {
        if (bean.getError().equals("0")){
            ToastUtils.showShortToast(this, "设为默认地址");
        }else {
            ToastUtils.showShortToast(this, bean.getMessage());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Adding does not wait for a result, and the new address appears through the onResume
            // reload.
            case R.id.add_receipt_address:
                startActivity(new Intent(ReceiptActivity.this,AddReceiptActivity.class ));
                break;
            case R.id.exit:
                finish();
                break;
        }
    }

}
