/*
 * Binds chat messages to one of two row layouts chosen by each item's type: type 1 uses the left
 * layout and type 2 the right. convert dispatches on getItemType, and both branches fill the same
 * view ids with the same data (the first message body's text and the sender's avatar as a circle
 * image). The two rows therefore differ only in their XML layouts.
 */
package com.ay.shakemountain.ui.message.adapter;

import android.content.Context;

import com.ay.shakemountain.R;
import com.ay.shakemountain.model.bean.MessageData;
import com.ay.shakemountain.utils.GlideUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息界面的IM数据适配器
 */
public class MessageImAdapter extends BaseMultiItemQuickAdapter<MessageData.DataBean, BaseViewHolder> {
    /**
     * Used only to load avatars through GlideUtil.
     */
    private Context context;

    /**
     * @param context 上下文
     * @param list    消息列表
     */
    public MessageImAdapter(Context context, List<MessageData.DataBean> list) {
        // Stores the list as the adapter's data, so each item's getItemType picks its layout from
        // the mappings below.
        super(list);
        this.context = context;
        /**
         * 设置IM item左版式
         */
        addItemType(1, R.layout.item_im_left);
        /**
         * 设置IM item右版式
         */
        addItemType(2, R.layout.item_im_right);

    }

    /**
     * 根据布局类型展示数据
     *
     * @param baseViewHolder BaseViewHolder
     * @param dataBean       消息bean
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageData.DataBean dataBean) {
        switch (dataBean.getItemType()) {
            //左版式
            case 1:
                coverViewLeft(baseViewHolder, dataBean);
                break;
            //右版式
            case 2:
                coverViewRight(baseViewHolder, dataBean);
                break;
            // Any other type falls through, and the row's views are left without data.
            default:
                break;
        }
    }

    /**
     * 显示左版式数据
     *
     * @param baseViewHolder BaseViewHolder
     * @param dataBean       消息bean
     */
    private void coverViewLeft(BaseViewHolder baseViewHolder, MessageData.DataBean dataBean) {
        // Reads only index 0 of msg_body, so an item with an empty body list throws
        // IndexOutOfBoundsException here.
        baseViewHolder.setText(R.id.context, dataBean.getMsg_body().get(0).getMsgContent().getText());
        GlideUtil.loadCircleImgForHead(context, baseViewHolder.getView(R.id.user_img), dataBean.getFrom_avatar());
    }

    /**
     * 显示右版式数据
     *
     * @param baseViewHolder BaseViewHolder
     * @param dataBean       消息bean
     */
    private void coverViewRight(BaseViewHolder baseViewHolder, MessageData.DataBean dataBean) {
        // Same data as the left row; only the layout places it on the other side.
        baseViewHolder.setText(R.id.context, dataBean.getMsg_body().get(0).getMsgContent().getText());
        GlideUtil.loadCircleImgForHead(context, baseViewHolder.getView(R.id.user_img), dataBean.getFrom_avatar());
    }
}
