/*
 * Binds Report2Activity's report text field and forwards taps on the exit and commit views to its
 * onViewClicked. Neither clickable view is stored in an activity field, so the binding keeps them
 * itself and unbind can remove their listeners.
 */
package com.ay.shakemountain.ui.home.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class Report2Activity_ViewBinding implements Unbinder {

  private Report2Activity target;

  private View exitClickedView;

  private View commitClickedView;

  public Report2Activity_ViewBinding(Report2Activity target) {
    // Looks up ids anywhere under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Report2Activity_ViewBinding(final Report2Activity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming reportText if the layout lacks report_text or that view is not an
    // EditText.
    target.reportText = Utils.findRequiredViewAsType(source, R.id.report_text, "field 'reportText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitClickedView = view;
    // Debouncing stops a fast double tap on commit from sending two reports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Report2Activity target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportText = null;

    exitClickedView.setOnClickListener(null);
    exitClickedView = null;
    commitClickedView.setOnClickListener(null);
    commitClickedView = null;
  }
}
