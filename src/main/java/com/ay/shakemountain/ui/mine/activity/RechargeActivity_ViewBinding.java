/*
 * Attaches a RechargeActivity to its layout. The constructor assigns five views to the activity's
 * fields and sends clicks on the recharge button and the exit area to onViewClicked(View), which
 * branches on the view id. The two clickable views are also held here so that unbind can remove
 * their listeners before dropping them. unbind clears every bound field on the activity and
 * rejects a second call with an IllegalStateException.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view7f090240;

  private View view7f090111;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.remaingoldcoins = Utils.findRequiredViewAsType(source, R.id.remaingoldcoins, "field 'remaingoldcoins'", TextView.class);
    target.rmbNum = Utils.findRequiredViewAsType(source, R.id.rmb_num, "field 'rmbNum'", TextView.class);
    target.rechargeRcy = Utils.findRequiredViewAsType(source, R.id.recharge_rcy, "field 'rechargeRcy'", RecyclerView.class);
    // Fetched as a plain View first so the same instance can be cast to Button for the field and
    // kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.recharge_button, "field 'rechargeButton' and method 'onViewClicked'");
    target.rechargeButton = Utils.castView(view, R.id.recharge_button, "field 'rechargeButton'", Button.class);
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", RelativeLayout.class);
    view7f090111 = view;
    // Both clickable views share the one handler, which tells them apart by the id of the view
    // passed in.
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
    RechargeActivity target = this.target;
    // Nulling target first makes any later unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remaingoldcoins = null;
    target.rmbNum = null;
    target.rechargeRcy = null;
    target.rechargeButton = null;
    target.exit = null;

    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
