/*
 * Attaches WithDrawSuccessActivity's two text fields and its onViewClicked handler to the layout.
 * exit and confirm_button get only click listeners, not fields. They are kept here so unbind can
 * remove those listeners after clearing the fields; a second unbind throws.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class WithDrawSuccessActivity_ViewBinding implements Unbinder {
  private WithDrawSuccessActivity target;

  private View exitClickView;

  private View confirmButtonClickView;

  @UiThread
  public WithDrawSuccessActivity_ViewBinding(WithDrawSuccessActivity target) {
    // Binds against the decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawSuccessActivity_ViewBinding(final WithDrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.widthdrawMoney = Utils.findRequiredViewAsType(source, R.id.widthdraw_money, "field 'widthdrawMoney'", TextView.class);
    target.bankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'bankCardNum'", TextView.class);
    // exit has no field in the activity, so the view is looked up only to receive the forwarding
    // listener. A missing id still throws during binding.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onViewClicked'");
    confirmButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawSuccessActivity target = this.target;
    // target doubles as the bound flag, so it is null only after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widthdrawMoney = null;
    target.bankCardNum = null;

    exitClickView.setOnClickListener(null);
    exitClickView = null;
    confirmButtonClickView.setOnClickListener(null);
    confirmButtonClickView = null;
  }
}
