/*
 * Binds AddBankCardActivity's fields to the views in a source view and attaches click listeners to
 * the province row, the confirm button and the exit button. Each listener forwards the clicked
 * view to onViewClicked, which switches on its id. unbind nulls the fields and removes those three
 * listeners so the activity no longer holds the views.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View editProvinceView;

  private View editConflrmView;

  private View exitView;

  /**
   * Uses the window's decor view as the lookup root, so every id must be somewhere in the
   * activity's current layout.
   */
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.editBankcard = Utils.findRequiredViewAsType(source, R.id.edit_bankcard, "field 'editBankcard'", EditText.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and kept in editProvinceView for unbind.
    view = Utils.findRequiredView(source, R.id.edit_province, "field 'editProvince' and method 'onViewClicked'");
    target.editProvince = Utils.castView(view, R.id.edit_province, "field 'editProvince'", RelativeLayout.class);
    editProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The city row gets no listener; its label is filled only by the picker opened from the
    // province row.
    target.editCity = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'editCity'", RelativeLayout.class);
    target.editBank = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'editBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_conflrm, "field 'editConflrm' and method 'onViewClicked'");
    target.editConflrm = Utils.castView(view, R.id.edit_conflrm, "field 'editConflrm'", Button.class);
    editConflrmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textProvince = Utils.findRequiredViewAsType(source, R.id.text_province, "field 'textProvince'", TextView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    target.pickdatecl = Utils.findRequiredViewAsType(source, R.id.pickdatecl, "field 'pickdatecl'", LinearLayout.class);
    // Exit has no field, only a listener; onViewClicked finishes the activity for this id.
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
    AddBankCardActivity target = this.target;
    // Calling unbind twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBankcard = null;
    target.editUsername = null;
    target.editProvince = null;
    target.editCity = null;
    target.editBank = null;
    target.editConflrm = null;
    target.textProvince = null;
    target.textCity = null;
    target.pickdatecl = null;

    // Listeners are removed so the views no longer reference the anonymous classes that hold
    // target.
    editProvinceView.setOnClickListener(null);
    editProvinceView = null;
    editConflrmView.setOnClickListener(null);
    editConflrmView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
