/*
 * Lists users found by a search, each with avatar, nickname, signature and a follow button. The
 * button's starting state comes from each entry's is_attention value. A tap reports a follow or an
 * unfollow, by position, through one of two callback interfaces and flips the button at once. A
 * tap does not change the data entries, so a later rebind shows whatever the entries then hold.
 * setUpData refills the shared list in place and redraws every row.
 */
package com.ay.shakemountain.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.model.bean.SearchFriendsBean;
import com.ay.shakemountain.utils.GlideUtil;

import java.util.List;

public class SearchFriendAdapter extends RecyclerView.Adapter
{

    private Context                   mContext;
    private List<SearchFriendsBean.DataBean> data;

    /**
     * Both listeners start null and are set only through their setters. A button tap calls one of
     * them with no null check, so both must be registered before rows can be tapped.
     */
    private onAttentionClickListener   mOnAttentionOnClickListener;
    private onNoAttentionClickListener mOnNoAttentionClickListener;

    public SearchFriendAdapter(Context mContext, List<SearchFriendsBean.DataBean> data)
    {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_attention_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.attention_username.setText(data.get(position).getNickname());
        viewHolder.attention_edit.setText(data.get(position).getSignature());
        GlideUtil.loadCircleImgForHead(mContext,viewHolder.attention_userimg, data.get(position).getAvatar());


        // Only the exact string "1" counts as followed; any other value, such as "0", shows the
        // follow state. getIs_attention must not return null here, because equals is called on it.
        if (data.get(position).getIs_attention().equals("1"))
        {
            viewHolder.attention_button.setText("已关注");
            viewHolder.attention_button.setBackgroundResource(R.drawable.selector_attenntion_gray);
        }
        else
        {
            viewHolder.attention_button.setText("关注");
            viewHolder.attention_button.setBackgroundResource(R.drawable.selector_attention_jianbian);
        }

        //条目按钮点击事件，根据按钮状态进行取关与关注
        viewHolder.attention_button.setOnClickListener(view ->
        {
            // The action is chosen from the button's current text, not from the data entry, so it
            // matches what the user sees even after earlier taps on the same row. The listener is
            // called before the button flips.
            if (viewHolder.attention_button.getText().toString().equals("关注"))
            {
                mOnAttentionOnClickListener.AttentionClick(position);
                viewHolder.attention_button.setText("已关注");
                viewHolder.attention_button.setBackgroundResource(R.drawable.selector_attenntion_gray);
            }
            else
            {
                mOnNoAttentionClickListener.NoAttentionClick(position);
                viewHolder.attention_button.setText("关注");
                viewHolder.attention_button.setBackgroundResource(R.drawable.selector_attention_jianbian);
            }

        });

    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    /**
     * After this call, each row's button state is read again from the new entries' is_attention
     * values, which replaces any flips made by earlier taps.
     */
    public void setUpData(List<SearchFriendsBean.DataBean> list)
    {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public  View      rootView;
        ImageView attention_userimg;
        TextView  attention_username;
        TextView  attention_edit;
        public  Button    attention_button;

        /**
         * The four views are found once, at creation. attention_button is public so code outside
         * the holder can reach it.
         */
        public ViewHolder(View rootView)
        {
            super(rootView);
            this.rootView = rootView;
            this.attention_userimg = (ImageView) rootView.findViewById(R.id.attention_userimg);
            this.attention_username = (TextView) rootView.findViewById(R.id.attention_username);
            this.attention_edit = (TextView) rootView.findViewById(R.id.attention_edit);
            this.attention_button = (Button) rootView.findViewById(R.id.attention_button);
        }
    }

    /**
     * 取消关注点击事件
     */
    public interface onNoAttentionClickListener
    {
        /**
         * Called with the bound position when the tapped button showed the followed label.
         */
        void NoAttentionClick(int position);
    }

    /**
     * Only one unfollow listener is kept; a later call replaces it.
     */
    public void setOnNoAttentionClickListener(SearchFriendAdapter.onNoAttentionClickListener mOnNoAttentionClickListener)
    {
        this.mOnNoAttentionClickListener = mOnNoAttentionClickListener;
    }

    /**
     * 关注点击事件
     */
    public interface onAttentionClickListener
    {
        /**
         * Called with the bound position when the tapped button showed the follow label.
         */
        void AttentionClick(int position);
    }

    /**
     * Only one follow listener is kept; a later call replaces it.
     */
    public void setOnAttentionOnClickListener(SearchFriendAdapter.onAttentionClickListener mOnAttentionOnClickListener)
    {
        this.mOnAttentionOnClickListener = mOnAttentionOnClickListener;
    }
}
