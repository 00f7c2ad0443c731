/*
 * Shows a paged list of "real" gifts for the logged-in user and opens RealDataActivity when a
 * row's exchange view is tapped. initView builds the adapter over mListBeans. initData adds the
 * refresh and scroll listeners, which use that adapter and the layout manager. onResume and
 * pull-to-refresh request page 1, and reaching the end of a full page requests the next one. Every
 * response lands in showRealThingGiftDate. There, the fields page, lastPage and isLoad, which are
 * shared between requests and responses, decide whether the rows replace the list or are appended
 * to it.
 */
package com.ay.shakemountain.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseFragment;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.RealThingGiftBean;
import com.ay.shakemountain.presenter.home.HomeRealThingGiftPresenter;
import com.ay.shakemountain.ui.home.activity.RealDataActivity;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealThingFragment extends BaseFragment<HomeRealThingGiftPresenter> implements ShakeMpuntainContract.RealThingGiftView {

    /**
     * Assigned by RealThingFragment_ViewBinding from R.id.shake_recycle. It is null after unbind.
     */
    RecyclerView shakeRecycle;

    TextView tvNull;

    SwipeRefreshLayout swipeRefresh;

    private BaseQuickAdapter mRealThingAdapter;
    /**
     * The same list instance is handed to the adapter at construction and again on every
     * setNewData. A row position in the adapter is therefore an index into this list.
     */
    private List<RealThingGiftBean.DataBean.ListBean> mListBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Written on every scroll callback and read only when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * false means the next successful response replaces the rows and stops the refresh spinner.
     * true means it is appended. Page requests set it to true; refresh and onResume reset it to
     * false.
     */
    private boolean isLoad = false;
    /**
     * The 1-based number of the last page requested. Page requests increment it before sending.
     */
    private int page = 1;
    /**
     * Taken from each successful response. It stays 0 until the first one arrives, so no next-page
     * request is possible before then, because page < 0 is false.
     */
    private int lastPage;

    @Override
    protected int getLayout() {
        return R.layout.item_recycle_refrence;
    }

    @Override
    protected HomeRealThingGiftPresenter createPresenter() {
        return new HomeRealThingGiftPresenter();
    }

    public static RealThingFragment newInstance() {
        Bundle args = new Bundle();
        RealThingFragment fragment = new RealThingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {

        // This empty-state text is hidden once a successful response contains at least one row.
        tvNull.setText("暂无实物");
        mRealThingAdapter = new BaseQuickAdapter<RealThingGiftBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_multiplexing, mListBeans) {
            @Override
            protected void convert(BaseViewHolder helper, RealThingGiftBean.DataBean.ListBean item) {
                GlideUtil.loadImg(mContext, (ImageView) helper.getView(R.id.shop_img), item.getGoods_img());
                helper.setText(R.id.shop_name, item.getName());
                helper.setText(R.id.shop_biaoqian, item.getDesc());
                helper.setText(R.id.shop_num, item.getPrice());
                // Registers shop_date as a clickable child. Taps on it reach the item-child
                // listener below, along with the row position.
                helper.addOnClickListener(R.id.shop_date);
            }
        };
        linearLayoutManager = new LinearLayoutManager(getActivity());
        shakeRecycle.setLayoutManager(linearLayoutManager);
        shakeRecycle.setAdapter(mRealThingAdapter);
        mRealThingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.shop_date://兑换
                    Intent intent = new Intent(getActivity(), RealDataActivity.class);
                    // The row position indexes mListBeans directly, because the adapter shows that
                    // same list.
                    intent.putExtra("realid", mListBeans.get(position).getReal_id());
                    startActivity(intent);
                    break;
            }
        });
    }

    @Override
    protected void initData() {

        // Refresh goes back to page 1 and marks the next response as a replacement. Nothing is
        // requested when no user is logged in, and the spinner stops at once.
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            isLoad = false;
            HashMap<String, Object> map = new HashMap<>();
            if (UserInfo.getInstance().isLogin()) {
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("type", "real");
                presenter.getRealThingGiftDate(map);
            } else {
                swipeRefresh.setRefreshing(false);
            }
        });

        shakeRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is considered only when scrolling has stopped, the server reports further
                // pages, and more than 15 rows are shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page < lastPage && mRealThingAdapter.getItemCount() > 15) {
                    // Example: page 1 has 20 rows and the last visible index is 19. Then 19 + 1 ==
                    // 20 and 20 == 1 * 20, so page 2 is requested. A short final page, say 17
                    // rows, fails the page * 20 test and stops paging.
                    if (lastVisibleItem + 1 == mRealThingAdapter.getItemCount() && mRealThingAdapter.getItemCount() == page * 20) {
                        isLoad = true;
                        HashMap<String, Object> map = new HashMap<>();
                        if (UserInfo.getInstance().isLogin()) {
                            map.put("uqid", UserInfo.getInstance().getUserId());
                            map.put("type", "real");
                            // The pre-increment sends the new page number. It only happens when
                            // logged in, although isLoad is already true at this point.
                            map.put("page", "" + ++page);
                            presenter.getRealThingGiftDate(map);
                        }
                    }
                    // This covers the case where the last visible index is one short of the end,
                    // for example 18 of 20. If the branch above fired, page has already grown, so
                    // page * 20 no longer equals the count and this branch cannot send a second
                    // request.
                    if (lastVisibleItem + 2 == mRealThingAdapter.getItemCount() && mRealThingAdapter.getItemCount() == page * 20) {
                        isLoad = true;
                        HashMap<String, Object> map = new HashMap<>();
                        if (UserInfo.getInstance().isLogin()) {
                            map.put("uqid", UserInfo.getInstance().getUserId());
                            map.put("type", "real");
                            map.put("page", "" + ++page);
                            presenter.getRealThingGiftDate(map);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reloads page 1 and replaces the rows, as a refresh does.
        page = 1;
        isLoad = false;
        HashMap<String, Object> map = new HashMap<>();
        if (UserInfo.getInstance().isLogin()) {
            map.put("uqid", UserInfo.getInstance().getUserId());
            map.put("type", "real");
            presenter.getRealThingGiftDate(map);
        }
    }

    @Override
    public void showRealThingGiftDate(RealThingGiftBean realThingGiftBean) {
        // Error "0" marks success. Any other value stops the spinner and toasts the server's
        // message, and the rows are left unchanged.
        if (realThingGiftBean.getError().equals("0")) {
            lastPage = realThingGiftBean.getData().getLast_page();
            if (realThingGiftBean.getData().getList().size() > 0) {
                tvNull.setVisibility(View.GONE);
            }
            // A replacing load also ends the pull-to-refresh spinner. An appending load leaves the
            // spinner alone.
            if (!isLoad) {
                swipeRefresh.setRefreshing(false);
                mListBeans.clear();
                mListBeans.addAll(realThingGiftBean.getData().getList());
                mRealThingAdapter.setNewData(mListBeans);
            } else {
                mListBeans.addAll(realThingGiftBean.getData().getList());
                mRealThingAdapter.setNewData(mListBeans);
            }
        } else {
            swipeRefresh.setRefreshing(false);
            ToastUtils.showShortToast(getActivity(), realThingGiftBean.getMessage());
        }
    }
}
