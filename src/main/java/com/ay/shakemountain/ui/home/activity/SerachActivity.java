/*
 * Lets the user type a video name, sends it with their user id to the presenter, and shows the
 * matching videos as a two-column grid of cards; tapping a card opens the detail screen. The
 * companion binding class fills the view fields and routes taps on the search button and the exit
 * view to onViewClicked. Results come back through showSearchVideoData, which refills the one list
 * shared by the adapter and the click handler, so a tapped position indexes the results currently
 * on screen.
 */
package com.ay.shakemountain.ui.home.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.SearchVideoBean;
import com.ay.shakemountain.presenter.home.SearchVideoPresenter;
import com.ay.shakemountain.ui.mine.activity.DetailsActivity;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.RecyclerItemDecoration;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SerachActivity extends BaseActivity<SearchVideoPresenter> implements ShakeMpuntainContract.SearchVideoDataView {


    EditText editSearch;
    TextView sousuo;
    RecyclerView videoSearch;
    TextView tvNull;
    /**
     * Built in initView over search result items, with `list` as its data.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Shared by the adapter and the item-click handler; showSearchVideoData refills this same
     * instance in place and never replaces it.
     */
    List<SearchVideoBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_serach;
    }

    @Override
    protected SearchVideoPresenter createPresenter() {
        return new SearchVideoPresenter();
    }

    @Override
    protected void initView() {
        // convert fills one card: the cover image, the avatar loaded as a circle, the nickname and
        // the video title.
        mAdapter = new BaseQuickAdapter<SearchVideoBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_search, list) {
            @Override
            protected void convert(BaseViewHolder helper, SearchVideoBean.DataBean.ListBean item) {
                GlideUtil.loadImg(SerachActivity.this, (ImageView) helper.getView(R.id.video_img), item.getCover_url());
                GlideUtil.loadCircleImgForHead(SerachActivity.this, (ImageView) helper.getView(R.id.user_img), item.getAvatar());
                helper.setText(R.id.user_name, item.getNickname());
                helper.setText(R.id.video_title, item.getName());
            }
        };
        videoSearch.setLayoutManager(new GridLayoutManager(this, 2));
        videoSearch.addItemDecoration(new RecyclerItemDecoration(5, 2));
        videoSearch.setAdapter(mAdapter);
        // Opens DetailsActivity for another user's video (isMyself false), passing the file_id of
        // the tapped result read from `list` at the adapter position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("isMyself", false);
            intent.putExtra("file_id", list.get(position).getFile_id());
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showSearchVideoData(SearchVideoBean bean) {
        // Only an error code of "0" is handled as success; any other code shows the server message
        // as a toast and leaves the previous results and the empty label unchanged.
        if (bean.getError().equals("0")) {
            // A search that returns 0 items shows tvNull and, through the refresh below, also
            // empties the grid of the old cards.
            if (bean.getData().getList().size() > 0) {
                tvNull.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.VISIBLE);
            }
            // Clearing and refilling keeps the adapter and the click handler on the same list, and
            // setNewData makes the adapter redraw from it.
            list.clear();
            list.addAll(bean.getData().getList());
            mAdapter.setNewData(list);
        } else {
            ToastUtils.showShortToast(this, bean.getMessage());
        }
    }

    /**
     * Receives taps routed by the binding class: the search button starts a search and the exit
     * view closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sousuo:
                String name = editSearch.getText().toString();
                // Empty input sends no request and shows no message.
                if (!TextUtils.isEmpty(name)) {
                    HashMap<String, Object> map = new HashMap<>();
                    // Searching only happens for logged-in users
                    if (UserInfo.getInstance().isLogin()) {
                        // Request parameters are the user id under "uqid" and the typed text under
                        // "name"; the answer arrives later in showSearchVideoData.
                        map.put("uqid", UserInfo.getInstance().getUserId());
                        map.put("name", name);
                        presenter.getSearchVideoData(map);
                    }
                }
                break;
            case R.id.exit:
                finish();
                break;
            default:
                break;
        }
    }
}
