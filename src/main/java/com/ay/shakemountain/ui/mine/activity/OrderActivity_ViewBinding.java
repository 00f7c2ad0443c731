/*
 * Connects an OrderActivity to its layout. The constructor looks up seven views by id, assigns
 * them to the activity's fields, and sends clicks on the pay button and the exit area to the
 * activity's onViewClicked(View). The two clickable views are also kept in fields of this object
 * so that unbind can detach their listeners later. Lookups run against the given root view, so the
 * activity's content must already be inflated. unbind may run only once; a second call throws.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View view7f09020c;

  private View view7f090111;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Searches the whole window, so the activity's layout has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    View view;
    target.gold = Utils.findRequiredViewAsType(source, R.id.gold, "field 'gold'", TextView.class);
    target.rmbNum = Utils.findRequiredViewAsType(source, R.id.rmb_num, "field 'rmbNum'", TextView.class);
    target.wxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'wxPay'", RadioButton.class);
    target.zfbPay = Utils.findRequiredViewAsType(source, R.id.zfb_pay, "field 'zfbPay'", RadioButton.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // The description string is only used in the error thrown when the id is absent from the
    // layout. The view is fetched untyped first so the same instance can be cast to Button for the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'onViewClicked'");
    target.payButton = Utils.castView(view, R.id.pay_button, "field 'payButton'", Button.class);
    view7f09020c = view;
    // Both listeners pass the clicked view through, which lets onViewClicked branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", RelativeLayout.class);
    view7f090111 = view;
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
    OrderActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gold = null;
    target.rmbNum = null;
    target.wxPay = null;
    target.zfbPay = null;
    target.money = null;
    target.payButton = null;
    target.exit = null;

    // Listeners are removed through the views stored in this object, because the activity's fields
    // have just been cleared.
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
