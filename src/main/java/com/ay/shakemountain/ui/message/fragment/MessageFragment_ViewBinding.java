/*
 * Connects MessageFragment's layout to its fields. The constructor looks up five views by id in
 * source, checks their types, and assigns them to the fragment. It also attaches click listeners
 * to fan, like and comment that forward to onViewClicked, and keeps those three views so unbind
 * can detach them. unbind clears the fragment's fields and listeners and may run once; a second
 * call throws IllegalStateException.
 */
package com.ay.shakemountain.ui.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    private View fanClickView;
    private View likeClickView;
    private View commentClickView;

    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // findRequiredView fails if the layout lacks the id; the description string names the
        // field and method in that error.
        View fanView = Utils.findRequiredView(source, R.id.fan, "field 'fan' and method 'onViewClicked'");
        target.fan = Utils.castView(fanView, R.id.fan, "field 'fan'", TextView.class);
        fanClickView = fanView;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
        // onViewClicked.
        fanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View likeView = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
        target.like = Utils.castView(likeView, R.id.like, "field 'like'", TextView.class);
        likeClickView = likeView;
        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View commentView = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
        target.comment = Utils.castView(commentView, R.id.comment, "field 'comment'", TextView.class);
        commentClickView = commentView;
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list and the placeholder get no listener, so they need only a typed lookup and are
        // not kept for unbind.
        target.shakeRecycle = Utils.findRequiredViewAsType(source, R.id.shake_recycle, "field 'shakeRecycle'", RecyclerView.class);
        target.nullImg = Utils.findRequiredViewAsType(source, R.id.null_img, "field 'nullImg'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fan = null;
        target.like = null;
        target.comment = null;
        target.shakeRecycle = null;
        target.nullImg = null;

        // Removing the listeners stops the views from holding listeners that reference the
        // fragment after unbind.
        fanClickView.setOnClickListener(null);
        fanClickView = null;
        likeClickView.setOnClickListener(null);
        likeClickView = null;
        commentClickView.setOnClickListener(null);
        commentClickView = null;
    }
}
