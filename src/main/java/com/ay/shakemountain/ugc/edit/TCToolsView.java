package com.ay.shakemountain.ugc.edit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;

/**
 * The editor's tool bar. Its one tool opens the background-music settings and shows the chosen
 * song's name.
 */
public class TCToolsView extends LinearLayout {

    private final TextView bgmItem;

    public TCToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        bgmItem = new TextView(context);
        bgmItem.setText(R.string.editer_bgm);
        bgmItem.setTextColor(Color.WHITE);
        bgmItem.setGravity(Gravity.CENTER);
        bgmItem.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_media_play, 0, 0);
        addView(bgmItem, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnBGMClickListener(OnClickListener listener) {
        bgmItem.setOnClickListener(listener);
    }

    /**
     * Shows the song under the tool, or "未选择背景音乐" when there is none.
     */
    public void setBGMName(String name) {
        if (name == null || name.isEmpty()) {
            bgmItem.setText(R.string.editer_bgm_none);
        } else {
            bgmItem.setText(getResources().getString(R.string.editer_bgm) + "：" + name);
        }
    }
}
