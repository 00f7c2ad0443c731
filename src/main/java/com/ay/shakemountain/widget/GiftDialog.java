/*
 * Full-screen dialog that shows a grid of gifts, with owned counts and prices, and the user's gold
 * balance, all from the VideoGiftBean given at construction. onCreate inflates the layout, then
 * initData fills the balance and the four-column grid, then initListener wires the clicks.
 * initListener attaches to the adapter that initData creates, so that order is required. Tapping a
 * gift reports its position to the OnClickGiftListener. The back and recharge buttons call onHidde
 * and close the dialog, and recharge first opens RechargeActivity.
 */
package com.ay.shakemountain.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.model.bean.VideoGiftBean;
import com.ay.shakemountain.ui.mine.activity.RechargeActivity;
import com.ay.shakemountain.utils.DisplayUtil;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.RecyclerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Objects;

public class GiftDialog extends Dialog {

    private RecyclerView rvGift;
    private RelativeLayout ivBack;
    private OnClickGiftListener onClickGiftListener;
    /**
     * Used for image loading, dp conversion and starting RechargeActivity.
     */
    private Activity mContext;
    private VideoGiftBean videoGiftBean;
    private BaseQuickAdapter adapter;
    private Button tvBtn;
    private TextView tvCoin;



    public GiftDialog(Activity context, int themeResId, VideoGiftBean videoGiftBean) {
        super(context, themeResId);
        this.mContext = context;
        this.videoGiftBean = videoGiftBean;
    }

    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_dialog);

        // Stretches the dialog window to fill the screen. requireNonNull throws if the dialog has
        // no window.
        Objects.requireNonNull(getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        ivBack = findViewById(R.id.iv_back);
        rvGift = findViewById(R.id.rv_gift);
        tvCoin = findViewById(R.id.tv_coin);
        tvBtn = findViewById(R.id.tv_btn);
        initData();
        initListener();

    }

    public void initData() {
        tvCoin.setText(videoGiftBean.getData().getBalance_gold());
        // With more than 8 gifts (over two rows of four) the grid gets a fixed 430dp height. With
        // 8 or fewer, or a null list, the layout's own height is kept.
        if (videoGiftBean.getData().getList()!=null&&videoGiftBean.getData().getList().size() > 8) {
            ViewGroup.LayoutParams layoutParams = rvGift.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(mContext, 430);
        }
        adapter = new BaseQuickAdapter<VideoGiftBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_gift_dialog,
                videoGiftBean.getData().getList()) {
            @Override
            protected void convert(BaseViewHolder helper, VideoGiftBean.DataBean.ListBean item) {
                GlideUtil.loadImg(mContext, (ImageView) helper.getView(R.id.iv_gift), item.getImg());
                // Shows the owned count with a prefix, e.g. 3 becomes "x3".
                helper.setText(R.id.tv_number, "x" + item.getHad_number());
                helper.setText(R.id.gift_name, item.getName());
                helper.setText(R.id.gift_money, item.getGold() + "金币");
            }
        };
        rvGift.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvGift.addItemDecoration(new RecyclerItemDecoration(15, 4));
        rvGift.setAdapter(adapter);

    }


    private void initListener() {
        ivBack.setOnClickListener(v -> {
            if (onClickGiftListener != null)
                onClickGiftListener.onHidde();
            // cancel also fires any OnCancelListener set on the dialog, which dismiss alone does
            // not.
            GiftDialog.this.cancel();
            GiftDialog.this.dismiss();
        });
        tvBtn.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RechargeActivity.class);
            // Reads the balance from the bean given at construction. setNewData does not replace
            // that field, so this is always the original balance.
            intent.putExtra("gold", videoGiftBean.getData().getBalance_gold());
            mContext.startActivity(intent);
            if (onClickGiftListener != null)
                onClickGiftListener.onHidde();
            GiftDialog.this.dismiss();
        });

        // position is the gift's index in the adapter's current list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (onClickGiftListener != null)
                onClickGiftListener.onClick(position);
        });
    }

    public void setOnClickGiftListener(OnClickGiftListener onClickGiftListener) {
        this.onClickGiftListener = onClickGiftListener;
    }

    /**
     * Only valid after onCreate, since tvCoin and adapter are set there. The videoGiftBean field
     * is left unchanged.
     */
    public void setNewData(VideoGiftBean videoGiftBean) {
        tvCoin.setText(videoGiftBean.getData().getBalance_gold());
        adapter.setNewData(videoGiftBean.getData().getList());
    }

    /**
     * Callbacks to the host. onClick gets the tapped gift's position, and onHidde runs just before
     * the back or recharge button closes the dialog.
     */
    public interface OnClickGiftListener {
        void onClick(int position);

        void onHidde();
    }



}
