/*
 * Binds the views of a video-recording screen into fields of TCVideoRecordActivity and routes
 * eight clickable views to its single onViewClicked method. The constructor looks up each view
 * under a root view by resource id, type-checks it and stores it in the activity's field. For
 * clickable views it also keeps the view in a private field here and attaches a listener. unbind
 * reverses this once: it clears the activity's fields and detaches every listener, and a second
 * call throws.
 */
package com.ay.shakemountain.ui.recording.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;
import com.ay.shakemountain.shortvideo.BeautySettingPannel;
import com.ay.shakemountain.shortvideo.widget.ComposeRecordBtn;
import com.ay.shakemountain.shortvideo.widget.RecordProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCVideoRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is the marker that the
   * bindings are already cleared.
   */
  private TCVideoRecordActivity target;

  /**
   * The views that get click listeners are held separately so unbind can detach their listeners
   * even for layout_upload, which has no field in the activity.
   */
  private View composeRecordBtnView;
  private View torchView;
  private View switchCameraView;
  private View confirmView;
  private View deleteLastPartView;
  private View backLlView;
  private View beautyView;
  private View uploadView;

  public TCVideoRecordActivity_ViewBinding(TCVideoRecordActivity target) {
    // With no explicit root, lookups search the whole window hierarchy through the decor view, so
    // the activity's content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is missing from source, or a view has the wrong class,
   * Utils throws, and the quoted description names the field or method in the error message.
   */
  public TCVideoRecordActivity_ViewBinding(final TCVideoRecordActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.mMaskLayout = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMaskLayout'", FrameLayout.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.record_tv_filter, "field 'mTvFilter'", TextView.class);
    target.mRecordProgressView = Utils.findRequiredViewAsType(source, R.id.record_progress_view, "field 'mRecordProgressView'", RecordProgressView.class);
    target.mProgressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    // Clickable views are found first as plain View so the same reference can both be cast for the
    // field and receive the listener; the description mentions both uses.
    View view = Utils.findRequiredView(source, R.id.compose_record_btn, "field 'mComposeRecordBtn' and method 'onViewClicked'");
    target.mComposeRecordBtn = Utils.castView(view, R.id.compose_record_btn, "field 'mComposeRecordBtn'", ComposeRecordBtn.class);
    composeRecordBtnView = view;
    // Each listener captures target and forwards to the same onViewClicked, so that method must
    // tell the buttons apart by the clicked view's id. The debouncing listener drops rapid repeat
    // clicks instead of delivering each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_torch, "field 'mIvTorch' and method 'onViewClicked'");
    target.mIvTorch = Utils.castView(view, R.id.btn_torch, "field 'mIvTorch'", ImageView.class);
    torchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'btnSwitchCamera' and method 'onViewClicked'");
    target.btnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'btnSwitchCamera'", ImageView.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mIvConfirm' and method 'onViewClicked'");
    target.mIvConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mIvConfirm'", ImageView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_last_part, "field 'mIvDeleteLastPart' and method 'onViewClicked'");
    target.mIvDeleteLastPart = Utils.castView(view, R.id.btn_delete_last_part, "field 'mIvDeleteLastPart'", ImageView.class);
    deleteLastPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored and get no listener here; whatever reacts to them has to be set
    // up by the activity itself.
    target.layoutRecordBtns = Utils.findRequiredViewAsType(source, R.id.layout_record_btns, "field 'layoutRecordBtns'", RelativeLayout.class);
    target.autoLocateView = Utils.findRequiredViewAsType(source, R.id.autoLocateView, "field 'autoLocateView'", RecyclerView.class);
    target.rbSlowest = Utils.findRequiredViewAsType(source, R.id.rb_slowest, "field 'rbSlowest'", RadioButton.class);
    target.rbSlow = Utils.findRequiredViewAsType(source, R.id.rb_slow, "field 'rbSlow'", RadioButton.class);
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbFast = Utils.findRequiredViewAsType(source, R.id.rb_fast, "field 'rbFast'", RadioButton.class);
    target.rbFastest = Utils.findRequiredViewAsType(source, R.id.rb_fastest, "field 'rbFastest'", RadioButton.class);
    // The five speed radio buttons and their group are bound as separate fields, so the activity
    // can read the checked button either through the group or through each button.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_record_speed, "field 'mRadioGroup'", RadioGroup.class);
    target.mRecordRelativeLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'mRecordRelativeLayout'", RelativeLayout.class);
    target.mBeautyPannelView = Utils.findRequiredViewAsType(source, R.id.beauty_pannel, "field 'mBeautyPannelView'", BeautySettingPannel.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_beauty, "field 'mIvBeauty' and method 'onViewClicked'");
    target.mIvBeauty = Utils.castView(view, R.id.btn_beauty, "field 'mIvBeauty'", ImageView.class);
    beautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBeauty = Utils.findRequiredViewAsType(source, R.id.layout_beauty, "field 'layoutBeauty'", LinearLayout.class);
    // This view is bound only for its click; the activity gets no field for it, and the reference
    // in uploadView is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.layout_upload, "method 'onViewClicked'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TCVideoRecordActivity target = this.target;
    // Guards against a double unbind; without it the second call would fail later with a
    // NullPointerException on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that a partial failure below still leaves this binding
    // marked as unbound.
    this.target = null;

    // Nulling all 23 bound fields drops the activity's references to the view tree, so those views
    // can be collected after the activity is destroyed.
    target.mVideoView = null;
    target.mMaskLayout = null;
    target.mTvFilter = null;
    target.mRecordProgressView = null;
    target.mProgressTime = null;
    target.mComposeRecordBtn = null;
    target.mIvTorch = null;
    target.btnSwitchCamera = null;
    target.mIvConfirm = null;
    target.mIvDeleteLastPart = null;
    target.layoutRecordBtns = null;
    target.autoLocateView = null;
    target.rbSlowest = null;
    target.rbSlow = null;
    target.rbNormal = null;
    target.rbFast = null;
    target.rbFastest = null;
    target.mRadioGroup = null;
    target.mRecordRelativeLayout = null;
    target.mBeautyPannelView = null;
    target.backLl = null;
    target.mIvBeauty = null;
    target.layoutBeauty = null;

    // Removing each listener matters because every anonymous listener holds the final target
    // reference; a view that outlives this binding would otherwise keep the activity reachable.
    composeRecordBtnView.setOnClickListener(null);
    composeRecordBtnView = null;
    torchView.setOnClickListener(null);
    torchView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    deleteLastPartView.setOnClickListener(null);
    deleteLastPartView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
    beautyView.setOnClickListener(null);
    beautyView = null;
    // After this, all eight stored views are null, matching the eight listeners attached in the
    // constructor.
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
