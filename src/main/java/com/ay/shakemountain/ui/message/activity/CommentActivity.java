/*
 * Shows the signed-in user's comment notifications as a vertical list and opens the commented work
 * when a row is tapped. initView builds the adapter over the data list. initData then asks the
 * presenter for that list using the user's uqid. The presenter answers through
 * showMessageCommentPeopleDate, which adds the rows to data and shows or hides the empty-state
 * view. When no user is logged in, nothing is requested and the list stays empty.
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
import com.ay.shakemountain.model.bean.CommentPeopleBean;
import com.ay.shakemountain.presenter.message.MessageCommentPresenter;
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

public class CommentActivity extends BaseActivity<MessageCommentPresenter>
        implements ShakeMpuntainContract.MessageCommentPropleView {

    @BindView(R.id.fan_recycle)
    RecyclerView fanRecycle;
    @BindView(R.id.null_img)
    TextView nullImg;
    /**
     * Built over the same list object as data, so the rows it draws are exactly the entries of
     * data.
     */
    private BaseQuickAdapter messageCommentAdapter;
    private List<CommentPeopleBean.DataBean.ListBean> data = new ArrayList<>();

    @OnClick(R.id.exit)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected MessageCommentPresenter createPresenter() {
        return new MessageCommentPresenter();
    }

    @Override
    protected void initView() {
        messageCommentAdapter = new BaseQuickAdapter<CommentPeopleBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_message_like_comment, data) {
            @Override
            protected void convert(BaseViewHolder helper, CommentPeopleBean.DataBean.ListBean item) {
                // Each row shows the commenter's round avatar, the work's cover, the nickname, the
                // created_at value in text_comment and the comment text from getData.
                GlideUtil.loadCircleImgForHead(mContext, (ImageView)helper.getView(R.id.user_img), item.getAvatar());
                GlideUtil.loadImg(mContext, (ImageView)helper.getView(R.id.work_img), item.getCover_url());
                helper.setText(R.id.text_name, item.getNickname());
                helper.setText(R.id.text_comment, item.getCreated_at());
                helper.setText(R.id.context, item.getData());
            }
        };
        // The position indexes data directly, which matches the row because the adapter draws from
        // that same list.
        messageCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(CommentActivity.this, DetailsActivity.class);
            String file_id = data.get(position).getFile_id();
            // DetailsActivity opens in the not-mine mode, keyed only by the tapped row's file_id.
            intent.putExtra("isMyself", false);
            intent.putExtra("file_id", file_id);
            startActivity(intent);
        });
        fanRecycle.setLayoutManager(new LinearLayoutManager(context));
        fanRecycle.setAdapter(messageCommentAdapter);

    }

    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // Without login no request is sent, so showMessageCommentPeopleDate never runs and nullImg
        // keeps its layout visibility.
        if (UserInfo.getInstance().isLogin()) {
            map.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getMessageCommentPeopleDate(map);
        }
    }

    @Override
    public void showMessageCommentPeopleDate(CommentPeopleBean commentPeopleBean) {
        if (commentPeopleBean != null) {
            // Rows are appended to data rather than replacing it, so each response adds to
            // whatever the list already holds.
            data.addAll(commentPeopleBean.getData().getList());
            if (data.size() > 0) {
                nullImg.setVisibility(View.GONE);
            } else {
                nullImg.setVisibility(View.VISIBLE);
            }
            messageCommentAdapter.setNewData(data);
        } else {
            // On a null response the list and nullImg are left as they were; only an error line is
            // logged.
            LogUtil.showLog(Constance.E, "数据请求失败");
        }
    }
}
