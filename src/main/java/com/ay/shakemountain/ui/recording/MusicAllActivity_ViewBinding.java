/*
 * Butter Knife binding for MusicAllActivity. The constructor looks up rv_music, swipe_refresh and
 * tv_null in the source view and casts them into the activity's fields. It also wires rl_back to
 * onViewClicked through a debouncing click listener. unbind clears these fields, detaches the
 * click listener and forgets the target, so a second unbind throws.
 */
package com.ay.shakemountain.ui.recording;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class MusicAllActivity_ViewBinding implements Unbinder {
  private MusicAllActivity target;

  private View rlBackView;

  @UiThread
  public MusicAllActivity_ViewBinding(MusicAllActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicAllActivity_ViewBinding(final MusicAllActivity target, View source) {
    this.target = target;

    View view;
    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    // The back view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MusicAllActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMusic = null;
    target.swipeRefresh = null;
    target.tvNull = null;

    // The listener is cleared so the view no longer calls back into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
