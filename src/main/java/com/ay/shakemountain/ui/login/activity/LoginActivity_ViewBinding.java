/*
 * Binds LoginActivity's view fields and click handling to a view tree. The constructor finds each
 * view by id and stores it on the activity. It gives sendcode, login_button, terms, img and
 * tv_register a debouncing listener that forwards the clicked view to onViewClicked, which tells
 * them apart by id. unbind reverses this, clearing the activity's fields and every listener, and
 * may run only once.
 */
package com.ay.shakemountain.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imgView;
  private View sendcodeView;
  private View termsView;
  private View loginButtonView;
    private View tvRegisterView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the tree or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mypicture = Utils.findRequiredViewAsType(source, R.id.mypicture, "field 'mypicture'", ImageView.class);
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.phonenum, "field 'phonenum'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendcode, "field 'sendcode' and method 'onViewClicked'");
    target.sendcode = Utils.castView(view, R.id.sendcode, "field 'sendcode'", TextView.class);
    sendcodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms, "field 'terms' and method 'onViewClicked'");
    target.terms = Utils.castView(view, R.id.terms, "field 'terms'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img and tv_register are looked up only for their click listeners; no field holds them on the
    // activity.
    view = Utils.findRequiredView(source, R.id.img, "method 'onViewClicked'");
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      tvRegisterView = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
      tvRegisterView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mypicture = null;
    target.phonenum = null;
    target.code = null;
    target.sendcode = null;
    target.loginButton = null;
    target.text = null;
    target.terms = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    sendcodeView.setOnClickListener(null);
    sendcodeView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
