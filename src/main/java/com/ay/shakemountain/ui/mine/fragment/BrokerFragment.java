/*
 * Lists the broker accounts fetched for the logged-in user, each row showing a round avatar, a
 * nickname and a registration time. initData asks the presenter for the list, sending the user id
 * and type "b". The reply arrives in showSons, which refills the list shared with the adapter on
 * success or shows the server message otherwise. tvNull carries a no-brokers hint and is hidden
 * once a non-empty list arrives.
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

public class BrokerFragment extends BaseFragment<SonsPresenter> implements ShakeMpuntainContract.SonsView {
    /**
     * Assigned by BrokerFragment_ViewBinding, and null until that binding has run.
     */
    RecyclerView mRcy;
    TextView tvNull;
    /**
     * One list object shared with the adapter; showSons refills it in place rather than replacing
     * it.
     */
    private List<SonsBean.DataBean> mList = new ArrayList<>();
    private BaseQuickAdapter adapter;

    @Override
    protected SonsPresenter createPresenter() {
        return new SonsPresenter();
    }

    public static BrokerFragment newInstance() {
        Bundle bundle = new Bundle();
        BrokerFragment fragment = new BrokerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // mRcy and tvNull must already be bound here; the hint stays visible until showSons
        // receives at least one row.
        tvNull.setText("暂无推广经纪人");
        adapter = new BaseQuickAdapter<SonsBean.DataBean, BaseViewHolder>(R.layout.item_sons, mList) {
            @Override
            protected void convert(BaseViewHolder helper, SonsBean.DataBean item) {
                GlideUtil.loadCircleImgForHead(getActivity(), (ImageView) helper.getView(R.id.user_img), item.getAvatar());
                helper.setText(R.id.user_name, item.getNickname());
                helper.setText(R.id.user_time, "注册时间：" + item.getCreated_at());
            }
        };
        mRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uqid", UserInfo.getInstance().getUserId());
        map.put("type", "b");
        presenter.getSons(map);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_recycle;
    }

    @Override
    public void showSons(SonsBean responseObj) {
        // Only error code "0" counts as success; any other code shows the server's message and
        // leaves the current rows untouched.
        if (responseObj.getError().equals("0")) {
            mList.clear();
            mList.addAll(responseObj.getData());
            if (mList.size() > 0) {
                tvNull.setVisibility(View.GONE);
            }
            // The adapter is handed the same list it already holds, so this call mainly makes it
            // redraw.
            adapter.setNewData(mList);
        } else {
            Toast.makeText(getActivity(), responseObj.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
