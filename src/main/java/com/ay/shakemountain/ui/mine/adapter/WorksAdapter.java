/*
 * Shows a list of works, each as a cover image with its like count, backed by a list the caller
 * passes in and later refills through setUpData. Tapping a row opens DetailsActivity with that
 * work's file_id. It also sends isMyself, which says whether the uqid given at construction
 * matches the logged-in user's id.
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
import com.ay.shakemountain.model.bean.MyCreationBean;
import com.ay.shakemountain.ui.mine.activity.DetailsActivity;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.UserInfo;

import java.util.List;

public class WorksAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's own list object, so the clear and addAll in setUpData change the
     * caller's list as well.
     */
    private List<MyCreationBean.DataBean.ListBean> mListBeans;
    private Context mContext;
    /**
     * Owner id of the listed works, compared with the logged-in user's id on each click.
     */
    private String uqid;

    public WorksAdapter(List<MyCreationBean.DataBean.ListBean> mListBeans, Context mContext, String uqid) {
        this.mListBeans = mListBeans;
        this.mContext = mContext;
        this.uqid = uqid;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_recycle_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GlideUtil.loadImg(mContext, viewHolder.mine_item_img, mListBeans.get(position).getCover_url());
        // %d needs an integer like count, and the number is formatted with the default locale.
        viewHolder.like_num.setText(String.format("%d", mListBeans.get(position).getLike_counts()));
        // The listener reads the item at the position captured when this row was bound.
        viewHolder.rootView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, DetailsActivity.class);
            String file_id = mListBeans.get(position).getFile_id();
            // isMyself is true only when the owner id equals the current user id exactly.
            if (uqid.equals(UserInfo.getInstance().getUserId())) {
                intent.putExtra("isMyself", true);
            } else {
                intent.putExtra("isMyself", false);
            }
            intent.putExtra("file_id", file_id);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    /**
     * Swaps in all new rows and redraws every row; an empty list leaves the adapter with no rows.
     */
    public void setUpData(List<MyCreationBean.DataBean.ListBean> list) {
        mListBeans.clear();
        mListBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the views of one mine_recycle_item row, looked up once, so binding does not search the
     * row's view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mine_item_img;
        TextView like_num;
        ImageView ivLike;
        public View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            mine_item_img = view.findViewById(R.id.mine_item_img);
            like_num = view.findViewById(R.id.like_num);
            ivLike = view.findViewById(R.id.iv_like);
        }
    }
}
