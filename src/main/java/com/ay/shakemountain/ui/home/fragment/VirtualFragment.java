/*
 * Shows a paged list of "virtual" gifts for the logged-in user and lets the user exchange one.
 * initView builds the adapter, and initData adds the click, refresh and scroll listeners. Refresh,
 * onResume and scrolling to the end of a full page request pages, and the results come back
 * through showVirtualGiftDate, which replaces or appends rows depending on isLoad. Tapping a row's
 * exchange view stores its position in mPosition and sends an order request. showVirtualOrderData
 * then shows either a dialog with that row's image or an alert containing the server message.
 */
package com.ay.shakemountain.ui.home.fragment;

import android.app.AlertDialog;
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
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.VirtualGiftBean;
import com.ay.shakemountain.presenter.home.HomeVirtualGiftPresenter;
import com.ay.shakemountain.ui.home.pop.SexDialog;
import com.ay.shakemountain.ui.mine.activity.RechargeActivity;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VirtualFragment extends BaseFragment<HomeVirtualGiftPresenter> implements ShakeMpuntainContract.VirtualGiftView {

    RecyclerView shakeRecycle;
    TextView tvNull;
    SwipeRefreshLayout swipeRefresh;

    private BaseQuickAdapter mVirtualAdapter;
    /**
     * Backing list shared with the adapter. Positions from the click listener index into it.
     */
    private List<VirtualGiftBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private int lastVisibleItem;
    /**
     * false means the next list response replaces the rows and stops the spinner. true means it
     * appends.
     */
    private boolean isLoad = false;
    private int page = 1;
    /**
     * 0 until the first successful list response arrives, which blocks paging until then.
     */
    private int lastPage;

    @Override
    protected int getLayout() {
        return R.layout.item_recycle_refrence;
    }

    @Override
    protected HomeVirtualGiftPresenter createPresenter() {
        return new HomeVirtualGiftPresenter();
    }

    public static VirtualFragment newInstance() {
        Bundle args = new Bundle();
        VirtualFragment fragment = new VirtualFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        tvNull.setText("暂无礼物");
        mVirtualAdapter = new BaseQuickAdapter<VirtualGiftBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_virtual_item, listBeans) {
            @Override
            protected void convert(BaseViewHolder helper, VirtualGiftBean.DataBean.ListBean item) {
                GlideUtil.loadImg(mContext, (ImageView) helper.getView(R.id.shop_img), item.getImg());
                helper.setText(R.id.shop_name, item.getName());
                // Every row's action view is labelled the same, whatever the item is.
                helper.setText(R.id.shop_date, "兑换");
                helper.setText(R.id.shop_num, item.getGold());
                helper.addOnClickListener(R.id.shop_date);
            }
        };
        linearLayoutManager = new LinearLayoutManager(getActivity());
        shakeRecycle.setLayoutManager(linearLayoutManager);
        shakeRecycle.setAdapter(mVirtualAdapter);
    }

    @Override
    protected void initData() {
        // The click listener is added here rather than in initView. It uses the adapter, so it
        // must run after initView has created it.
        mVirtualAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.shop_date://兑换
                    // The clicked row is remembered so the order response can look up the same
                    // item's image.
                    mPosition = position;
                    HashMap<String, Object> map = new HashMap<>();
                    // Unlike the list requests, the order request is sent without a login check.
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    map.put("virtual_id", listBeans.get(position).getVirtual_id());
                    presenter.getVirtualOrderData(map);
                    break;
            }
        });
        // Refresh restarts from page 1 and replaces the list on response. Nothing is sent when no
        // user is logged in, and the spinner stops at once.
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            isLoad = false;
            HashMap<String, Object> map = new HashMap<>();
            if (UserInfo.getInstance().isLogin()) {
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("type", "virtual");
                presenter.getVirtualGiftDate(map);
            } else {
                swipeRefresh.setRefreshing(false);
            }
        });
        shakeRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only idle scrolls qualify, and only while pages remain and more than 15 rows are
                // shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page < lastPage && mVirtualAdapter.getItemCount() > 15) {
                    // Example: after page 2 there are 40 rows. If the last visible index is 39,
                    // then 39 + 1 == 40 == 2 * 20, so page 3 is requested with "page" set to "3".
                    if (lastVisibleItem + 1 == mVirtualAdapter.getItemCount() && mVirtualAdapter.getItemCount() == page * 20) {
                        isLoad = true;
                        HashMap<String, Object> map = new HashMap<>();
                        if (UserInfo.getInstance().isLogin()) {
                            map.put("uqid", UserInfo.getInstance().getUserId());
                            map.put("type", "virtual");
                            map.put("page", "" + ++page);
                            presenter.getVirtualGiftDate(map);
                        }
                    }
                    // This handles a last visible index one short of the end. When the branch
                    // above has fired, page has already been incremented, so this equality fails
                    // and no duplicate request is sent.
                    if (lastVisibleItem + 2 == mVirtualAdapter.getItemCount() && mVirtualAdapter.getItemCount() == page * 20) {
                        isLoad = true;
                        HashMap<String, Object> map = new HashMap<>();
                        if (UserInfo.getInstance().isLogin()) {
                            map.put("uqid", UserInfo.getInstance().getUserId());
                            map.put("type", "virtual");
                            map.put("page", "" + ++page);
                            presenter.getVirtualGiftDate(map);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept current on every scroll so the idle check reads an up-to-date position.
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
            map.put("type", "virtual");
            presenter.getVirtualGiftDate(map);
        }
    }

    @Override
    public void showVirtualGiftDate(VirtualGiftBean virtualGiftBean) {
        // Only error "0" updates lastPage and the rows. Any other value ends the spinner and shows
        // the server message.
        if (virtualGiftBean.getError().equals("0")) {
            lastPage = virtualGiftBean.getData().getLast_page();
            if (virtualGiftBean.getData().getList().size() > 0) {
                tvNull.setVisibility(View.GONE);
            }
            // A replacing response clears the old rows first. An appending response adds the new
            // page after the existing rows.
            if (!isLoad) {
                swipeRefresh.setRefreshing(false);
                listBeans.clear();
                listBeans.addAll(virtualGiftBean.getData().getList());
                mVirtualAdapter.setNewData(listBeans);
            } else {
                listBeans.addAll(virtualGiftBean.getData().getList());
                mVirtualAdapter.setNewData(listBeans);
            }
        } else {
            swipeRefresh.setRefreshing(false);
            ToastUtils.showShortToast(getActivity(), virtualGiftBean.getMessage());
        }
    }

    /**
     * Index of the most recently tapped row, written by the click listener and read by
     * showVirtualOrderData.
     */
    private int mPosition;
    private SexDialog sexDialog;

    @Override
    public void showVirtualOrderData(EditUserInfoBean editUserInfoBean) {
        if (editUserInfoBean.getError().equals("0")) {
            // On success, the dialog is built with the image of the row that was tapped.
            sexDialog = new SexDialog(getActivity(), R.style.add_dialog, listBeans.get(mPosition).getImg());
            // The dialog's callback only closes the dialog.
            sexDialog.setICallBack(() -> sexDialog.dismiss());
            sexDialog.show();
        } else {
            // On any error value, the alert shows the server message. One button opens
            // RechargeActivity and the other only closes the alert.
            new AlertDialog.Builder(getActivity())
                    .setMessage(editUserInfoBean.getMessage())
                    .setNegativeButton("去充值", (dialog, which) -> startActivity(new Intent(getActivity(), RechargeActivity.class)))
                    .setNeutralButton("取消", (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }
}
