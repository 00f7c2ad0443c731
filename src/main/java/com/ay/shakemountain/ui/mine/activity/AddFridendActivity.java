/*
 * Lists the logged-in user's friends: each time the screen resumes it asks AddFriendPresenter for
 * the list, and showAddFriendData passes the result to AddFriendAdapter and toggles an empty-list
 * label. The add button opens SearchFriendActivity, and exit finishes the screen.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.FriendListBean;
import com.ay.shakemountain.presenter.mine.AddFriendPresenter;
import com.ay.shakemountain.ui.mine.adapter.AddFriendAdapter;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddFridendActivity extends BaseActivity<AddFriendPresenter> implements ShakeMpuntainContract.AddFriendView {


    ImageView add_Friends;
    RecyclerView addFriendRcy;
    TextView tvNull;
    private AddFriendAdapter mAddFriendAdapter;
    private List<FriendListBean.DataBean> data;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_fridend;
    }

    @Override
    protected AddFriendPresenter createPresenter() {
        return new AddFriendPresenter();
    }

    @Override
    protected void initView() {
        // The adapter starts with this empty list; later data goes through setUpData rather than
        // through this field.
        data = new ArrayList<>();
        mAddFriendAdapter = new AddFriendAdapter(context, data);
        addFriendRcy.setAdapter(mAddFriendAdapter);
        addFriendRcy.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initData reloads the list on every return to this screen,
        // for example after SearchFriendActivity closes.
        super.onResume();
        HashMap<String, Object> map = new HashMap<>();
        // Without a logged-in user no request is sent, and whatever list was shown stays.
        if (UserInfo.getInstance().isLogin()){
            map.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getAddFriendData(map);
        }
    }

    @Override
    public void showAddFriendData(FriendListBean bean) {
        if (bean.getError().equals("0")){
            // A null data list leaves both the label and the adapter unchanged.
            if (bean.getData()!=null){
                List<FriendListBean.DataBean> data = bean.getData();
                if (data.size()>0){
                    // tvNull is hidden while the list has friends and shown again when it is empty.
                    tvNull.setVisibility(View.GONE);
                }else {
                    tvNull.setVisibility(View.VISIBLE);
                }
                mAddFriendAdapter.setUpData(data);
            }
        }else {
            // An error code other than "0" shows the server message and keeps the list that was
            // shown before.
            ToastUtils.showShortToast(this,bean.getMessage());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.add_friends:
                startActivity(new Intent(this,SearchFriendActivity.class));
                break;
            case R.id.exit:
                finish();
                break;
        }
    }

}
