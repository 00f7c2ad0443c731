/*
 * Connects a BuyVipActivity to its views. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also attaches a debounced click listener to the back and
 * pay views, and both listeners call the activity's onViewClicked. Those two views are also kept
 * in this object so unbind can detach their listeners. Binding needs the activity's layout in
 * place, since every lookup is required. unbind may run only once; a second call throws.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private BuyVipActivity target;

  /**
   * Kept only so unbind can remove the listener set on the rl_back view.
   */
  private View view2131296869;

  /**
   * Kept only so unbind can remove the listener set on the pay_button view.
   */
  private View view2131296780;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userShakeid = Utils.findRequiredViewAsType(source, R.id.user_shakeid, "field 'userShakeid'", TextView.class);
    target.wxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'wxPay'", RadioButton.class);
    target.zfbPay = Utils.findRequiredViewAsType(source, R.id.zfb_pay, "field 'zfbPay'", RadioButton.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.rbElementary = Utils.findRequiredViewAsType(source, R.id.rb_elementary, "field 'rbElementary'", RadioButton.class);
    target.elementaryMoney = Utils.findRequiredViewAsType(source, R.id.elementary_money, "field 'elementaryMoney'", TextView.class);
    target.rbIntermediate = Utils.findRequiredViewAsType(source, R.id.rb_intermediate, "field 'rbIntermediate'", RadioButton.class);
    target.intermediateMoney = Utils.findRequiredViewAsType(source, R.id.intermediate_money, "field 'intermediateMoney'", TextView.class);
    target.rbAdvanced = Utils.findRequiredViewAsType(source, R.id.rb_advanced, "field 'rbAdvanced'", RadioButton.class);
    target.advancedMoney = Utils.findRequiredViewAsType(source, R.id.advanced_money, "field 'advancedMoney'", TextView.class);
    target.tvVipElementary = Utils.findRequiredViewAsType(source, R.id.tv_vip_elementary, "field 'tvVipElementary'", TextView.class);
    target.tvElementaryTime = Utils.findRequiredViewAsType(source, R.id.tv_elementary_time, "field 'tvElementaryTime'", TextView.class);
    target.tvVipIntermediate = Utils.findRequiredViewAsType(source, R.id.tv_vip_intermediate, "field 'tvVipIntermediate'", TextView.class);
    target.tvIntermediateTime = Utils.findRequiredViewAsType(source, R.id.tv_intermediate_time, "field 'tvIntermediateTime'", TextView.class);
    target.tvVipAdvanced = Utils.findRequiredViewAsType(source, R.id.tv_vip_advanced, "field 'tvVipAdvanced'", TextView.class);
    target.tvAdvancedTime = Utils.findRequiredViewAsType(source, R.id.tv_advanced_time, "field 'tvAdvancedTime'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    // One listener method serves both clickable views, so onViewClicked gets the clicked view and
    // must tell them apart itself, for example by its id.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131296869 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted by the
    // previous click has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_button, "method 'onViewClicked'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared first while the activity's fields are still
    // reset through the copy.
    BuyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to views after unbind.
    target.userImg = null;
    target.userName = null;
    target.userShakeid = null;
    target.wxPay = null;
    target.zfbPay = null;
    target.payMoney = null;
    target.rbElementary = null;
    target.elementaryMoney = null;
    target.rbIntermediate = null;
    target.intermediateMoney = null;
    target.rbAdvanced = null;
    target.advancedMoney = null;
    target.tvVipElementary = null;
    target.tvElementaryTime = null;
    target.tvVipIntermediate = null;
    target.tvIntermediateTime = null;
    target.tvVipAdvanced = null;
    target.tvAdvancedTime = null;
    target.userType = null;

    // The anonymous listeners capture target, so they are removed from the views before the
    // references are dropped; otherwise the views would keep the activity reachable.
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}
