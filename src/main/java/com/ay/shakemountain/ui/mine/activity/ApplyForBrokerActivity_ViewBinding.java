/*
 * Connects ApplyForBrokerActivity's annotated view fields and its click handler to the views of
 * its layout, and later disconnects them. The one-argument constructor uses the window's decor
 * view as the search root, and the two-argument one looks up each view by id. The three clickable
 * views all route to onViewClicked with the clicked view, which the activity tells apart by id.
 * unbind reverses every step and may be called only once.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class ApplyForBrokerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ApplyForBrokerActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View rlBackView;

  private View tvUpgradeView;

  private View payButtonView;

  public ApplyForBrokerActivity_ViewBinding(ApplyForBrokerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyForBrokerActivity_ViewBinding(final ApplyForBrokerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so layout and field types must stay in step.
    target.wxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'wxPay'", RadioButton.class);
    target.zfbPay = Utils.findRequiredViewAsType(source, R.id.zfb_pay, "field 'zfbPay'", RadioButton.class);
    target.gongji = Utils.findRequiredViewAsType(source, R.id.gongji, "field 'gongji'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.etIncode = Utils.findRequiredViewAsType(source, R.id.et_incode, "field 'etIncode'", EditText.class);
    target.relativelayoutWx = Utils.findRequiredViewAsType(source, R.id.relativelayout_wx, "field 'relativelayoutWx'", RelativeLayout.class);
    target.relativelayoutZfb = Utils.findRequiredViewAsType(source, R.id.relativelayout_zfb, "field 'relativelayoutZfb'", RelativeLayout.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.brokerMoney = Utils.findRequiredViewAsType(source, R.id.broker_money, "field 'brokerMoney'", TextView.class);
    target.tvNotescontact = Utils.findRequiredViewAsType(source, R.id.tv_notescontact, "field 'tvNotescontact'", TextView.class);
    // Only a plain View is needed here because just a click listener is attached; the debouncing
    // listener ignores a click that follows the previous one too quickly.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'onViewClicked'");
    tvUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_button, "method 'onViewClicked'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyForBrokerActivity target = this.target;
    // A second call throws, since the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and removing the listeners, which hold target, keeps the released views
    // and this object from holding on to the activity.
    target.wxPay = null;
    target.zfbPay = null;
    target.gongji = null;
    target.payMoney = null;
    target.etIncode = null;
    target.relativelayoutWx = null;
    target.relativelayoutZfb = null;
    target.rlPay = null;
    target.brokerMoney = null;
    target.tvNotescontact = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvUpgradeView.setOnClickListener(null);
    tvUpgradeView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
