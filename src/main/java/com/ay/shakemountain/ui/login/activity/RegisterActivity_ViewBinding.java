/*
 * Binds a RegisterActivity to its layout. The three text inputs become fields. The sendcode and
 * register_button views become fields that also get click listeners, and img gets a click listener
 * only. Every listener forwards the clicked view to onViewClicked, which switches on its id.
 * unbind clears the fields and the three listeners once; a second call throws.
 */
package com.ay.shakemountain.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewSendcode;

  private View viewRegisterButton;

  private View viewImg;

  /**
   * Searches the window's decor view, so setContentView must already have run.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.phonenum, "field 'phonenum'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.etInvitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'etInvitation'", EditText.class);
    // One lookup serves both the sendcode field and its listener. castView then checks that the
    // view is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.sendcode, "field 'sendcode' and method 'onViewClicked'");
    target.sendcode = Utils.castView(view, R.id.sendcode, "field 'sendcode'", TextView.class);
    viewSendcode = view;
    // The debouncing listener drops taps that arrive too close together. onViewClicked also
    // disables sendcode itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onViewClicked'");
    target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", Button.class);
    viewRegisterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img is bound only for clicks, so the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.img, "method 'onViewClicked'");
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling target first makes any later unbind hit the "already cleared" check.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenum = null;
    target.code = null;
    target.etInvitation = null;
    target.sendcode = null;
    target.registerButton = null;

    viewSendcode.setOnClickListener(null);
    viewSendcode = null;
    viewRegisterButton.setOnClickListener(null);
    viewRegisterButton = null;
    viewImg.setOnClickListener(null);
    viewImg = null;
  }
}
