/*
 * Wires a PopularizeActivity to its views. The constructor assigns the exit area, the tab layout
 * and the view pager to the activity's fields, and sends clicks on the exit area to the activity's
 * no-argument onViewClicked. The exit view is also kept here so that unbind can remove its
 * listener. unbind clears the activity's fields and throws if it runs a second time.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class PopularizeActivity_ViewBinding implements Unbinder {
  private PopularizeActivity target;

  private View exitView;

  @UiThread
  public PopularizeActivity_ViewBinding(PopularizeActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularizeActivity_ViewBinding(PopularizeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", RelativeLayout.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view argument, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
    target.shoppingTablayout = Utils.findRequiredViewAsType(source, R.id.shopping_tablayout, "field 'shoppingTablayout'", TabLayout.class);
    target.mineViewpager = Utils.findRequiredViewAsType(source, R.id.mine_viewpager, "field 'mineViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.exit = null;
    target.shoppingTablayout = null;
    target.mineViewpager = null;

    exitView.setOnClickListener(null);
    exitView = null;
  }
}
