/*
 * Shows liked entries as tiles, each with a cover image, a like count and a like icon. Tapping a
 * tile opens DetailsActivity for that entry. The list is shared with the caller, and setUpData
 * replaces its contents in place and redraws all tiles.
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
import com.ay.shakemountain.model.bean.LikeListBean;
import com.ay.shakemountain.ui.mine.activity.DetailsActivity;
import com.ay.shakemountain.utils.GlideUtil;

import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter
{
    /**
     * The constructor takes the list first and the context second, the reverse of the other
     * adapters in this package.
     */
    private List<LikeListBean.DataBean.ListBean> mListBeans;
    private Context                              mContext;


    public LikeAdapter(List<LikeListBean.DataBean.ListBean> mListBeans, Context mContext)
    {
        this.mListBeans = mListBeans;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_recycle_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
      ViewHolder viewHolder = (ViewHolder) holder;
      GlideUtil.loadImg(mContext,viewHolder.mine_item_img,mListBeans.get(position).getCover_url());
      // %d formats the count as a whole number, so 12 becomes "12". A value that is not integral
      // would throw at run time.
      viewHolder.like_num.setText(String.format("%d", mListBeans.get(position).getLike_count()));

        // The icon is set on every bind, so a recycled holder always shows this image whatever it
        // held before.
        viewHolder.ivLike.setImageResource(R.mipmap.like);

        viewHolder.rootView.setOnClickListener(view ->
        {
            /**
             * 跳转到详情
             */
            Intent intent = new Intent(mContext, DetailsActivity.class);

            String fileId = mListBeans.get(position).getFile_id();

            // isMyself is false and file_id identifies the tapped entry; the details screen reads
            // both extras.
            intent.putExtra("isMyself",false);
            intent.putExtra("file_id",fileId);

            mContext.startActivity(intent);

        });
    }

    @Override
    public int getItemCount()
    {
        return mListBeans.size();
    }

    /**
     * Clears and refills the shared list, then redraws every tile. An empty list leaves no tiles.
     */
    public void setUpData(List<LikeListBean.DataBean.ListBean> list)
    {
        mListBeans.clear();
        mListBeans.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public View    rootView;
        ImageView  mine_item_img;
        TextView   like_num;
        ImageView  ivLike;

        /**
         * The three views are found once, so each bind only sets content.
         */
        public ViewHolder(View rootView)
        {
            super(rootView);
            this.rootView = rootView;
            this.mine_item_img = (ImageView) rootView.findViewById(R.id.mine_item_img);
            this.like_num = (TextView) rootView.findViewById(R.id.like_num);
            this.ivLike = (ImageView) rootView.findViewById(R.id.iv_like);

        }
    }
}
