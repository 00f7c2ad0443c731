/*
 * Searches users by nickname and lets the user follow or unfollow a result. The search button
 * sends the typed name through the presenter. showSearchFriends then stores the returned list in
 * mData, hands it to the adapter and toggles the empty-state text. The adapter's follow and
 * unfollow callbacks look up the clicked row in mData, so they depend on a search having completed
 * first. Their outcome is reported only as a toast, and no request is made while no user is logged
 * in.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.SearchFriendsBean;
import com.ay.shakemountain.presenter.mine.SearchFriendPresenter;
import com.ay.shakemountain.ui.mine.adapter.SearchFriendAdapter;
import com.ay.shakemountain.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFriendActivity extends BaseActivity<SearchFriendPresenter> implements ShakeMpuntainContract.SearchFriendsView {


    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.sousuo)
    TextView sousuo;
    @BindView(R.id.video_search)
    RecyclerView videoSearch;
    @BindView(R.id.exit)
    RelativeLayout exit;
    @BindView(R.id.tv_null)
    TextView tvNull;

    List<SearchFriendsBean.DataBean> data;
    private List<SearchFriendsBean.DataBean> mData;
    private SearchFriendAdapter mSearchFriendAdapter;

    @Override
    protected SearchFriendPresenter createPresenter() {
        return new SearchFriendPresenter();
    }

    @Override
    protected void initView() {

        // The empty-state text is set here, but its visibility only changes once a search result
        // arrives.
        tvNull.setText("暂无好友");

        // The adapter is created over this empty list. Later results reach it through setUpData
        // instead of being added here.
        data = new ArrayList<>();

        sousuo.setOnClickListener(view -> {
            String name = editSearch.getText().toString();
            // An empty field sends nothing. A logged-out user also gets no request and no message.
            if (!TextUtils.isEmpty(name)) {
                HashMap<String, Object> params = new HashMap<>();
                if (UserInfo.getInstance().isLogin()) {
                    params.put("uqid", UserInfo.getInstance().getUserId());
                    params.put("nickname", name);
                    presenter.getSearchFriends(params);
                }
            }

        });
        exit.setOnClickListener(view -> finish());

        mSearchFriendAdapter = new SearchFriendAdapter(this, data);
        videoSearch.setLayoutManager(new LinearLayoutManager(this));
        videoSearch.setAdapter(mSearchFriendAdapter);

        //关注
        mSearchFriendAdapter.setOnAttentionOnClickListener(position -> {
            HashMap<String, Object> params = new HashMap<>();
            if (UserInfo.getInstance().isLogin()) {
                params.put("uqid", UserInfo.getInstance().getUserId());
                params.put("he_uqid", mData.get(position).getUqid());
                presenter.getAttention(params);
            }
        });

        //取消关注
        mSearchFriendAdapter.setOnNoAttentionClickListener(position -> {
            HashMap<String, Object> params = new HashMap<>();
            if (UserInfo.getInstance().isLogin()) {
                params.put("uqid", UserInfo.getInstance().getUserId());
                params.put("he_uqid", mData.get(position).getUqid());
                presenter.getNoAttention(params);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_serach;
    }

    @Override
    protected void initData() {

    }

    //查找好友
    @Override
    public void showSearchFriends(SearchFriendsBean friendsBean) {
        // Only error "0" updates the list. Otherwise the server message is shown and the previous
        // results stay on screen.
        if (friendsBean.getError().equals("0")) {
            mData = friendsBean.getData();
            // An empty result shows the 暂无好友 text, and any hit hides it.
            if (mData.size() > 0) {
                tvNull.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.VISIBLE);
            }
            mSearchFriendAdapter.setUpData(mData);
        } else {
            Toast.makeText(activityCompat, friendsBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //关注
    @Override
    public void showAttention(EditUserInfoBean editUserInfoBean) {
        // Only a toast is shown; the adapter's rows are not refreshed in this method.
        switch (editUserInfoBean.getError()) {
            case "0":
                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, editUserInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void showNoAttentio(EditUserInfoBean editUserInfoBean) {
        // Reports the unfollow result the same way as showAttention: a fixed text on "0",
        // otherwise the server message.
        if (editUserInfoBean.getError().equals("0")) {
            Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, editUserInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
