package com.ay.shakemountain.ui.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

/**
 * Finds the views of MessageIMDataActivity by id, stores them in its fields, and routes clicks on
 * the exit view to onViewClicked; unbind undoes both. The one-argument constructor searches the
 * window's decor view, so the content layout must already be set. findRequiredViewAsType throws
 * when an id is missing or a view has a different type.
 */
public class MessageIMDataActivity_ViewBinding implements Unbinder {
  private MessageIMDataActivity target;

  /**
   * Kept so unbind can detach the click listener from the exit view.
   */
  private View viewExit;

  @UiThread
  public MessageIMDataActivity_ViewBinding(MessageIMDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageIMDataActivity_ViewBinding(final MessageIMDataActivity target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.sendRelative = Utils.findRequiredViewAsType(source, R.id.send_relative, "field 'sendRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    viewExit = view;
    // The debouncing listener drops clicks that follow too closely after one already handled, so
    // finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageIMDataActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views after unbinding.
    target.username = null;
    target.commentRecycler = null;
    target.etComment = null;
    target.send = null;
    target.swipeRefresh = null;
    target.sendRelative = null;

    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
