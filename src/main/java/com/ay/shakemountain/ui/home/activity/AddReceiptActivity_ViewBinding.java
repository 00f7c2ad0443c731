/*
 * Wires AddReceiptActivity's views and clicks. The constructor looks up each field's view in the
 * source hierarchy and assigns it to the activity. It also attaches click listeners to the address
 * row, the save button and the exit view, all of which forward to onViewClicked. unbind reverses
 * this by nulling the activity's fields and detaching those three listeners, and it may run only
 * once per binding.
 */
package com.ay.shakemountain.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class AddReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity. unbind sets it to null, which is how a second call
   * is detected.
   */
  private AddReceiptActivity target;

  /**
   * The three clickable views are kept here because unbind must detach their listeners, even
   * though exit has no field on the activity.
   */
  private View editReceiptAddressView;

  private View buttonSaveView;

  private View exitView;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole window
   * content.
   */
  public AddReceiptActivity_ViewBinding(AddReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddReceiptActivity_ViewBinding(final AddReceiptActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing from the layout, or is of another type, makes this fail at once; the
    // quoted text names the field in the failure message.
    target.receiptName = Utils.findRequiredViewAsType(source, R.id.receipt_name, "field 'receiptName'", EditText.class);
    target.editReceiptName = Utils.findRequiredViewAsType(source, R.id.edit_receipt_name, "field 'editReceiptName'", RelativeLayout.class);
    target.receiptPhone = Utils.findRequiredViewAsType(source, R.id.receipt_phone, "field 'receiptPhone'", EditText.class);
    target.editReceiptPhone = Utils.findRequiredViewAsType(source, R.id.edit_receipt_phone, "field 'editReceiptPhone'", RelativeLayout.class);
    target.receiptAddress = Utils.findRequiredViewAsType(source, R.id.receipt_address, "field 'receiptAddress'", TextView.class);
    // Looked up once as a plain View, so the same object serves both as the typed field and as the
    // holder of the click listener.
    view = Utils.findRequiredView(source, R.id.edit_receipt_address, "field 'editReceiptAddress' and method 'onViewClicked'");
    target.editReceiptAddress = Utils.castView(view, R.id.edit_receipt_address, "field 'editReceiptAddress'", RelativeLayout.class);
    editReceiptAddressView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one, so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.receiptSpecificaddress = Utils.findRequiredViewAsType(source, R.id.receipt_specificaddress, "field 'receiptSpecificaddress'", EditText.class);
    target.editReceiptSpecificaddress = Utils.findRequiredViewAsType(source, R.id.edit_receipt_specificaddress, "field 'editReceiptSpecificaddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onViewClicked'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    buttonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // exit is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReceiptActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiptName = null;
    target.editReceiptName = null;
    target.receiptPhone = null;
    target.editReceiptPhone = null;
    target.receiptAddress = null;
    target.editReceiptAddress = null;
    target.receiptSpecificaddress = null;
    target.editReceiptSpecificaddress = null;
    target.buttonSave = null;

    // Clearing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    editReceiptAddressView.setOnClickListener(null);
    editReceiptAddressView = null;
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
