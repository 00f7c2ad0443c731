package com.ay.shakemountain.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ay.shakemountain.R;
import com.ay.shakemountain.utils.UserInfo;

/**
 * First-launch consent dialog: "不同意" and "同意" close it and report to the caller (which closes
 * the app or goes on). Back and outside touches do not dismiss it. Agreeing is remembered, so it
 * shows only until the user agrees.
 */
public class WindoDialog extends Dialog {

    private ItemClickListener itemClickListener;

    public WindoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_windo);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The listener is read at click time, because the caller sets it after show().
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.disagree();
            }
        });
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            UserInfo.getInstance().setFirstOpen(false);
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.agree();
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void disagree();

        void agree();
    }
}
