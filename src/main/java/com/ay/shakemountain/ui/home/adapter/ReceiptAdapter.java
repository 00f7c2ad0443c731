/*
 * Shows receipt addresses in a RecyclerView, one row per entry with the name, mobile number and
 * address text. The adapter keeps no selection or deletion logic of its own. Taps on the delete
 * label, on the default label and on the whole row are passed, by position, to three callbacks
 * that the host registers through the setters at the bottom. The host changes the shared list in
 * those callbacks or later calls setUpData to refill it.
 */
package com.ay.shakemountain.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.model.bean.ReceiptAddressBean;

import java.util.List;

public class ReceiptAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ReceiptAddressBean.DataBean> mDataBeanList;
    public ReceiptAdapter(Context mContext, List<ReceiptAddressBean.DataBean> mDataBeanList) {
        this.mContext = mContext;
        this.mDataBeanList = mDataBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_receipt_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder receiptHolder= (ViewHolder) holder;
        receiptHolder.addressname.setText(mDataBeanList.get(position).getName());
        receiptHolder.phone.setText(mDataBeanList.get(position).getMobile());
        receiptHolder.address.setText(mDataBeanList.get(position).getShow_address());

        // Each callback receives the bound position. The listener fields are called without a null
        // check, so each one must be set before its view can be tapped.
        receiptHolder.del_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are redrawn only after the callback returns, so a list change made inside
                // the callback shows at once. A change made later, such as after a network reply,
                // needs setUpData instead.
                mOnDelClickListener.Click(position);
                notifyDataSetChanged();//获取最新地址集合
            }
        });

        receiptHolder.default_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.Click(position);
                notifyDataSetChanged();//获取最新地址集合
            }
        });

        // Tapping the row itself reports the position without redrawing anything.
        receiptHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnResultClickListener.ResultClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDataBeanList.size();
    }

    //刷新数据
    public void setUpData(List<ReceiptAddressBean.DataBean> list){
        // Replaces the contents of the list given to the constructor rather than the reference,
        // then redraws every row.
        mDataBeanList.clear();
        mDataBeanList.addAll(list);
        notifyDataSetChanged();
    }



    /**
     * Looks up the five text views once per inflated row, so binding only sets text and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView addressname,phone,address,del_address,default_address;
        public View rootView;
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            addressname= itemView.findViewById(R.id.addressname);
            phone= itemView.findViewById(R.id.phone);
            address= itemView.findViewById(R.id.address);
            del_address= itemView.findViewById(R.id.del_address);
            default_address= itemView.findViewById(R.id.default_address);
        }
    }


    public void setOnResultClickListener(onResultClickListener mOnResultClickListener) {
        this.mOnResultClickListener = mOnResultClickListener;
    }

    private onResultClickListener mOnResultClickListener;

    public interface onResultClickListener{
        void ResultClick(int position);
    }


    public void setOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private onClickListener mOnClickListener;

    public interface onClickListener{
        void Click(int position);
    }


    public void setDelOnClickListener(onDelClickListener mOnDelClickListener) {
        this.mOnDelClickListener = mOnDelClickListener;
    }

    private onDelClickListener mOnDelClickListener;

    public interface onDelClickListener{
        void Click(int position);
    }




}
