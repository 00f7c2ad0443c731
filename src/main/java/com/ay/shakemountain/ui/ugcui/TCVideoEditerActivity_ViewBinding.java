/*
 * Connects a TCVideoEditerActivity to its layout: the constructor looks up each required view by
 * id, stores typed references in the activity's fields, and sends clicks on the done text, play
 * button and back container to the activity's single onViewClicked handler through debouncing
 * listeners. The three clickable views are also kept in this object's own fields so unbind can
 * detach their listeners later. unbind clears the activity's fields and listeners, and a second
 * call throws IllegalStateException.
 */
package com.ay.shakemountain.ui.ugcui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;
import com.ay.shakemountain.ugc.edit.TCToolsView;

public class TCVideoEditerActivity_ViewBinding implements Unbinder {
  private TCVideoEditerActivity target;

  private View editerTvDoneView;

  private View editerIbPlayView;

  private View editerBackLlView;

  public TCVideoEditerActivity_ViewBinding(TCVideoEditerActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window; the content view must already be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TCVideoEditerActivity_ViewBinding(final TCVideoEditerActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.editer_tv_done, "field 'mTvDone' and method 'onViewClicked'");
    target.mTvDone = Utils.castView(view, R.id.editer_tv_done, "field 'mTvDone'", TextView.class);
    editerTvDoneView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.editer_fl_video, "field 'mVideoPlayerLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.editer_ib_play, "field 'mIbPlay' and method 'onViewClicked'");
    target.mIbPlay = Utils.castView(view, R.id.editer_ib_play, "field 'mIbPlay'", ImageButton.class);
    editerIbPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBGMSetting = Utils.findRequiredViewAsType(source, R.id.rl_bgm_setting, "field 'rlBGMSetting'", RelativeLayout.class);
    target.editerToolsView = Utils.findRequiredViewAsType(source, R.id.editer_tools_view, "field 'editerToolsView'", TCToolsView.class);
    target.cbBgmLoop = Utils.findRequiredViewAsType(source, R.id.cb_bgm_loop, "field 'cbBgmLoop'", CheckBox.class);
    target.cbBgmFadeInOut = Utils.findRequiredViewAsType(source, R.id.cb_bgm_fade, "field 'cbBgmFadeInOut'", CheckBox.class);
    // The back container has no field on the activity; only its listener is bound, so this
    // object's field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.editer_back_ll, "method 'onViewClicked'");
    editerBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of unbind can still clear the
    // activity's references.
    TCVideoEditerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDone = null;
    target.mVideoPlayerLayout = null;
    target.mIbPlay = null;
    target.rlBGMSetting = null;
    target.editerToolsView = null;
    target.cbBgmLoop = null;
    target.cbBgmFadeInOut = null;

    // Each anonymous listener captures the activity, so removing them keeps the views from holding
    // the activity after unbind.
    editerTvDoneView.setOnClickListener(null);
    editerTvDoneView = null;
    editerIbPlayView.setOnClickListener(null);
    editerIbPlayView = null;
    editerBackLlView.setOnClickListener(null);
    editerBackLlView = null;
  }
}
