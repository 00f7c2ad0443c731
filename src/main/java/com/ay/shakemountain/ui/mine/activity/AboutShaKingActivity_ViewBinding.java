/*
 * Wires AboutShaKingActivity's views: it looks up the WebView and the exit button in the given
 * source view and routes exit clicks to onViewClicked, and unbind undoes both.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class AboutShaKingActivity_ViewBinding implements Unbinder {
  private AboutShaKingActivity target;

  private View exitView;

  public AboutShaKingActivity_ViewBinding(AboutShaKingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutShaKingActivity_ViewBinding(final AboutShaKingActivity target, View source) {
    this.target = target;

    View view;
    // A missing view with id web, or one of another type, throws here instead of leaving webview
    // null.
    target.webview = Utils.findRequiredViewAsType(source, R.id.web, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutShaKingActivity target = this.target;
    // A second unbind call fails fast because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    exitView.setOnClickListener(null);
    exitView = null;
  }
}
