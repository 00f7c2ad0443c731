/*
 * Binds ApplyAnchorActivity's four text fields from the source view hierarchy and routes clicks on
 * the exit and submit views to onViewClicked. unbind nulls those fields, detaches both listeners,
 * and throws if the binding was already cleared.
 */
package com.ay.shakemountain.ui.home.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class ApplyAnchorActivity_ViewBinding implements Unbinder {
  private ApplyAnchorActivity target;

  private View exitView;

  private View submitUpdateView;

  /**
   * Searches the window's decor view, so each id only needs to exist somewhere in the activity's
   * content.
   */
  public ApplyAnchorActivity_ViewBinding(ApplyAnchorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAnchorActivity_ViewBinding(final ApplyAnchorActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    // exit and submit have no fields on the activity; they are kept here only so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_update, "method 'onViewClicked'");
    submitUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAnchorActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.etAddress = null;
    target.etWechat = null;

    // Detaching the listeners drops the references from these views back to the activity through
    // the captured target.
    exitView.setOnClickListener(null);
    exitView = null;
    submitUpdateView.setOnClickListener(null);
    submitUpdateView = null;
  }
}
