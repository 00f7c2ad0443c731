/*
 * Builds a full-width dialog pinned to the bottom from view_actionsheet, with one inflated
 * TextView row added to its content layout per addSheetItem call. builder() must run first,
 * because it creates both the dialog and the content layout that every other method dereferences.
 * Row indexes come from the child count at insertion time, so they follow the order of the calls,
 * starting at 1.
 */
package com.ay.shakemountain.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;

/**
 * Bottom sheet built by chaining: builder(), the options, one addSheetItem per row, then show().
 * A tapped row closes the sheet and reports its 1-based index; "取消" only closes it.
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    /**
     * Holds only the rows added by addSheetItem; its child count fixes each new row's index.
     */
    private LinearLayout lLayoutContent;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        lLayoutContent = view.findViewById(R.id.lLayout_content);
        // The lambda reads dialog when tapped, so it works even though dialog is assigned just
        // below.
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the layout's own background is drawn, not
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Applied after setContentView so the window spans the screen width and wraps the
            // sheet's height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // Rows already present plus one: the first call gives 1, the third gives 3.
        final int index = lLayoutContent.getChildCount() + 1;
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_actionsheet, lLayoutContent, false);
        textView.setText(strItem);
        // parseColor takes the enum's hex string; for example, Blue yields #037BFF.
        textView.setTextColor(Color.parseColor(color.getName()));
        textView.setOnClickListener(v -> {
            // The sheet closes before the listener runs, and a null listener only closes it.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(index);
            }
        });
        lLayoutContent.addView(textView);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * The name field holds a hex color string for parseColor, not the constant's name.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
