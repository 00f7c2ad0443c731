/*
 * Shows the signed-in user's fans in a pull-to-refresh list, pages in more rows as the user
 * scrolls, and lets each row follow or unfollow that fan. Every onResume and every swipe calls
 * getFanList, which clears isLoad and requests page 1. Scrolling to the end of a full page sets
 * isLoad and requests the next page. showFanListDate uses isLoad to decide whether to replace
 * fanBeanList or append to it, while page, lastPage and lastVisibleItem decide when another
 * request may go out. Follow results come back through showAttentionData and showCancelAttention,
 * which change the matching rows' is_attention flag in place.
 */
package com.ay.shakemountain.ui.message.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.FanBean;
import com.ay.shakemountain.presenter.message.MessageFanListPresenter;
import com.ay.shakemountain.ui.attention.activity.FrienDetaActivity;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 粉丝列表
 */

public class FanActivity extends BaseActivity<MessageFanListPresenter> implements ShakeMpuntainContract.FanListView {

    @BindView(R.id.fan_recycle)
    RecyclerView fanRecycle;

    @BindView(R.id.null_img)
    TextView nullImg;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Built over fanBeanList itself, so editing that list and notifying is enough to redraw.
     */
    private BaseQuickAdapter mFanListAdapter;
    private List<FanBean.ListBean> fanBeanList = new ArrayList<>();
    /**
     * The last page requested: it is reset to 1 by each refresh response and increased just before
     * each next-page request.
     */
    private int page = 1;/*页数*/
    /**
     * Adapter position of the last visible row, refreshed on every scroll event and read once
     * scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Copied from each response and 0 until the first one arrives, so the check lastPage >= page
     * blocks paging until then.
     */
    private int lastPage;/*最大页*/
    /**
     * True while a next-page request is outstanding, telling showFanListDate to append instead of
     * replace.
     */
    private boolean isLoad = false;
    private LinearLayoutManager linearLayoutManager;

    @OnClick(R.id.exit)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fan;
    }

    @Override
    protected MessageFanListPresenter createPresenter() {
        return new MessageFanListPresenter();
    }

    @Override
    protected void initView() {
        mFanListAdapter = new BaseQuickAdapter<FanBean.ListBean, BaseViewHolder>(R.layout.item_attention_item, fanBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, FanBean.ListBean item) {
                GlideUtil.loadCircleImgForHead(mContext, (ImageView) helper.getView(R.id.attention_userimg), item.getAvatar());
                helper.setText(R.id.attention_username, item.getNickname());
                helper.setText(R.id.attention_edit, item.getSignature());
                Button attentionButton = helper.getView(R.id.attention_button);
                // "1" draws the gradient 关注 button and "0" the gray 互相关注 one; the same two values
                // choose the request in the child click listener.
                if (item.getIs_attention().equals("1")) {
                    attentionButton.setText("关注");
                    attentionButton.setBackgroundResource(R.drawable.selector_attention_jianbian);
                } else if (item.getIs_attention().equals("0")) {
                    attentionButton.setText("互相关注");
                    attentionButton.setBackgroundResource(R.drawable.selector_attenntion_gray);
                }
                // Registering both child views sends their taps to setOnItemChildClickListener
                // instead of an item click.
                helper.addOnClickListener(R.id.user_info);
                helper.addOnClickListener(R.id.attention_button);
            }
        };
        linearLayoutManager = new LinearLayoutManager(context);
        fanRecycle.setLayoutManager(linearLayoutManager);
        fanRecycle.setAdapter( mFanListAdapter);
        mFanListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.user_info:
                    Intent intent = new Intent(FanActivity.this, FrienDetaActivity.class);
                    // The fan's uqid is handed to FrienDetaActivity under the key myuqid.
                    intent.putExtra("myuqid", fanBeanList.get(position).getUqid());
                    startActivity(intent);
                    break;
                case R.id.attention_button:
                    // Both branches need login and send the user's uqid with the fan's he_uqid.
                    // The reply updates rows by uqid rather than by this position.
                    if (fanBeanList.get(position).getIs_attention().equals("1")) {
                        HashMap<String, Object> map = new HashMap<>();
                        if (UserInfo.getInstance().isLogin()) {
                            map.put("uqid", UserInfo.getInstance().getUserId());
                            map.put("he_uqid", fanBeanList.get(position).getUqid());
                            presenter.getAttentionData(map);
                        }
                    } else if (fanBeanList.get(position).getIs_attention().equals("0")) {
                        HashMap<String, Object> map = new HashMap<>();
                        if (UserInfo.getInstance().isLogin()) {
                            map.put("uqid", UserInfo.getInstance().getUserId());
                            map.put("he_uqid", fanBeanList.get(position).getUqid());
                            presenter.getCancelAttention(map);
                        }
                    }
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // A swipe reloads from page 1. The spinner stops in showFanListDate, or at once in
        // getFanList when no user is logged in.
        swipeRefresh.setOnRefreshListener(() -> {
            getFanList();
        });
        fanRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {// 添加滑动监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (lastPage >= page) {// 未超过最大页
                        // Fires when the final row is visible and the list holds exactly page*20
                        // rows, meaning the last page came back full. For example, page 1 with 20
                        // rows and lastVisibleItem 19 gives 19+1 == 20, so page 2 is requested. A
                        // short page, such as 13 rows, never matches.
                        if (lastVisibleItem + 1 == mFanListAdapter.getItemCount() && mFanListAdapter.getItemCount() == page * 20) {
                            isLoad = true;
                            HashMap<String, Object> map = new HashMap<>();
                            if (UserInfo.getInstance().isLogin()) {
                                map.put("uqid", UserInfo.getInstance().getUserId());
                                // page rises only inside the login branch, so it keeps pointing at
                                // the last page actually requested.
                                page++;
                                map.put("page", page + "");
                                presenter.getFanListDate(map);
                            }
                        }
                        // Also fires when the second-to-last row (lastVisibleItem 18 of 20) is the
                        // last visible one. If the branch above already ran, page has grown and
                        // page*20 no longer equals the count, so no second request goes out in the
                        // same pass.
                        if (lastVisibleItem + 2 == mFanListAdapter.getItemCount() && mFanListAdapter.getItemCount() == page * 20) {
                            isLoad = true;
                            HashMap<String, Object> map = new HashMap<>();
                            if (UserInfo.getInstance().isLogin()) {
                                map.put("uqid", UserInfo.getInstance().getUserId());
                                page++;
                                map.put("page", page + "");
                                presenter.getFanListDate(map);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored here because onScrollStateChanged is not given a position.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground, including back from FrienDetaActivity, reloads the list
        // from page 1.
        getFanList();
    }

    public void getFanList() {
        // Clearing isLoad first makes the next response replace the list, even if a next-page
        // request is still pending.
        isLoad = false;
        HashMap<String, Object> map = new HashMap<>();
        if (UserInfo.getInstance().isLogin()) {
            map.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getFanListDate(map);
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showFanListDate(FanBean fanBean) {
        if (fanBean != null) {
            // nullImg is hidden when the response has rows, and shown again when a refresh has none.
            if (fanBean.getList().size() > 0) {
                nullImg.setVisibility(View.GONE);
            } else if (!isLoad) {
                nullImg.setVisibility(View.VISIBLE);
            }
            // Updated by both refresh and append responses.
            lastPage = fanBean.getLast_page();
            if (!isLoad) {
                swipeRefresh.setRefreshing(false);
                // page goes back to 1 because the list now holds only the first page again.
                page = 1;
                fanBeanList.clear();
                fanBeanList.addAll(fanBean.getList());
                mFanListAdapter.setNewData(fanBeanList);
            } else {
                // The flag drops as the page is appended, so a later response counts as a refresh
                // unless scrolling sets it again.
                isLoad = false;
                fanBeanList.addAll(fanBean.getList());
                mFanListAdapter.setNewData(fanBeanList);
            }
        } else {
            // On a null response the spinner stops and the list is unchanged.
            swipeRefresh.setRefreshing(false);
            LogUtil.showLog(Constance.E, "数据请求失败");
        }
    }

    @Override
    public void showAttentionData(EditUserInfoBean editUserInfoBean, String heUqid) {
        // An error value of "0" counts as success; any other value only shows the server's message
        // and leaves every row as it was.
        if (editUserInfoBean.getError().equals("0")) {
            // On success the followed fan's row becomes "0", so it renders as 互相关注 and its next
            // tap cancels.
            for (FanBean.ListBean fan : fanBeanList) {
                if (fan.getUqid().equals(heUqid)) {
                    fan.setIs_attention("0");
                }
            }
            mFanListAdapter.notifyDataSetChanged();
            // A sticky EventModel with value 7 is posted, so subscribers that register later still
            // receive it.
            EventBus.getDefault().postSticky(new EventModel<>(7));
            Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, editUserInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCancelAttention(EditUserInfoBean editUserInfoBean, String heUqid) {
        if (editUserInfoBean.getError().equals("0")) {
            // On success the unfollowed fan's row returns to "1", so it renders as 关注 and its
            // next tap follows.
            for (FanBean.ListBean fan : fanBeanList) {
                if (fan.getUqid().equals(heUqid)) {
                    fan.setIs_attention("1");
                }
            }
            mFanListAdapter.notifyDataSetChanged();
            EventBus.getDefault().postSticky(new EventModel<>(7));
            Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, editUserInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
