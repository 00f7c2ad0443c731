/*
 * Connects FanActivity's annotated fields and its exit click to views found in a layout, and
 * undoes that in unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up fan_recycle, null_img and swipe_refresh as their declared
 * types, and a missing or mistyped view fails there. unbind may run at most once.
 */
package com.ay.shakemountain.ui.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class FanActivity_ViewBinding implements Unbinder {
  private FanActivity target;

  /**
   * Kept so unbind can remove the click listener from the exit view.
   */
  private View viewExit;

  @UiThread
  public FanActivity_ViewBinding(FanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanActivity_ViewBinding(final FanActivity target, View source) {
    this.target = target;

    View view;
    target.fanRecycle = Utils.findRequiredViewAsType(source, R.id.fan_recycle, "field 'fanRecycle'", RecyclerView.class);
    target.nullImg = Utils.findRequiredViewAsType(source, R.id.null_img, "field 'nullImg'", TextView.class);
    // The swipe layout must be bound before initData, which attaches the refresh listener to it.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    viewExit = view;
    // Quick repeated taps on exit are collapsed, so finish runs once per burst.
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
    FanActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanRecycle = null;
    target.nullImg = null;
    target.swipeRefresh = null;

    // The listener is detached because it holds the activity through target.
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
