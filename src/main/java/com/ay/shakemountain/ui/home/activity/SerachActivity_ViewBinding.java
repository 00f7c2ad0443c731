/*
 * Connects SerachActivity's view fields to layout views by id and routes taps on the search button
 * and the exit view to the activity's onViewClicked. Each lookup throws if its id is missing or
 * has the wrong type, so the layout must contain all four views. unbind clears the fields and
 * detaches both listeners, and it can run only once.
 */
package com.ay.shakemountain.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class SerachActivity_ViewBinding implements Unbinder {
  private SerachActivity target;

  private View sousuoView;

  private View exitView;

  /**
   * This form searches the whole window through its decor view.
   */
  public SerachActivity_ViewBinding(SerachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SerachActivity_ViewBinding(final SerachActivity target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.sousuo, "field 'sousuo' and method 'onViewClicked'");
    target.sousuo = Utils.castView(view, R.id.sousuo, "field 'sousuo'", TextView.class);
    sousuoView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoSearch = Utils.findRequiredViewAsType(source, R.id.video_search, "field 'videoSearch'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    // The exit view is not stored on the activity, so it is kept here for unbind to detach.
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
    SerachActivity target = this.target;
    // A second unbind fails here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.sousuo = null;
    target.videoSearch = null;
    target.tvNull = null;

    // Clearing the listeners stops these views from keeping the activity reachable.
    sousuoView.setOnClickListener(null);
    sousuoView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
