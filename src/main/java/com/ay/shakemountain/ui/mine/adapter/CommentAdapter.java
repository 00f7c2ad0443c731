/*
 * Renders comments as rows of two text fields: the commenter's name and the comment text. The rows
 * come from a list shared with the caller. setUpData refills that list in place and redraws every
 * row.
 */
package com.ay.shakemountain.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.model.bean.VideoShowBean;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter
{
    private Context                        mContext;
    private List<VideoShowBean.DataBean.CommentBean> list;

    public CommentAdapter(Context mContext, List<VideoShowBean.DataBean.CommentBean> list)
    {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_data_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The name gets an "@" in front and the content gets " : " before it. For example,
        // nickname "Ann" with content "hi" shows "@Ann" beside " : hi". String.format prints
        // "null" for a null value rather than failing.
        viewHolder.comment_user_name.setText(String.format("@%s",list.get(position).getNickname()));
        viewHolder.comment_user_data.setText(String.format(" : %s", list.get(position).getContent()));
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    /**
     * The parameter shadows the field, so this.list is the adapter's list and list is the incoming
     * data. Clearing first ensures no old comments remain.
     */
    public void setUpData(List<VideoShowBean.DataBean.CommentBean> list)
    {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public View rootView;
        /**
         * Both views are found once in the constructor, so binding only sets text.
         */
        TextView    comment_user_name,comment_user_data;

        public ViewHolder(View rootView)
        {
            super(rootView);
            this.rootView = rootView;
            this.comment_user_name = (TextView) rootView.findViewById(R.id.comment_user_name);
            this.comment_user_data = (TextView) rootView.findViewById(R.id.comment_user_data);
        }
    }
}
