/*
 * Connects a CalendarActivity to its six views. The constructor looks up each one by id under the
 * given root and stores it in the activity's fields, and unbind clears them again. No listeners
 * are attached here, so the activity wires its own in initView, which needs these fields set
 * first.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  /**
   * Searches from the window decor view, so the layout must be set before this runs.
   */
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    target.rmbNum = Utils.findRequiredViewAsType(source, R.id.rmb_num, "field 'rmbNum'", TextView.class);
    target.continuousCheck = Utils.findRequiredViewAsType(source, R.id.continuous_check, "field 'continuousCheck'", TextView.class);
    target.checkButton = Utils.findRequiredViewAsType(source, R.id.check_button, "field 'checkButton'", Button.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    // The webview field is bound to the riqiandao id, and the lookup throws if that view is absent
    // or not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.riqiandao, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rmbNum = null;
    target.continuousCheck = null;
    target.checkButton = null;
    target.exit = null;
    target.calendarView = null;
    target.webview = null;
  }
}
