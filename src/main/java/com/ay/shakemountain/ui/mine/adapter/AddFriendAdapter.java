/*
 * Shows a list of friends in a RecyclerView, one row per entry, with nickname, signature and a
 * circular avatar. Holders look up their views once, and each bind fills them from the adapter's
 * list. A tap on a row's chat icon opens the messaging screen for that friend. The list is shared
 * with the caller, and setUpData replaces its contents in place before every row is redrawn.
 */
package com.ay.shakemountain.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.model.bean.FriendListBean;
import com.ay.shakemountain.ui.message.activity.MessageIMDataActivity;
import com.ay.shakemountain.utils.GlideUtil;

import java.util.List;

public class AddFriendAdapter extends RecyclerView.Adapter
{
    private Context mContext;
    /**
     * This is the list object the caller passed in; setUpData clears and refills it rather than
     * replacing the reference.
     */
    private List<FriendListBean.DataBean> mList;

    public AddFriendAdapter(Context mContext, List<FriendListBean.DataBean> mList)
    {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_addfriend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.friend_text.setText(mList.get(position).getNickname());
        viewHolder.friend_qianming.setText(mList.get(position).getSignature());
        GlideUtil.loadCircleImgForHead(mContext, viewHolder.friend_img, mList.get(position).getAvatar());

        // The extras carry the friend's uqid and nickname under the keys "he_uqid" and "he_name",
        // which the opened screen reads. The position used is the one captured when the row was
        // bound.
        viewHolder.liaotian.setOnClickListener(view ->
        {
            Intent intent = new Intent(mContext, MessageIMDataActivity.class);
            intent.putExtra("he_uqid",mList.get(position).getUqid());
            intent.putExtra("he_name",mList.get(position).getNickname());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount()
    {
        return mList.size();
    }

    public void setUpData(List<FriendListBean.DataBean> list)
    {
        // Clearing and then copying keeps the same list object, so the caller's reference sees the
        // new rows too. notifyDataSetChanged makes every visible row bind again.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public View rootView;
        ImageView friend_img;
        TextView  friend_text;
        TextView  friend_qianming;
        ImageView liaotian;

        /**
         * Finds the four child views once, so each bind only sets their content.
         */
        public ViewHolder(View rootView)
        {
            super(rootView);
            this.rootView = rootView;
            this.friend_img = rootView.findViewById(R.id.friend_img);
            this.friend_text = rootView.findViewById(R.id.friend_text);
            this.friend_qianming = (TextView) rootView.findViewById(R.id.friend_qianming);
            this.liaotian = (ImageView) rootView.findViewById(R.id.liaotian);
        }

    }
}
