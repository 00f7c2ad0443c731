/*
 * Binds VoiceToVideoActivity's video layout, room-id label, report, gift and close icons, voice
 * container and gift bar by id, and sends taps on report, gift, close and back to the activity's
 * onViewClicked, which tells them apart by view id. Each lookup throws if its id is missing or of
 * the wrong type, so the layout must contain all eleven views. Each clickable view is held in its
 * own field here so unbind can detach its listener; unbind clears all seven activity fields and
 * throws if called a second time.
 */
package com.ay.shakemountain.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;
import com.ay.shakemountain.ugc.videolayout.TRTCVideoLayoutManager;

public class VoiceToVideoActivity_ViewBinding implements Unbinder {
  private VoiceToVideoActivity target;

  private View ivReportView;

  private View ivGiftView;

  private View ivCloseView;

  private View trtcIbBackView;

  public VoiceToVideoActivity_ViewBinding(VoiceToVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views that take no clicks are only assigned to the activity; the four clickable ones are also
   * remembered in the private fields above.
   */
  public VoiceToVideoActivity_ViewBinding(final VoiceToVideoActivity target, View source) {
    this.target = target;

    View view;
    // The video area is cast to the custom TRTCVideoLayoutManager view type.
    target.trtcVideoViewLayout = Utils.findRequiredViewAsType(source, R.id.trtc_video_view_layout, "field 'trtcVideoViewLayout'", TRTCVideoLayoutManager.class);
    target.trtcTvRoomId = Utils.findRequiredViewAsType(source, R.id.trtc_tv_room_id, "field 'trtcTvRoomId'", TextView.class);
    // The description string goes into the exception message if the view cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the report icon: stored on the activity, remembered here, and wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVoiceLayout = Utils.findRequiredViewAsType(source, R.id.rl_voice_layout, "field 'rlVoiceLayout'", RelativeLayout.class);
    // The close icon follows the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    // The back button has no activity field; it is only wired to onViewClicked and kept in
    // trtcIbBackView.
    view = Utils.findRequiredView(source, R.id.trtc_ib_back, "method 'onViewClicked'");
    trtcIbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceToVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail at the guard above
    // instead of touching the activity again.
    this.target = null;

    target.trtcVideoViewLayout = null;
    target.trtcTvRoomId = null;
    target.ivReport = null;
    target.ivGift = null;
    target.rlVoiceLayout = null;
    target.ivClose = null;
    target.llGift = null;

    // Each of the four remembered views loses its listener, so none of them keeps the activity
    // reachable.
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    trtcIbBackView.setOnClickListener(null);
    trtcIbBackView = null;
  }
}
