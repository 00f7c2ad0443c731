/*
 * A dialog pinned to the bottom of the screen at full width, with three tappable rows. All three
 * clicks go through one onClick, which closes the dialog and then calls the matching
 * ItemClickListener method. With no listener set, a tap only closes the dialog.
 */
package com.ay.shakemountain.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ay.shakemountain.R;

/**
 * Bottom chooser between a voice and a video call. Every choice closes the dialog first.
 */
public class SelectBottomDialog extends Dialog implements View.OnClickListener {

    private ItemClickListener itemClickListener;

    public SelectBottomDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_bottom);
        // getWindow can return null, so gravity and size are set only when a window exists.
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the bottom edge and
        // only as tall as its rows.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_phone).setOnClickListener(this);
        findViewById(R.id.tv_video).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means a callback that opens another dialog or screen does
        // not find this one still showing.
        dismiss();
        // The listener is set after show(), so it is read here, at click time.
        if (itemClickListener == null) return;
        switch (v.getId()) {
            case R.id.tv_phone:
                itemClickListener.phone();
                break;
            case R.id.tv_video:
                itemClickListener.video();
                break;
            // Only tv_phone, tv_video and tv_cancel have this listener, so this branch runs for
            // tv_cancel.
            default:
                itemClickListener.cancel();
                break;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void phone();

        void video();

        void cancel();
    }
}
