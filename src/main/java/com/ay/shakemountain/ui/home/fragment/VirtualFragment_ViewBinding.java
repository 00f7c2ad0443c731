/*
 * Assigns VirtualFragment's recycler, empty-state text and swipe-refresh fields from views in
 * source by id, and clears them on unbind. The first unbind nulls target, so calling it again
 * throws IllegalStateException.
 */
package com.ay.shakemountain.ui.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class VirtualFragment_ViewBinding implements Unbinder {
  private VirtualFragment target;

  public VirtualFragment_ViewBinding(VirtualFragment target, View source) {
    this.target = target;

    // Fails with the description string if the id is absent or the view has a different type.
    target.shakeRecycle = Utils.findRequiredViewAsType(source, R.id.shake_recycle, "field 'shakeRecycle'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VirtualFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shakeRecycle = null;
    target.tvNull = null;
    target.swipeRefresh = null;
  }
}
