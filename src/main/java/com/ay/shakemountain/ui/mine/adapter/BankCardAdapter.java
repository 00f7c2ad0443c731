/*
 * Lists bank cards in a RecyclerView, showing each card's bank name, card type and card number
 * text on a background image chosen by position. getItemViewType splits the rows into three types,
 * and onCreateViewHolder maps each type to one of three holder classes that all inflate the same
 * layout. onBindViewHolder then picks the background from the holder class it receives. Taps and
 * long presses go back to the owner through two callback interfaces that receive only the row
 * position. setUpData replaces the contents of the constructor's list and redraws all rows.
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
import com.ay.shakemountain.model.bean.BankCardListBean;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter
{
    private Context mContext;
    /**
     * This is the caller's list object; setUpData refills this same instance.
     */
    private List<BankCardListBean.DataBean> mDataBeanList;
    //注入接口
    private onClickListener mOnClickListener;
    /**
     * Both listeners start null and are set only through their setters. A tap or long press calls
     * them with no null check, so both must be registered before rows can be pressed.
     */
    private OnLongClickListener mOnLongClickListener;

    public BankCardAdapter(Context mContext, List<BankCardListBean.DataBean> mDataBeanList)
    {
        this.mContext = mContext;
        this.mDataBeanList = mDataBeanList;
    }

    /**
     * Type 1 is used only for the first row. After it, even positions get type 2 and odd positions
     * get type 3. For positions 0 to 4 this gives 1, 3, 2, 3, 2, so the rows after the first
     * alternate between two looks.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (position == 0)
        {
            return 1;
        }
        else
        {
            if (position % 2 == 0)
            {
                return 2;
            }
            else
            {
                return 3;
            }
        }
    }

    /**
     * Every branch inflates item_gradient_orange. The holder class is what records the type, and
     * onBindViewHolder tells the types apart with instanceof. Any type other than 1 or 2 falls
     * through to ViewHolder_Three.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        //类型为1
        if (viewType == 1)
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gradient_orange, parent, false);
            return new ViewHolder(view);
        }
        else if (viewType == 2)
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gradient_orange, parent, false);
            return new ViewHolder_Two(view);
        }
        else
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gradient_orange, parent, false);
            return new ViewHolder_Three(view);
        }

    }

    /**
     * The three branches set the same three texts and differ only in the background: one_2x for
     * ViewHolder, two_2x for ViewHolder_Two and three_2x for ViewHolder_Three. Example: position 3
     * is odd, so its type is 3, its holder is ViewHolder_Three and it gets three_2x.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof ViewHolder)
        {
            ((ViewHolder) holder).bank_crad_name.setText(mDataBeanList.get(position).getBank_name());
            ((ViewHolder) holder).bank_crad_cate.setText(mDataBeanList.get(position).getCard_type_name());
            ((ViewHolder) holder).bank_crad_num.setText(mDataBeanList.get(position).getShows_card_number());
            ((ViewHolder) holder).relativelayout.setBackgroundResource(R.mipmap.one_2x);
        }
        else if (holder instanceof ViewHolder_Two)
        {
            ((ViewHolder_Two) holder).bank_crad_name.setText(mDataBeanList.get(position).getBank_name());
            ((ViewHolder_Two) holder).bank_crad_cate.setText(mDataBeanList.get(position).getCard_type_name());
            ((ViewHolder_Two) holder).bank_crad_num.setText(mDataBeanList.get(position).getShows_card_number());
            ((ViewHolder_Two) holder).relativelayout.setBackgroundResource(R.mipmap.two_2x);
        }
        else
        {
            ((ViewHolder_Three) holder).bank_crad_name.setText(mDataBeanList.get(position).getBank_name());
            ((ViewHolder_Three) holder).bank_crad_cate.setText(mDataBeanList.get(position).getCard_type_name());
            ((ViewHolder_Three) holder).bank_crad_num.setText(mDataBeanList.get(position).getShows_card_number());
            ((ViewHolder_Three) holder).relativelayout.setBackgroundResource(R.mipmap.three_2x);
        }
        //接口回调的方式实现点击事件
        holder.itemView.setOnClickListener(view -> mOnClickListener.Click(position));

        // Returning true marks the long press as consumed, so no ordinary click fires after it.
        holder.itemView.setOnLongClickListener(view ->
        {
            mOnLongClickListener.LongClick(position);
            return true;
        });
    }

    @Override
    public int getItemCount()
    {
        return mDataBeanList.size();
    }

    /**
     * Clears and refills the adapter's own list object, then rebinds every row. Each row's type
     * and background are therefore worked out again from its new position.
     */
    public void setUpData(List<BankCardListBean.DataBean> list)
    {
        mDataBeanList.clear();
        mDataBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * This holder serves type 1, the first row only. Its views are found once, at creation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public View

                rootView;
        TextView bank_crad_name;
        TextView                   bank_crad_cate;
        TextView                   bank_crad_num;
        public RelativeLayout relativelayout;

        public ViewHolder(View rootView)
        {
            super(rootView);
            this.rootView = rootView;
            this.bank_crad_name = (TextView) rootView.findViewById(R.id.bank_crad_name);
            this.bank_crad_cate = (TextView) rootView.findViewById(R.id.bank_crad_cate);
            this.bank_crad_num = (TextView) rootView.findViewById(R.id.bank_crad_num);
            this.relativelayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout);
        }

    }

    /**
     * This holder serves type 3, the odd positions after the first. It has the same fields as
     * ViewHolder but is its own class so that onBindViewHolder can recognise the type.
     */
    public static class ViewHolder_Three extends RecyclerView.ViewHolder
    {
        public View
                rootView;
        TextView bank_crad_name;
        TextView                   bank_crad_cate;
        TextView                   bank_crad_num;
        public RelativeLayout relativelayout;

        ViewHolder_Three(View rootView)
        {
            super(rootView);
            this.rootView = rootView;
            this.bank_crad_name = (TextView) rootView.findViewById(R.id.bank_crad_name);
            this.bank_crad_cate = (TextView) rootView.findViewById(R.id.bank_crad_cate);
            this.bank_crad_num = (TextView) rootView.findViewById(R.id.bank_crad_num);
            this.relativelayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout);
        }
    }

    /**
     * This holder serves type 2, the even positions after the first. Its fields match the other
     * two holders.
     */
    public static class ViewHolder_Two extends RecyclerView.ViewHolder
    {
        public View
                rootView;
        TextView bank_crad_name;
        TextView                   bank_crad_cate;
        TextView                   bank_crad_num;
        public RelativeLayout relativelayout;

        ViewHolder_Two(View rootView)
        {
            super(rootView);
            this.rootView = rootView;
            this.bank_crad_name = (TextView) rootView.findViewById(R.id.bank_crad_name);
            this.bank_crad_cate = (TextView) rootView.findViewById(R.id.bank_crad_cate);
            this.bank_crad_num = (TextView) rootView.findViewById(R.id.bank_crad_num);
            this.relativelayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout);
        }
    }

    /**
     * Long-press callback. It receives the position captured when the row was bound, so the owner
     * looks the card up by that index.
     */
    public interface OnLongClickListener
    {
        void LongClick(int position);
    }

    /**
     * Only one long-press listener is kept; a later call replaces the earlier one.
     */
    public void setOnLongClickListener(BankCardAdapter.OnLongClickListener mOnLongClickListener)
    {
        this.mOnLongClickListener = mOnLongClickListener;
    }

    /**
     * Tap callback. Like the long-press one, it is given only the row index.
     */
    public interface onClickListener
    {
        void Click(int position);
    }

    /**
     * Only one tap listener is kept; a later call replaces the earlier one.
     */
    public void setOnClickListener(BankCardAdapter.onClickListener mOnClickListener)
    {
        this.mOnClickListener = mOnClickListener;
    }
}
