/*
 * Binds BrokerFragment's RecyclerView and empty-state TextView from the fragment's root view, and
 * nulls them again on unbind. Both lookups are required, so a missing or wrongly typed view fails
 * at bind time.
 */
package com.ay.shakemountain.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class BrokerFragment_ViewBinding implements Unbinder {
  private BrokerFragment target;

  public BrokerFragment_ViewBinding(BrokerFragment target, View source) {
    this.target = target;

    target.mRcy = Utils.findRequiredViewAsType(source, R.id.shake_recycle, "field 'mRcy'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  public void unbind() {
    BrokerFragment target = this.target;
    // A second unbind throws, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcy = null;
    target.tvNull = null;
  }
}
