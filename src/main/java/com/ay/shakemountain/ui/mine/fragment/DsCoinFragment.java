/*
 * Shows the logged-in user's 抖山币 records with pull-to-refresh and load-more paging of 20 rows per
 * page, asking the presenter with type "d". onResume and the refresh gesture fetch the first page.
 * Scrolling to the end fetches the next page, keyed by the last row's id sent as lid. Every reply
 * comes back through showGoldLogs, where isLoad decides whether the rows are appended and page
 * rises, or the list is replaced and page returns to 1. The list, page, isLoad and the last
 * visible index are shared by the scroll listener and that callback.
 */
package com.ay.shakemountain.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseFragment;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.GoldBean;
import com.ay.shakemountain.presenter.mine.IntegralPresenter;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DsCoinFragment extends BaseFragment<IntegralPresenter> implements ShakeMpuntainContract.GoldCoinDataView {
    /**
     * The adapter holds this same list object; it is cleared or appended to, never reassigned.
     */
    private List<GoldBean.DataBean.ListBean> mList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    RecyclerView shakeRecycle;
    TextView tvNull;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Last row index on screen, updated by onScrolled and read when scrolling goes idle.
     */
    private int lastVisibleItem;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Marks a load-more request still in flight; it blocks further load-more requests and routes
     * the reply to the append path.
     */
    private boolean isLoad = false;
    /**
     * Pages held so far; the row count equals page * 20 only while every reply has been a full
     * page.
     */
    private int page = 1;

    public static DsCoinFragment newInstance() {
        Bundle bundle = new Bundle();
        DsCoinFragment fragment = new DsCoinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.item_recycle_refrence;
    }

    @Override
    protected void initView(View view) {
        tvNull.setText("暂无抖山币记录");
        adapter = new BaseQuickAdapter<GoldBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_point_record_item, mList) {
            @Override
            protected void convert(BaseViewHolder helper, GoldBean.DataBean.ListBean item) {
                helper.setText(R.id.success_withdraw, item.getDesc());
                helper.setText(R.id.tiemr, item.getCreated_at());
                TextView addmoney = (TextView) helper.getView(R.id.addmoney);
                // Funds type "1" shows as an income line (plus sign, 12sp, color_e5a304); any
                // other value shows as an outgoing line (minus sign, 18sp, white).
                if (item.getFunds_type().equals("1")) {
                    addmoney.setText(String.format("+%s抖山币", item.getGold()));
                    addmoney.setTextSize(12);
                    addmoney.setTextColor(getResources().getColor(R.color.color_e5a304));
                } else {
                    addmoney.setText(String.format("-%s抖山币", item.getGold()));
                    addmoney.setTextSize(18);
                    addmoney.setTextColor(getResources().getColor(R.color.white));
                }
            }
        };
        linearLayoutManager = new LinearLayoutManager(getActivity());
        shakeRecycle.setLayoutManager(linearLayoutManager);
        shakeRecycle.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The refresh request sends no lid. isLoad is cleared so that showGoldLogs replaces the
        // list and resets page.
        swipeRefresh.setOnRefreshListener(() -> {
            isLoad = false;
            HashMap<String, Object> map = new HashMap<>();
            map.put("uqid", UserInfo.getInstance().getUserId());
            map.put("type", "d");
            presenter.getGoldLogs(map);
        });
        shakeRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more is considered only when scrolling is idle, more than 15 rows are
                // present and no earlier load-more is still waiting for its reply.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 15 && !isLoad) {
                    // Example: after a short first reply of 18 rows, page is 1 and the last
                    // visible index is 17. That gives 17 + 1 == 18, but 18 is not 1 * 20, so the
                    // no-more toast shows and nothing is requested.
                    if ((lastVisibleItem + 1) == adapter.getItemCount()) {
                        if (adapter.getItemCount() == page * 20) {
                            // Raised before the request so another idle event cannot send a
                            // duplicate request with the same lid.
                            isLoad = true;
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("uqid", UserInfo.getInstance().getUserId());
                            map.put("type", "d");
                            map.put("lid", mList.get(lastVisibleItem).getIidd());
                            presenter.getGoldLogs(map);
                            Toast.makeText(getActivity(), "正在加载", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "暂无更多记录", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // This also fires when the second-to-last row is the last visible one; lid
                    // still comes from the final row, the one after it.
                    if ((lastVisibleItem + 2) == adapter.getItemCount()) {
                        if (adapter.getItemCount() == page * 20) {
                            isLoad = true;
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("uqid", UserInfo.getInstance().getUserId());
                            map.put("type", "d");
                            map.put("lid", mList.get(lastVisibleItem + 1).getIidd());
                            presenter.getGoldLogs(map);
                            Toast.makeText(getActivity(), "正在加载", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "暂无更多记录", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Read later in onScrollStateChanged, so it always reflects the most recent scroll
                // position.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    /**
     * Fetches the first page on every resume. isLoad is cleared so the reply replaces the list.
     */
    @Override
    public void onResume() {

        super.onResume();
        isLoad = false;
        HashMap<String, Object> map = new HashMap<>();
        map.put("uqid", UserInfo.getInstance().getUserId());
        map.put("type", "d");
        presenter.getGoldLogs(map);
    }

    @Override
    public void showGoldLogs(GoldBean responseObj) {
        if (responseObj.getError().equals("0")) {
            // Only a reply with at least one row hides the empty hint; it is not shown again here.
            if (responseObj.getData().getList().size() > 0) {
                tvNull.setVisibility(View.GONE);
            }
            // First-page replies from onResume or refresh arrive here, and the refresh spinner is
            // stopped.
            if (!isLoad) {
                page = 1;
                swipeRefresh.setRefreshing(false);
                mList.clear();
                mList.addAll(responseObj.getData().getList());
                adapter.setNewData(mList);
            } else {
                isLoad = false;
                // Increments once per reply even if it held fewer than 20 rows, which then stops
                // further load-more requests.
                page++;
                mList.addAll(responseObj.getData().getList());
                adapter.setNewData(mList);
                Toast.makeText(getActivity(), "加载完成", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Errors reset the spinner and isLoad, so another refresh or scroll can retry.
            swipeRefresh.setRefreshing(false);
            isLoad = false;
            Toast.makeText(getActivity(), responseObj.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
