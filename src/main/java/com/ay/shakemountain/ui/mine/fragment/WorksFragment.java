/*
 * Shows a three-column grid of creations for the user whose id arrives as the "uqid" argument,
 * fetched in pages of 20 through MyCtrationPresenter. onResume, and sticky EventModel messages of
 * type 2 or 5, reset paging and reload the first page. The scroll listener requests the next page
 * once the grid is scrolled to the end. showMyCtrationData replaces or appends rows depending on
 * isLoad. Tapping a cell opens DetailsActivity with the item's file_id and whether the shown user
 * is the logged-in one. Every request is sent only while UserInfo reports a login.
 */
package com.ay.shakemountain.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseFragment;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.MyCreationBean;
import com.ay.shakemountain.presenter.mine.MyCtrationPresenter;
import com.ay.shakemountain.ui.mine.activity.DetailsActivity;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RecyclerItemDecoration;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorksFragment extends BaseFragment<MyCtrationPresenter> implements ShakeMpuntainContract.MyCreationDataView {

    RecyclerView mRcy;
    TextView tvNull;
    private List<MyCreationBean.DataBean.ListBean> list = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * The highest page requested so far, counting from 1. Reloads reset it to 1 and send no page
     * key.
     */
    private int page = 1;
    /**
     * When true, the next response is appended. It stays true until onResume or a sticky reload
     * resets it.
     */
    private boolean isLoad = false;
    /**
     * Taken from each successful response. It is 0 before the first one, so no further page can be
     * requested until then.
     */
    private int lastPage;
    private String mUqid;

    public static WorksFragment newInstance(String id) {

        Bundle args = new Bundle();
        WorksFragment fragment = new WorksFragment();
        args.putString("uqid", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MyCtrationPresenter createPresenter() {
        return new MyCtrationPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.item_recycle;
    }

    @Override
    protected void initView(View parent) {
        // mUqid is read here, and later string comparisons call equals on it, so it must be
        // non-null by then.
        if (getArguments() != null)
            mUqid = getArguments().getString("uqid");
        mAdapter = new BaseQuickAdapter<MyCreationBean.DataBean.ListBean, BaseViewHolder>(R.layout.mine_recycle_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, MyCreationBean.DataBean.ListBean item) {
                ImageView view = helper.getView(R.id.mine_item_img);
                GlideUtil.loadImg(mContext, view, item.getCover_url());
                // The like count is turned into text by concatenating it with an empty string.
                helper.setText(R.id.like_num, item.getLike_counts() + "");
            }
        };
        mRcy.setLayoutManager(new GridLayoutManager(context, 3));
        mRcy.addItemDecoration(new RecyclerItemDecoration(10, 3));
        mRcy.setAdapter(mAdapter);
        // position indexes list directly, which matches the adapter because setNewData is always
        // given this same list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), DetailsActivity.class);
            String file_id = list.get(position).getFile_id();
            // isMyself is true only when the shown id equals the logged-in user's id.
            if (mUqid.equals(UserInfo.getInstance().getUserId()))
                intent.putExtra("isMyself", true);
            else
                intent.putExtra("isMyself", false);
            intent.putExtra("file_id", file_id);
            startActivity(intent);
        });
    }

    @Override
    protected void getStickyEvent(Object event) {
        super.getStickyEvent(event);
        // Only EventModel messages of type 2 or 5 trigger a first-page reload; all other events
        // are ignored here.
        if (event instanceof EventModel) {
            int messageType = ((EventModel) event).getMessageType();
            if (messageType == 2 || messageType == 5) {
                page = 1;
                isLoad = false;
                HashMap<String, Object> map = new HashMap<>();
                if (UserInfo.getInstance().isLogin()) {
                    // This path sends the logged-in id as uqid, and adds uid when the shown user
                    // is someone else.
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    if (!mUqid.equals(UserInfo.getInstance().getUserId()))
                        map.put("uid", mUqid);
                    presenter.getMyCtrationData(map);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading the first page replaces the list instead of appending to it
        page = 1;
        isLoad = false;
        HashMap<String, Object> map = new HashMap<>();
        if (UserInfo.getInstance().isLogin()) {
            // Unlike the sticky-event path, uqid here is the shown user's id.
            map.put("uqid", mUqid);
            if (!mUqid.equals(UserInfo.getInstance().getUserId()))
                map.put("uid", mUqid);
            presenter.getMyCtrationData(map);
        }
    }

    @Override
    protected void initData() {
        //监听加载更多
        mRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int last = 0;
                // With any other layout manager, last stays 0, so the end-of-list test passes only
                // when the item count is at most 1.
                if (manager instanceof GridLayoutManager) {
                    last = ((GridLayoutManager) manager).findLastVisibleItemPosition();
                }
                // A further page is requested only when scrolling stops with the last item visible
                // and there are more items than attached children, that is, the list overflows the
                // screen, a page after the requested one exists and the requested pages have all
                // arrived.
                if (manager.getChildCount() > 0 &&
                        last >= manager.getItemCount() - 1) {
                    if (manager.getItemCount() > manager.getChildCount()) {
                        if (lastPage > page) {
                            //判断请求的页是否都已到达
                            if (mAdapter.getItemCount() == page * 20) {
                                // Set before the request so the response is appended. If the user
                                // is not logged in, it stays true even though nothing is sent.
                                isLoad = true;
                                HashMap<String, Object> map = new HashMap<>();
                                if (UserInfo.getInstance().isLogin()) {
                                    map.put("uqid", mUqid);
                                    if (!mUqid.equals(UserInfo.getInstance().getUserId()))
                                        map.put("uid", mUqid);
                                    // The pre-increment updates page before the string is built,
                                    // so page 2 sends "3".
                                    map.put("page", "" + (++page));
                                    presenter.getMyCtrationData(map);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    //我的作品
    @Override
    public void showMyCtrationData(MyCreationBean bean) {
        if (bean.getError().equals("0")) {
            lastPage = bean.getData().getLast_page();
            MyCreationBean.DataBean data = bean.getData();
            // An empty page hides nothing. During a reload it shows the placeholder, and during an
            // append it leaves the placeholder as it is.
            if (data.getList().size() > 0) {
                tvNull.setVisibility(View.GONE);
            } else if (!isLoad) {
                tvNull.setVisibility(View.VISIBLE);
            }
            if (isLoad) {
                // An appended page is added after existing rows. A reload clears first, so page
                // one never duplicates.
                list.addAll(data.getList());
            } else {
                list.clear();
                list.addAll(data.getList());
            }
            // Passes the same list instance the adapter was built over, which the click handler
            // relies on.
            mAdapter.setNewData(list);
        } else {
            // On failure, only a log line is written. The list, lastPage and page are left
            // unchanged.
            LogUtil.showLog(Constance.E, "数据请求失败");
        }
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }
}
