/*
 * Connects the activity's three view fields and routes clicks on the tv_anchor and exit views to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.ay.shakemountain.ui.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class OneToOneListActivity_ViewBinding implements Unbinder {
  private OneToOneListActivity target;

  private View tvAnchorView;

  private View exitView;

  public OneToOneListActivity_ViewBinding(OneToOneListActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public OneToOneListActivity_ViewBinding(final OneToOneListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.fanRecycle = Utils.findRequiredViewAsType(source, R.id.fan_recycle, "field 'fanRecycle'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_anchor, "method 'onViewClicked'");
    tvAnchorView = view;
    // A debouncing listener ignores a click that comes right after another click it has accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OneToOneListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanRecycle = null;
    target.swipeRefresh = null;
    target.tvNull = null;

    tvAnchorView.setOnClickListener(null);
    tvAnchorView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
