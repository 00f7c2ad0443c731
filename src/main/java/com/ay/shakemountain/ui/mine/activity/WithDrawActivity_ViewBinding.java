/*
 * Connects WithDrawActivity's annotated fields and its onViewClicked handler to the views of its
 * layout. The constructor looks up each id under source and assigns the typed view to the
 * activity's field. For the four clickable ids it also installs a debouncing listener that
 * forwards to onViewClicked, and keeps those views here. unbind later uses them to detach the
 * listeners, clears every field, and may run only once.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as its already-cleared marker.
   */
  private WithDrawActivity target;

  private View exitClickView;

  private View withdraRuleClickView;

  private View withdrawClickView;

  private View confirmButtonClickView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent. A
    // layout missing any of the four clickable ids therefore fails at bind time rather than on
    // first use.
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", RelativeLayout.class);
    exitClickView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap is not passed to
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdra_rule, "field 'withdraRule' and method 'onViewClicked'");
    target.withdraRule = Utils.castView(view, R.id.withdra_rule, "field 'withdraRule'", TextView.class);
    withdraRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have fields but no click handler, so only the typed lookup is needed.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.bankcardName = Utils.findRequiredViewAsType(source, R.id.bankcard_name, "field 'bankcardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", RelativeLayout.class);
    withdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.widthdrawRecycler = Utils.findRequiredViewAsType(source, R.id.widthdraw_recycler, "field 'widthdrawRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", Button.class);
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
    WithDrawActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them sees null.
    target.exit = null;
    target.withdraRule = null;
    target.title = null;
    target.textOne = null;
    target.bankcardName = null;
    target.withdraw = null;
    target.add = null;
    target.widthdrawRecycler = null;
    target.confirmButton = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // callbacks.
    exitClickView.setOnClickListener(null);
    exitClickView = null;
    withdraRuleClickView.setOnClickListener(null);
    withdraRuleClickView = null;
    withdrawClickView.setOnClickListener(null);
    withdrawClickView = null;
    confirmButtonClickView.setOnClickListener(null);
    confirmButtonClickView = null;
  }
}
