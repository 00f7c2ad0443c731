/*
 * Offers recharge options, and at most one of them can be selected at a time. Each row shows its
 * gold amount and price, and its background reflects the item's select flag. A tap changes the
 * flags in the list and redraws all rows, and the owner reads the current choice through getList.
 * setUpData replaces the list contents in place.
 */
package com.ay.shakemountain.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.model.bean.RechargeListBean;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter
{
    private Context                          mContext;
    private List<RechargeListBean.DataBean.ListBean> mList;

    public RechargeAdapter(Context mContext, List<RechargeListBean.DataBean.ListBean> mList)
    {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The amount gets a fixed suffix and the price a "¥" prefix, so a price of 6 shows as
        // "¥6".
        viewHolder.gold.setText(String.format("%s金币",mList.get(position).getGold()));
        viewHolder.price_rmb.setText(String.format("¥%s",mList.get(position).getPrice()));

        // The background follows the stored flag on every bind, so a recycled row never keeps
        // another item's look: relative_background when selected, relative_background_click
        // otherwise.
        if (mList.get(position).isSelect())
            viewHolder.relative_click.setBackgroundResource(R.drawable.relative_background);
        else
            viewHolder.relative_click.setBackgroundResource(R.drawable.relative_background_click);

        // Tapping the selected row clears it, leaving nothing chosen. Tapping any other row first
        // clears every flag and then sets this one, so at most one flag is ever true. Example:
        // with row 1 selected, tapping row 3 leaves only row 3 selected, and tapping row 3 again
        // leaves none.
        viewHolder.relative_click.setOnClickListener(view ->{
            if (mList.get(position).isSelect())
            {
                mList.get(position).setSelect(false);
            }
            else
            {
                for (RechargeListBean.DataBean.ListBean listBean : mList) listBean.setSelect(false);
                mList.get(position).setSelect(true);
            }
            // All rows are redrawn because the previously selected row, elsewhere in the list,
            // changed as well.
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the adapter's own list, not a copy, so the caller sees the current select flags, and
     * any change it makes affects the rows.
     */
    public List<RechargeListBean.DataBean.ListBean> getList() {
        return mList;
    }

    @Override
    public int getItemCount()
    {
        return mList.size();
    }

    /**
     * Select flags come from the new entries as given; earlier selections go away with the cleared
     * items.
     */
    public void setUpData(List<RechargeListBean.DataBean.ListBean> list)
    {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public View       rootView;
        public TextView   gold;
        TextView   price_rmb;
        private   RelativeLayout relative_click;

        public ViewHolder(View rootView)
        {
            super(rootView);
            this.rootView = rootView;
            this.gold = (TextView) rootView.findViewById(R.id.gold);
            this.price_rmb = (TextView) rootView.findViewById(R.id.price_rmb);
            this.relative_click = (RelativeLayout) rootView.findViewById(R.id.relative_click);
        }
    }
}
