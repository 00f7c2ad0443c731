/*
 * Binds DsCoinFragment's empty-state text, RecyclerView and SwipeRefreshLayout from the fragment's
 * root view, and nulls them again on unbind. Each lookup is required, so a missing or wrongly
 * typed view in the layout fails as soon as the binding is built.
 */
package com.ay.shakemountain.ui.mine.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class DsCoinFragment_ViewBinding implements Unbinder {
  private DsCoinFragment target;

  public DsCoinFragment_ViewBinding(DsCoinFragment target, View source) {
    this.target = target;

    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.shakeRecycle = Utils.findRequiredViewAsType(source, R.id.shake_recycle, "field 'shakeRecycle'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DsCoinFragment target = this.target;
    // A repeated unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNull = null;
    target.shakeRecycle = null;
    target.swipeRefresh = null;
  }
}
