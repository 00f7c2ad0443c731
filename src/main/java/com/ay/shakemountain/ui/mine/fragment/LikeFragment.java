/*
 * Shows a three-column grid of liked items for the profile id passed to newInstance, each cell
 * with a cover image and a like count, and opens DetailsActivity on tap. initView reads the id and
 * builds the adapter over the field list. onResume and a sticky event of type 5 request the first
 * page, and the scroll listener added in initData requests later pages. Every request goes through
 * LikeListPresenter, which answers through showLikeListData, where the isLoad flag set before the
 * request decides whether the reply replaces or extends the list.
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
import com.ay.shakemountain.model.bean.LikeListBean;
import com.ay.shakemountain.presenter.mine.LikeListPresenter;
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

import butterknife.BindView;

public class LikeFragment extends BaseFragment<LikeListPresenter> implements ShakeMpuntainContract.LikeListDataView {

    @BindView(R.id.shake_recycle)
    RecyclerView mRcy;
    @BindView(R.id.tv_null)
    TextView tvNull;
    /**
     * Backing list of the adapter; showLikeListData edits it in place and the click handler
     * indexes it by adapter position.
     */
    private List<LikeListBean.DataBean.ListBean> list = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Last page number from the latest successful reply; it stays 0 until one arrives, so no
     * further page is requested before then.
     */
    private int lastPage;
    /**
     * Number of the last page requested; reset to 1 on each reload and raised by one before each
     * load-more request.
     */
    private int page = 1;
    /**
     * True while the latest request is a load-more, so its reply is appended; false for reloads,
     * whose reply replaces the list.
     */
    private boolean isLoad = false;
    private String mUqid;

    @Override
    protected int getLayout() {
        return R.layout.item_recycle;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // Profile id whose likes are shown, stored by newInstance under the same key.
            mUqid = getArguments().getString("uqid");
        }
        tvNull.setText("暂无喜欢");
        mAdapter = new BaseQuickAdapter<LikeListBean.DataBean.ListBean, BaseViewHolder>(R.layout.mine_recycle_item,list) {
            @Override
            protected void convert(BaseViewHolder helper, LikeListBean.DataBean.ListBean item) {
                GlideUtil.loadImg(mContext, (ImageView) helper.getView(R.id.mine_item_img), item.getCover_url());

                // The count is turned into a string first, because an int argument would select
                // the overload that takes a string resource id.
                helper.setText(R.id.like_num,""+item.getLike_count());
                helper.setImageResource(R.id.iv_like,R.mipmap.like);
            }
        };
        // 设置RecyclerView 布局管理器为3列垂直排列
        mRcy.setLayoutManager(new GridLayoutManager(context, 3));
        mRcy.addItemDecoration(new RecyclerItemDecoration(10, 3));
        mRcy.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            Intent intent=new Intent(getActivity(), DetailsActivity.class);
            // position indexes the field list, which is the adapter's data, so the tapped item's
            // file_id is sent along with isMyself false.
            String file_id = list.get(position).getFile_id();
            intent.putExtra("isMyself",false);
            intent.putExtra("file_id",file_id);
            startActivity(intent);
        });

    }

    public static LikeFragment newInstance(String uqid) {
        Bundle args = new Bundle();
        LikeFragment fragment = new LikeFragment();
        args.putString("uqid",uqid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LikeListPresenter createPresenter() {
        return new LikeListPresenter();
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    protected void getStickyEvent(Object event) {
        super.getStickyEvent(event);
        if(event instanceof EventModel){
            int messageType = ((EventModel)event).getMessageType();
            if(messageType == 5) {
                page = 1;
                isLoad = false;
                // Same request as in onResume: uqid is the logged-in user, uid is added only when
                // the shown profile differs, no page key is sent, and nothing is sent while logged
                // out.
                HashMap<String, Object> map = new HashMap<>();
                if (UserInfo.getInstance().isLogin()) {
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    if (!mUqid.equals(UserInfo.getInstance().getUserId())) {
                        map.put("uid", mUqid);
                    }
                    presenter.getLikeListData(map);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload from the first page so the result replaces the list
        page = 1;
        isLoad = false;
        HashMap<String,Object> map = new HashMap<>();
        if (UserInfo.getInstance().isLogin()){
            map.put("uqid",UserInfo.getInstance().getUserId());
            if (!mUqid.equals(UserInfo.getInstance().getUserId())){
                map.put("uid",mUqid);
            }
            presenter.getLikeListData(map);
        }
    }

    @Override
    protected void initData() {
        mRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                int lastVisibleItem = 0;

                // Other layout managers leave lastVisibleItem at 0, which fails the end-of-list
                // check below.
                if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                }

                // Loads more only when the grid is scrolled to the last item, has more items than
                // fit on screen, a page after page exists and every page requested has arrived.
                // Example: with lastPage 3 and page 2, page 3 is requested once 40 items are held.
                if (layoutManager.getChildCount() > 0
                        && lastVisibleItem >= layoutManager.getItemCount() - 1
                        && layoutManager.getItemCount() > layoutManager.getChildCount()
                        && lastPage > page&&mAdapter.getItemCount()==page*20) {
                    // Set before the request so that its reply is appended rather than replacing
                    // the list.
                    isLoad = true;
                    HashMap<String, Object> map = new HashMap<>();
                    if (UserInfo.getInstance().isLogin()) {
                        map.put("uqid", UserInfo.getInstance().getUserId());
                        if (!mUqid.equals(UserInfo.getInstance().getUserId())) {
                            map.put("uid", mUqid);
                        }
                        // page is raised only when a request is actually sent, so it stays in step
                        // with the pages asked for.
                        page++;
                        map.put("page", page + "");
                        presenter.getLikeListData(map);
                    }

                }

            }
        });
    }


    @Override
    public void showLikeListData(LikeListBean likeListBean) {
        // Error "0" is taken as success; any other code shows the empty text and logs, leaving the
        // list as it was.
        if (likeListBean.getError().equals("0")) {
            lastPage = likeListBean.getData().getLast_page();
                // This local list shadows the field; the field stays the adapter's data.
                List<LikeListBean.DataBean.ListBean> list = likeListBean.getData().getList();
                // A non-empty result hides the empty text; an empty first page shows it.
                if(list.size()>0){
                    tvNull.setVisibility(View.GONE);
                }else if(!isLoad){
                    tvNull.setVisibility(View.VISIBLE);
                }
                // Example: after a load-more with 20 items held and 20 new ones, the list holds
                // 40; a reload clears first, so it holds only the new page.
                if(isLoad){
                    this.list.addAll(list);
                }else{
                    this.list.clear();
                    this.list.addAll(list);
                }
                mAdapter.setNewData(this.list);
        }else {
            tvNull.setVisibility(View.VISIBLE);
            LogUtil.showLog(Constance.E,"数据请求失败");
        }

    }
}
