/*
 * Fills ShoppingActivity's tab layout and pager fields from the layout by id and routes taps on
 * the exit view to onViewClicked. unbind clears those fields, detaches the listener and can run
 * only once.
 */
package com.ay.shakemountain.ui.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class ShoppingActivity_ViewBinding implements Unbinder {
  private ShoppingActivity target;

  private View exitView;

  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    View view;
    target.shoppingTablayout = Utils.findRequiredViewAsType(source, R.id.shopping_tablayout, "field 'shoppingTablayout'", TabLayout.class);
    target.mineViewpager = Utils.findRequiredViewAsType(source, R.id.mine_viewpager, "field 'mineViewpager'", ViewPager.class);
    // The exit view has no field on the activity, so its reference is kept in exitView for unbind.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingActivity target = this.target;
    // Nulling target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingTablayout = null;
    target.mineViewpager = null;

    // Detaching the listener stops the view from keeping the activity reachable.
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
