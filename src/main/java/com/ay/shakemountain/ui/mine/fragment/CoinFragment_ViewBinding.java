/*
 * Binds CoinFragment's empty-state text, RecyclerView and SwipeRefreshLayout from the fragment's
 * root view, and nulls them again on unbind. Each view is required, so a missing id or a wrong
 * view type in the layout fails as soon as binding runs.
 */
package com.ay.shakemountain.ui.mine.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class CoinFragment_ViewBinding implements Unbinder {
  private CoinFragment target;

  public CoinFragment_ViewBinding(CoinFragment target, View source) {
    this.target = target;

    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.shakeRecycle = Utils.findRequiredViewAsType(source, R.id.shake_recycle, "field 'shakeRecycle'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CoinFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNull = null;
    target.shakeRecycle = null;
    target.swipeRefresh = null;
  }
}
