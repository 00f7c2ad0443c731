/*
 * Shows a list of format entries, one text row per entry, each holding the entry's name. The list
 * is shared with the caller. setUpData empties and refills it, then redraws every row.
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
import com.ay.shakemountain.model.bean.RealThingDataBean;

import java.util.List;

public class GuiGeAdapter extends RecyclerView.Adapter
{
    private Context  mContext;
    /**
     * The list is held by reference, so changes the caller makes to it show up after the next
     * notify call.
     */
    private List<RealThingDataBean.DataBean.FormatListBean> mFormatListBeans;

    public GuiGeAdapter(Context mContext, List<RealThingDataBean.DataBean.FormatListBean> mFormatListBeans)
    {
        this.mContext = mContext;
        this.mFormatListBeans = mFormatListBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_guige_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
       ViewHolder viewHolder = (ViewHolder) holder;
       // Only the name is shown and no click handling is attached, so the rows are display only.
       viewHolder.guige_text.setText(mFormatListBeans.get(position).getName());
    }

    @Override
    public int getItemCount()
    {
        return mFormatListBeans.size();
    }

    /**
     * Copies the new entries into the held list instead of replacing the reference. Passing an
     * empty list clears all rows.
     */
    public void setUpData(List<RealThingDataBean.DataBean.FormatListBean> list)
    {
        mFormatListBeans.clear();
        mFormatListBeans.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public View rootView;
        TextView  guige_text;

        public ViewHolder(View rootView)
        {
            super(rootView);
            this.rootView = rootView;
            this.guige_text =  rootView.findViewById(R.id.guige_text);
        }

    }
}
