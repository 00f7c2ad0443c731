/*
 * Binds BrokerActivity's four view fields and its back-button click to the layout's views, and
 * releases them again in unbind.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;
import com.ay.shakemountain.widget.SecurityCodeView;

public class BrokerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  private BrokerActivity target;

  private View rlBackView;

  public BrokerActivity_ViewBinding(BrokerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrokerActivity_ViewBinding(final BrokerActivity target, View source) {
    this.target = target;

    View view;
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.tvBroker = Utils.findRequiredViewAsType(source, R.id.tv_broker, "field 'tvBroker'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // tv_incode must be a SecurityCodeView in the layout, or this lookup throws an exception
    // naming the field.
    target.tvIncode = Utils.findRequiredViewAsType(source, R.id.tv_incode, "field 'tvIncode'", SecurityCodeView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no View argument, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BrokerActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.tvBroker = null;
    target.tvUserName = null;
    target.tvIncode = null;

    // Removing the listener drops its reference to the activity along with the view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
