/*
 * Connects a RealDataActivity's fields to views in its layout and routes taps on the buy button
 * and the exit area to the activity's onViewClicked. The constructor looks up each view by
 * resource id and stores it in the matching activity field. It also keeps the two clickable views
 * so that unbind can detach their listeners later. Calling unbind clears every field and listener,
 * and a second call throws because target is already null.
 */
package com.ay.shakemountain.ui.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class RealDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RealDataActivity target;

  private View buyClickedView;

  private View exitClickedView;

  public RealDataActivity_ViewBinding(RealDataActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can be matched.
    this(target, target.getWindow().getDecorView());
  }

  public RealDataActivity_ViewBinding(final RealDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view has a different type.
    target.realImg = Utils.findRequiredViewAsType(source, R.id.real_img, "field 'realImg'", ViewPager.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.shipping = Utils.findRequiredViewAsType(source, R.id.shipping, "field 'shipping'", TextView.class);
    target.realNum = Utils.findRequiredViewAsType(source, R.id.real_num, "field 'realNum'", TextView.class);
    target.addHtml = Utils.findRequiredViewAsType(source, R.id.add_html, "field 'addHtml'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", Button.class);
    buyClickedView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap on buy reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Buy and exit share onViewClicked, and the activity tells them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", RelativeLayout.class);
    exitClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RealDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realImg = null;
    target.desc = null;
    target.realPrice = null;
    target.shipping = null;
    target.realNum = null;
    target.addHtml = null;
    target.buy = null;
    target.exit = null;

    // Listeners are removed before the references are dropped, so a later tap cannot call into an
    // activity whose fields are already null.
    buyClickedView.setOnClickListener(null);
    buyClickedView = null;
    exitClickedView.setOnClickListener(null);
    exitClickedView = null;
  }
}
