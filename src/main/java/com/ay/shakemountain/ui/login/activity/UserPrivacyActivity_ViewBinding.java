/*
 * Binds UserPrivacyActivity's three clickable views: exit, the protocol row and the privacy row.
 * None becomes a field. Each gets a debounced listener that passes the tapped view to
 * onViewClicked, which picks the action by id. The binding keeps its own references to the three
 * views so unbind can detach the listeners, and unbind throws if called twice.
 */
package com.ay.shakemountain.ui.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class UserPrivacyActivity_ViewBinding implements Unbinder {
  private UserPrivacyActivity target;

  private View viewExit;

  private View viewRelativelayoutProtocol;

  private View viewRelativelayoutPrivacy;

  /**
   * Looks the views up under the window's decor view, so the layout has to be set first.
   */
  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPrivacyActivity_ViewBinding(final UserPrivacyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing from the layout, rather than leaving
    // a view without a listener.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_protocol, "method 'onViewClicked'");
    viewRelativelayoutProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_privacy, "method 'onViewClicked'");
    viewRelativelayoutPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only listeners need clearing here, since this binding sets no fields on the activity.
   */
  @Override
  public void unbind() {
    UserPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewExit.setOnClickListener(null);
    viewExit = null;
    viewRelativelayoutProtocol.setOnClickListener(null);
    viewRelativelayoutProtocol = null;
    viewRelativelayoutPrivacy.setOnClickListener(null);
    viewRelativelayoutPrivacy = null;
  }
}
