/*
 * Connects IntegralActivity to its layout. It looks up four views by id into the activity's fields
 * and attaches click listeners to four more, and each listener calls onViewClicked with the
 * clicked view. Each clickable view is kept in a field so unbind can detach its listener and clear
 * every reference again.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View exitView;

  private View rechargeButtonView;

  private View withdrawButtonView;

  private View mybankcardView;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or holds another view type, so the layout
    // must contain each of these views.
    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", TextView.class);
    target.withdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'withdrawMoney'", TextView.class);
    target.mineTablayoutWorksLike = Utils.findRequiredViewAsType(source, R.id.mine_tablayout_works_like, "field 'mineTablayoutWorksLike'", TabLayout.class);
    target.mineViewpager = Utils.findRequiredViewAsType(source, R.id.mine_viewpager, "field 'mineViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_button, "method 'onViewClicked'");
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_button, "method 'onViewClicked'");
    withdrawButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mybankcard, "method 'onViewClicked'");
    mybankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // unbind may run only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeMoney = null;
    target.withdrawMoney = null;
    target.mineTablayoutWorksLike = null;
    target.mineViewpager = null;

    // Removing the listeners means the views no longer reference the activity after unbind.
    exitView.setOnClickListener(null);
    exitView = null;
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
    mybankcardView.setOnClickListener(null);
    mybankcardView = null;
  }
}
