/*
 * Shows the logged-in user's gold coin records with pull-to-refresh and load-more paging of 20
 * rows per page. onResume and the refresh gesture ask the presenter for the first page with type
 * "g". Scrolling to the bottom asks for the next page and sends the last row's id as lid. Replies
 * arrive in showGoldLogs, which uses isLoad to choose between appending a load-more reply and
 * replacing the list with a first-page reply. The scroll listener and that callback share the
 * list, page, isLoad and the last visible position.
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

public class CoinFragment extends BaseFragment<IntegralPresenter> implements ShakeMpuntainContract.GoldCoinDataView {

    /**
     * Shared with the adapter and only cleared or appended to, never reassigned.
     */
    private List<GoldBean.DataBean.ListBean> mList = new ArrayList<>();
    RecyclerView shakeRecycle;
    SwipeRefreshLayout swipeRefresh;
    TextView tvNull;
    private BaseQuickAdapter adapter;
    /**
     * Index of the last row on screen, refreshed on every scroll event and read once scrolling
     * stops.
     */
    private int lastVisibleItem;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True from a load-more request until its reply or error arrives; it blocks further load-more
     * requests and makes showGoldLogs append.
     */
    private boolean isLoad = false;
    /**
     * Number of pages held; a full list has exactly page * 20 rows, which is how the scroll
     * listener decides that another page may exist.
     */
    private int page = 1;
    private int lastPage;

    public static CoinFragment newInstance() {
        Bundle bundle = new Bundle();
        CoinFragment fragment = new CoinFragment();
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
        tvNull.setText("暂无金币记录");
        adapter = new BaseQuickAdapter<GoldBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_point_record_item, mList) {
            @Override
            protected void convert(BaseViewHolder helper, GoldBean.DataBean.ListBean item) {
                helper.setText(R.id.success_withdraw, item.getDesc());
                helper.setText(R.id.tiemr, item.getCreated_at());
                TextView addmoney = (TextView) helper.getView(R.id.addmoney);

                // Funds type "1" is drawn as a gain (plus sign, 12sp, color_e5a304), and every
                // other type as a spend (minus sign, 18sp, white).
                if (item.getFunds_type().equals("1")) {
                    addmoney.setText(String.format("+%s金币", item.getGold()));
                    addmoney.setTextSize(12);
                    addmoney.setTextColor(getResources().getColor(R.color.color_e5a304));
                } else {
                    addmoney.setText(String.format("-%s金币", item.getGold()));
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
        swipeRefresh.setOnRefreshListener(() -> {
            // Refresh starts over at page 1 and sends no lid, so the reply replaces the list.
            page = 1;
            isLoad = false;
            HashMap<String, Object> map = new HashMap<>();
            map.put("uqid", UserInfo.getInstance().getUserId());
            map.put("type", "g");
            presenter.getGoldLogs(map);
        });

        shakeRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more is considered only when scrolling stops, more than 15 rows exist and
                // no earlier load-more is still waiting for its reply.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 15 && !isLoad) {
                    // Example: page 1 holds 20 rows and the last visible index is 19, so 19 + 1 ==
                    // 20 and 20 == 1 * 20, and the request carries row 19's lid. After a 20-row
                    // reply page is 2 and 40 rows allow another request. After a 12-row reply the
                    // count is 32, which is not 40, so the no-more toast shows instead.
                    if ((lastVisibleItem + 1) == adapter.getItemCount()) {
                        if (adapter.getItemCount() == page * 20) {
                            // Set before the request so another idle event cannot send the same
                            // lid twice.
                            isLoad = true;
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("uqid", UserInfo.getInstance().getUserId());
                            map.put("type", "g");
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
                            map.put("type", "g");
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
                // Kept current on every scroll so that the idle check sees the final resting
                // position.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Re-requests the first page on every resume. isLoad is cleared so the reply replaces the
     * list.
     */
    @Override
    public void onResume() {

        super.onResume();
        isLoad = false;
        HashMap<String, Object> map = new HashMap<>();
        map.put("uqid", UserInfo.getInstance().getUserId());
        map.put("type", "g");
        presenter.getGoldLogs(map);
    }

    @Override
    public void showGoldLogs(GoldBean responseObj) {
        if (responseObj.getError().equals("0")) {
            // The empty hint is hidden only here, once any reply brings at least one row.
            if (responseObj.getData().getList().size() > 0) {
                tvNull.setVisibility(View.GONE);
            }
            // Replies to onResume and refresh land here; this path also stops the refresh spinner.
            if (!isLoad) {
                swipeRefresh.setRefreshing(false);
                page = 1;
                mList.clear();
                mList.addAll(responseObj.getData().getList());
                adapter.setNewData(mList);
            } else {
                isLoad = false;
                // page counts replies, not rows, so it rises even after a short reply, after which
                // page * 20 no longer matches the row count.
                page++;
                mList.addAll(responseObj.getData().getList());
                adapter.setNewData(mList);
                Toast.makeText(getActivity(), "加载完成", Toast.LENGTH_SHORT).show();
            }

        } else {
            // On a server error both the spinner and isLoad are reset, so the user can refresh or
            // scroll again to retry.
            swipeRefresh.setRefreshing(false);
            isLoad = false;
            Toast.makeText(getActivity(), responseObj.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
