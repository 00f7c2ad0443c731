/*
 * Shows gift notices as rows inside a LinearLayout. One shared instance is configured with
 * setLayoutWithTag, then showGiftView either slides in a new row or bumps the count on the row
 * already tagged for that gift. Each row stores its last-update time in the tag of its name
 * TextView and its count in the tag of its count TextView. clearGift starts a timer that slides
 * out stale rows, and cancle stops that timer, so it needs clearGift to have run first. Rows that
 * detach are kept in giftViewCollection and reused.
 */
package com.ay.shakemountain.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 礼物的开启与销毁
 */
public class GiftUtil {
    /**
     * Created by the first getInstance call. All callers share its fields, so each
     * setLayoutWithTag call replaces the previous gift's settings.
     */
    private static GiftUtil giftUtil;

    private LinearLayout layout;

    private TranslateAnimation inAnim;
    private TranslateAnimation outAnim;
    private NumAnim giftNumAnim;

    private String tag;
    private Activity context;
    private String resid;
    private String giftName;
    private boolean isAnchor;
    private Timer timer;
    /**
     * Holds detached row views waiting to be reused. A row's detach listener adds it here, and
     * addGiftView takes rows back out.
     */
    private List<View> giftViewCollection = new ArrayList<>();

    private GiftUtil() {

    }


    public static GiftUtil getInstance() {
        if (giftUtil == null) {
            giftUtil = new GiftUtil();
        }
        return giftUtil;
    }

    /**
     * Must run before showGiftView, because that method needs the layout, context, animations and
     * gift details stored here.
     */
    public GiftUtil setLayoutWithTag(LinearLayout layout, String tag, Activity context, String resid, String giftName, boolean isAnchor) {
        this.layout = layout;
        this.tag = tag;
        this.context = context;
        this.resid = resid;
        this.giftName = giftName;
        this.isAnchor = isAnchor;
        initAnim();
        if (giftViewCollection.size()!=0){
            // Any pooled rows are dropped, so the next new row is inflated fresh.
            giftViewCollection.clear();
        }
        return this;
    }

    private void initAnim() {
        inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
        outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_out);
        giftNumAnim = new NumAnim();
    }


    public GiftUtil showGiftView(){
        // A row with the same tag means the same gift again, so the count goes up instead of a
        // second row appearing.
        View giftView = layout.findViewWithTag(tag);
        if (giftView == null) {
            // With more than two rows, the older of the first two is slid out, judged by
            // timestamp. For example, 1000 and 1200 give child0Time < child1Time, so index 0 goes.
            // The new row is added at once while the removal waits for its animation.
            if (layout.getChildCount() > 2) {
                // The cast relies on initViewData having stored a long from
                // System.currentTimeMillis in this tag.
                long child0Time = (long) ((TextView) layout.getChildAt(0).findViewById(R.id.tv_gift_name)).getTag();
                long child1Time = (long) ((TextView) layout.getChildAt(1).findViewById(R.id.tv_gift_name)).getTag();
                if (child0Time > child1Time) {
                    removeGiftView(1);
                } else {
                    removeGiftView(0);
                }
            }
            View view = addGiftView();
            view.setTag(tag);
            TextView tv_gift_num = initViewData(true, view);
            layout.addView(view);
            layout.invalidate();
            view.startAnimation(inAnim);
            // The count animation on the new row starts only after the slide-in ends.
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    giftNumAnim.start(tv_gift_num);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Refreshing the timestamp here keeps clearGift from removing a row that keeps
            // receiving gifts.
            TextView tv_gift_num = initViewData(false, giftView);
            giftNumAnim.start(tv_gift_num);
        }
        return this;
    }


    private void removeGiftView(int index) {
        View child = layout.getChildAt(index);
        // Each row slides out on its own animation, so rows leaving together each get their end.
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.gift_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the row detaches it, which fires the pooling listener that addGiftView
                // attached.
                layout.removeView(child);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The row itself, wherever it then stands, is removed only when the slide-out ends.
        context.runOnUiThread(() -> child.startAnimation(outAnim));
    }


    /**
     * Both branches set the label according to isAnchor, stamp the current time and load the image
     * through GlideUtil. They differ only in the count: a new row starts at 1, and an existing row
     * adds one to the stored count.
     */
    private TextView initViewData(boolean isnew, View giftView) {
        if (isnew){
            TextView tv_gift_name = (TextView) giftView.findViewById(R.id.tv_gift_name);
            if (isAnchor){
                tv_gift_name.setText("您收到了一个"+giftName);
            }else {
                tv_gift_name.setText("你送出了一个"+giftName);
            }
            tv_gift_name.setTag(System.currentTimeMillis());
            TextView tv_gift_num = (TextView) giftView.findViewById(R.id.tv_gift_num);
            ImageView iv_gift = (ImageView) giftView.findViewById(R.id.iv_gift);
            GlideUtil.loadImg(context,iv_gift,resid);
            tv_gift_num.setText("x1");
            tv_gift_num.setTag(1);
            return tv_gift_num;
        }else {
            TextView tv_gift_name = (TextView) giftView.findViewById(R.id.tv_gift_name);
            if (isAnchor){
                tv_gift_name.setText("您收到了一个"+giftName);
            }else {
                tv_gift_name.setText("你送出了一个"+giftName);
            }
            tv_gift_name.setTag(System.currentTimeMillis());
            TextView tv_gift_num = (TextView) giftView.findViewById(R.id.tv_gift_num);
            ImageView iv_gift = (ImageView) giftView.findViewById(R.id.iv_gift);
            GlideUtil.loadImg(context,iv_gift,resid);
            // If the tag holds 3, the text becomes "x4" and the next line stores 4.
            tv_gift_num.setText("x"+(((int)tv_gift_num.getTag())+1));
            tv_gift_num.setTag(((int)tv_gift_num.getTag())+1);
            return tv_gift_num;
        }
    }

    /**
     * Inflates a row when the pool is empty, giving it a 10 px top margin and a listener that
     * returns it to the pool on detach. Otherwise it reuses the first pooled row, which keeps that
     * listener.
     */
    private View addGiftView() {
        View view=null;
        if (giftViewCollection.size() == 0){
            view= LayoutInflater.from(context).inflate(R.layout.gift_item_layout, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 10;
            view.setLayoutParams(layoutParams);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {

                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    giftViewCollection.add(view);
                }
            });
        }else {
            // A reused row still carries its old tags. showGiftView resets the gift tag, and
            // initViewData rewrites the texts, count and timestamp.
            view = giftViewCollection.get(0);
            giftViewCollection.remove(view);
        }
        return view;
    }

    public GiftUtil clearGift(LinearLayout layout) {
        // Every 1500 ms, starting at once, removes the first row whose timestamp is at least 1500
        // ms old; at most one row goes per tick. The rows are read on the UI thread, which adds
        // and removes them.
        TimerTask task = new TimerTask() {
            public void run() {
                layout.post(() -> {
                    int childCount = layout.getChildCount();
                    for (int i = 0;i<childCount;i++){
                        TextView tv_gift_name = (TextView) layout.getChildAt(i).findViewById(R.id.tv_gift_name);
                        long age = System.currentTimeMillis()-(long)tv_gift_name.getTag();
                        if (age>=1500){
                            removeGiftView(i);
                            return;
                        }
                    }
                });
            }
        };
        // The TimerTask runs on the timer's own thread, which is why the check is posted to the
        // layout. The timer is stored in the field so that cancle can stop it.
        timer = new Timer();
        timer.schedule(task, 0, 1500);
        return this;
    }

    public void cancle() {
        // Throws a NullPointerException if clearGift has not been called since the last cancle,
        // because timer is then null.
        timer.cancel();
        timer = null;
    }
}
