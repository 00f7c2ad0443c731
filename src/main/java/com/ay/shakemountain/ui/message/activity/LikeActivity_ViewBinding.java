/*
 * Connects LikeActivity's annotated fields and its exit click to views found in a layout, and
 * undoes that in unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor fails if fan_recycle, null_img or exit is missing or has the wrong
 * type. unbind clears everything and throws if called a second time.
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

public class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View viewExit;

  @UiThread
  public LikeActivity_ViewBinding(LikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeActivity_ViewBinding(final LikeActivity target, View source) {
    this.target = target;

    View view;
    target.fanRecycle = Utils.findRequiredViewAsType(source, R.id.fan_recycle, "field 'fanRecycle'", RecyclerView.class);
    target.nullImg = Utils.findRequiredViewAsType(source, R.id.null_img, "field 'nullImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    viewExit = view;
    // Rapid repeated taps are collapsed into one call to onViewClicked.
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
    LikeActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanRecycle = null;
    target.nullImg = null;

    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
