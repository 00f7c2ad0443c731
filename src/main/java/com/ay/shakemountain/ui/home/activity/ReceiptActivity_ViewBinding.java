/*
 * Binds ReceiptActivity's address list and add-address text view to its layout, and sends taps on
 * the add-address view and the exit view to onViewClicked. The constructor locates views by id.
 * unbind nulls the fields and removes both click listeners, and it throws if called twice.
 */
package com.ay.shakemountain.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class ReceiptActivity_ViewBinding implements Unbinder {
  private ReceiptActivity target;

  private View addReceiptAddressClickedView;

  private View exitClickedView;

  public ReceiptActivity_ViewBinding(ReceiptActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptActivity_ViewBinding(final ReceiptActivity target, View source) {
    this.target = target;

    View view;
    target.receiptRecycle = Utils.findRequiredViewAsType(source, R.id.receipt_recycle, "field 'receiptRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_receipt_address, "field 'addReceiptAddress' and method 'onViewClicked'");
    target.addReceiptAddress = Utils.castView(view, R.id.add_receipt_address, "field 'addReceiptAddress'", TextView.class);
    addReceiptAddressClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The exit view is looked up only for its click, so no activity field holds it;
    // exitClickedView keeps it so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitClickedView = view;
    // The debouncing listener lets only one of several rapid taps through, so finish is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiptRecycle = null;
    target.addReceiptAddress = null;

    addReceiptAddressClickedView.setOnClickListener(null);
    addReceiptAddressClickedView = null;
    exitClickedView.setOnClickListener(null);
    exitClickedView = null;
  }
}
