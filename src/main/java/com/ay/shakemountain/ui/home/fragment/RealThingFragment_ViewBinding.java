/*
 * Assigns RealThingFragment's recycler, empty-state text and swipe-refresh fields from views in
 * source by id, and clears them again on unbind. A second unbind throws IllegalStateException,
 * because the first call nulls target.
 */
package com.ay.shakemountain.ui.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class RealThingFragment_ViewBinding implements Unbinder {
  private RealThingFragment target;

  public RealThingFragment_ViewBinding(RealThingFragment target, View source) {
    this.target = target;

    // If a view is missing or has a different type, this call fails with the description string.
    // The field names it uses must match the fields the fragment declares.
    target.shakeRecycle = Utils.findRequiredViewAsType(source, R.id.shake_recycle, "field 'shakeRecycle'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RealThingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shakeRecycle = null;
    target.tvNull = null;
    target.swipeRefresh = null;
  }
}
