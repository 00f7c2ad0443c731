/*
 * Connects CommentActivity's annotated fields and its exit click to views found in a layout, and
 * undoes that in unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor does the lookups, and a required id that is missing or of the wrong
 * type fails there. unbind clears the fields and the listener and must run at most once.
 */
package com.ay.shakemountain.ui.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View viewExit;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.fanRecycle = Utils.findRequiredViewAsType(source, R.id.fan_recycle, "field 'fanRecycle'", RecyclerView.class);
    target.nullImg = Utils.findRequiredViewAsType(source, R.id.null_img, "field 'nullImg'", TextView.class);
    // No field exists for exit, so the view is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    viewExit = view;
    // The debouncing listener drops clicks that follow too quickly, so one burst of taps finishes
    // the activity once.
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
    CommentActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanRecycle = null;
    target.nullImg = null;

    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
