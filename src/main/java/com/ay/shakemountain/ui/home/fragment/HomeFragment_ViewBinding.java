/*
 * Connects a HomeFragment to the views inside a given root view. Three image views are stored in
 * the fragment's fields and get click listeners that call the fragment's onViewClicked. A
 * recycler, a swipe-refresh layout and a text view are assigned without listeners. The constructor
 * does all of the binding. unbind reverses it and works once only, because the first call nulls
 * target and any later call throws IllegalStateException.
 */
package com.ay.shakemountain.ui.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Its null value is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Held here as well as in the fragment, so unbind can still detach the listener after it has
   * nulled the fragment's own field.
   */
  private View shoppingView;

  private View oneToOneView;

  private View serachView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that is thrown when the id is missing from
    // source. It names both the field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.shopping, "field 'shopping' and method 'onViewClicked'");
    target.shopping = Utils.castView(view, R.id.shopping, "field 'shopping'", ImageView.class);
    shoppingView = view;
    // All three clickable views share one handler, onViewClicked. It receives the clicked view, so
    // it can tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_to_one, "field 'oneToOne' and method 'onViewClicked'");
    target.oneToOne = Utils.castView(view, R.id.one_to_one, "field 'oneToOne'", ImageView.class);
    oneToOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serach, "field 'serach' and method 'onViewClicked'");
    target.serach = Utils.castView(view, R.id.serach, "field 'serach'", ImageView.class);
    serachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are required and type-checked, but they get no listeners. That is why no
    // view references are kept for them.
    target.homeRecycle = Utils.findRequiredViewAsType(source, R.id.home_recycle, "field 'homeRecycle'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.nullImg = Utils.findRequiredViewAsType(source, R.id.null_img, "field 'nullImg'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its bound fields can still be
    // cleared below.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopping = null;
    target.oneToOne = null;
    target.serach = null;
    target.homeRecycle = null;
    target.swipeRefresh = null;
    target.nullImg = null;

    // Each listener is removed before the reference is dropped. Otherwise the view would keep
    // pointing at the anonymous listener, and that listener holds the fragment.
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    oneToOneView.setOnClickListener(null);
    oneToOneView = null;
    serachView.setOnClickListener(null);
    serachView = null;
  }
}
