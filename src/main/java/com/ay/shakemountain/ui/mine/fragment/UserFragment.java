/*
 * Lists users fetched through SonsPresenter for the logged-in user id, showing a circular avatar,
 * nickname and registration-time text in each row. initView builds the adapter over mList and
 * initData sends the request. The presenter then hands the response to showSons, which replaces
 * the list on success or shows the server message as a toast on error.
 */
package com.ay.shakemountain.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseFragment;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.SonsBean;
import com.ay.shakemountain.presenter.mine.SonsPresenter;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserFragment extends BaseFragment<SonsPresenter> implements ShakeMpuntainContract.SonsView {

    /**
     * Both views are assigned by UserFragment_ViewBinding before initView uses them.
     */
    RecyclerView mRcy;
    TextView tvNull;
    /**
     * The adapter is built over this same list instance, so clearing and refilling it changes what
     * the adapter shows.
     */
    private List<SonsBean.DataBean> mList = new ArrayList<>();
    private BaseQuickAdapter adapter;

    @Override
    protected SonsPresenter createPresenter() {
        return new SonsPresenter();
    }

    /**
     * The arguments Bundle is empty; this fragment reads nothing from it.
     */
    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View parent) {
        // Sets the empty-state placeholder text. showSons hides it only once a non-empty result
        // arrives.
        tvNull.setText("暂无推广用户");
        adapter = new BaseQuickAdapter<SonsBean.DataBean, BaseViewHolder>(R.layout.item_sons, mList) {
            @Override
            protected void convert(BaseViewHolder helper, SonsBean.DataBean item) {
                ImageView view = helper.getView(R.id.user_img);
                GlideUtil.loadCircleImgForHead(getActivity(),view,item.getAvatar());
                helper.setText(R.id.user_name,item.getNickname());
                helper.setText(R.id.user_time,"注册时间："+item.getCreated_at());
            }
        };
        mRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HashMap<String,Object> map = new HashMap<>();
        // The request sends the logged-in user's id as uqid together with type "r"; its result
        // comes back through showSons.
        map.put("uqid", UserInfo.getInstance().getUserId());
        map.put("type", "r");
        presenter.getSons(map);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_recycle;
    }

    @Override
    public void showSons(SonsBean bean) {
        // The response counts as a success only when its error field equals "0". Any other value
        // shows the server message instead of touching the list.
        if (bean.getError().equals("0")) {
            // Clearing and then adding replaces the rows rather than appending to them.
            mList.clear();
            mList.addAll(bean.getData());
            // An empty result leaves the placeholder in whatever state it is already in.
            if (mList.size() > 0) {
                tvNull.setVisibility(View.GONE);
            }
            adapter.setNewData(mList);
        } else {
            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
