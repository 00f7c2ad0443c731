/*
 * Shows who liked the signed-in user's works as a vertical list and opens the liked work when a
 * row is tapped. initView builds the adapter over the data list. initData requests the list with
 * the user's uqid, and showLikePeopleDate replaces data with the response and shows or hides the
 * empty-state view. No request is sent when no user is logged in.
 */
package com.ay.shakemountain.ui.message.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.LikePeopleBean;
import com.ay.shakemountain.presenter.message.MessageLikeListPresenter;
import com.ay.shakemountain.ui.mine.activity.DetailsActivity;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class LikeActivity extends BaseActivity<MessageLikeListPresenter> implements ShakeMpuntainContract.ListDateView {
    @BindView(R.id.fan_recycle)
    RecyclerView fanRecycle;
    @BindView(R.id.null_img)
    TextView nullImg;

    /**
     * Built over the same list object as data, so a row's position indexes data.
     */
    private BaseQuickAdapter mAdapter;
    private List<LikePeopleBean.DataBean.ListBean> data = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_like;
    }

    @Override
    protected MessageLikeListPresenter createPresenter() {
        return new MessageLikeListPresenter();
    }

    @Override
    protected void initView() {
        mAdapter = new BaseQuickAdapter<LikePeopleBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_message_like_comment, data) {
            @Override
            protected void convert(BaseViewHolder helper, LikePeopleBean.DataBean.ListBean item) {
                GlideUtil.loadCircleImgForHead(mContext, (ImageView) helper.getView(R.id.user_img), item.getAvatar());
                GlideUtil.loadImg(mContext, (ImageView) helper.getView(R.id.work_img), item.getCover_url());
                helper.setText(R.id.text_name, item.getNickname());
                // Rows reuse the comment item layout but set no comment text, leaving the context
                // field as the layout defines it.
                helper.setText(R.id.text_comment, item.getCreated_at());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The not-mine mode of DetailsActivity is opened for the tapped row's file_id.
            Intent intent = new Intent(this, DetailsActivity.class);
            String file_id = data.get(position).getFile_id();
            intent.putExtra("isMyself", false);
            intent.putExtra("file_id", file_id);
            startActivity(intent);
        });
        fanRecycle.setLayoutManager(new LinearLayoutManager(context));
        fanRecycle.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // Without login nothing is requested and nullImg keeps its layout visibility.
        if (UserInfo.getInstance().isLogin()) {
            map.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getLikePeopleDate(map);
        }
    }

    @Override
    public void showLikePeopleDate(LikePeopleBean likePeopleDate) {
        if (likePeopleDate != null) {
            // Clearing first makes each response replace the list, so a repeat response cannot
            // duplicate rows.
            data.clear();
            data.addAll(likePeopleDate.getData().getList());
            if (data.size() > 0) {
                nullImg.setVisibility(View.GONE);
            } else {
                nullImg.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(data);
        } else {
            // On a null response the list and nullImg are left as they were; only an error line is
            // logged.
            LogUtil.showLog(Constance.E, "数据请求失败");
        }
    }

    @OnClick(R.id.exit)
    public void onViewClicked() {
        finish();
    }
}
