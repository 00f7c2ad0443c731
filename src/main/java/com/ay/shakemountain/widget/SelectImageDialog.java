/*
 * A full-width dialog anchored to the screen bottom that offers taking a photo, picking from the
 * album, or cancelling. Each of the three rows uses this dialog as its click listener. onClick
 * closes the dialog, then maps the clicked id to one ItemClickListener method, and does nothing
 * more when no listener has been set.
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
 * Bottom chooser between taking a photo and picking one from the album. Every choice closes the dialog first.
 */
public class SelectImageDialog extends Dialog implements View.OnClickListener {

    private ItemClickListener itemClickListener;

    public SelectImageDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_image);
        // The window may be null, so placement is applied only when it exists. The width matches
        // the parent and the height wraps the content, so the rows sit as a strip along the
        // bottom.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_takephoto).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first on every tap, cancel included, so the callback runs with the
        // dialog already gone.
        dismiss();
        // The listener is set after show(), so it is read here, at click time.
        if (itemClickListener == null) return;
        switch (v.getId()) {
            case R.id.tv_takephoto:
                itemClickListener.takephoto();
                break;
            case R.id.tv_album:
                itemClickListener.album();
                break;
            // Only three views are registered here, so this branch handles tv_cancel.
            default:
                itemClickListener.cancel();
                break;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The methods are declared in a different order from the rows; callers must implement all
     * three.
     */
    public interface ItemClickListener {
        void cancel();

        void takephoto();

        void album();
    }
}
