package com.ay.shakemountain.ui.message.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.NotifyBean;
import com.ay.shakemountain.presenter.message.MessageNotifyPresenter;
import com.ay.shakemountain.ui.mine.activity.DetailsActivity;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Lists the current user's notifications. initView builds a BaseQuickAdapter over mList that fills
 * the title, time and content of each row. initData uses that adapter, so it relies on initView
 * having run first. initData requests the notifications for the stored user id and registers the
 * item click handler. The presenter answers through showMessageNotifyData, which refills mList in
 * place.
 */
public class NotifyActivity extends BaseActivity<MessageNotifyPresenter> implements ShakeMpuntainContract.MessagNotifyView {
    @BindView(R.id.notify_recycler)
    RecyclerView notifyRecycler;

    /**
     * The same list instance is handed to the adapter, so showMessageNotifyData changes its
     * contents rather than replacing it.
     */
    private List<NotifyBean.DataBean> mList = new ArrayList<>();
    private BaseQuickAdapter adapter;

    @Override
    protected MessageNotifyPresenter createPresenter() {
        return new MessageNotifyPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notify;
    }

    @Override
    protected void initView() {
        adapter = new BaseQuickAdapter<NotifyBean.DataBean, BaseViewHolder>(R.layout.item_notify,mList) {
            @Override
            protected void convert(BaseViewHolder helper, NotifyBean.DataBean item) {
                helper.setText(R.id.title_text,item.getTitle());
                helper.setText(R.id.tv_time,item.getTime_humans());
                helper.setText(R.id.tv_content,item.getContent());
            }
        };
        notifyRecycler.setLayoutManager(new LinearLayoutManager(this));
        notifyRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("uqid", UserInfo.getInstance().getUserId());
        presenter.getMessageNotifyData(map);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows with type "2" and is_del "0" react; for example a row with type "2" but
            // is_del "1" is ignored. The ext value is passed on as the file id, with isMyself
            // false.
            if (mList.get(position).getType().equals("2") && mList.get(position).getIs_del().equals("0")){
                Intent intent = new Intent(this, DetailsActivity.class);
                intent.putExtra("isMyself",false);
                intent.putExtra("file_id",mList.get(position).getExt());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showMessageNotifyData(NotifyBean notifyBean) {
        // Each response replaces every earlier row instead of appending.
        mList.clear();
        mList.addAll(notifyBean.getData());
        adapter.setNewData(mList);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
