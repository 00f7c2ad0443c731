/*
 * Connects SettingActivity's annotated fields to views in its layout, and sends clicks on seven
 * views to onViewClicked. A view that is both a field and a click target is found once, cast to
 * its field type and kept here as a listener view. Views that are only click targets are kept here
 * and not stored on the activity. unbind nulls every field and removes every listener set here,
 * and it may run only once. The switch, agreement, privacy, report and logout rows are bound as
 * fields only; their listeners come from SettingActivity.initData.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;
import com.duma.ld.mylibrary.SwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so that unbind can remove the click listener from each view that received one here.
   */
  private View relativelayoutAboutView;
  private View submitView;
  private View rlPopularizeView;
  private View exitView;
  private View loginOutView;
  private View relativelayoutShanView;
  private View rlUserinfoView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source view given, the activity's window decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.relativelayout_about, "field 'relativelayoutAbout' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type before the view is stored
    // in the activity.
    target.relativelayoutAbout = Utils.castView(view, R.id.relativelayout_about, "field 'relativelayoutAbout'", RelativeLayout.class);
    relativelayoutAboutView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before forwarding
    // to doClick. All seven click targets share this one onViewClicked handler, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no annotated click handler are looked up and cast in one step.
    target.switchview = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchview'", SwitchView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
    target.etVideoPrice = Utils.findRequiredViewAsType(source, R.id.et_video_price, "field 'etVideoPrice'", EditText.class);
    target.etVoicePrice = Utils.findRequiredViewAsType(source, R.id.et_voice_price, "field 'etVoicePrice'", EditText.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    target.tvLineOne = Utils.findRequiredViewAsType(source, R.id.tv_line_one, "field 'tvLineOne'", TextView.class);
    target.tvLineTwo = Utils.findRequiredViewAsType(source, R.id.tv_line_two, "field 'tvLineTwo'", TextView.class);
    target.tvLineThree = Utils.findRequiredViewAsType(source, R.id.tv_line_three, "field 'tvLineThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.popularizeLine = Utils.findRequiredViewAsType(source, R.id.popularize_line, "field 'popularizeLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_popularize, "field 'rlPopularize' and method 'onViewClicked'");
    target.rlPopularize = Utils.castView(view, R.id.rl_popularize, "field 'rlPopularize'", RelativeLayout.class);
    rlPopularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", RelativeLayout.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", RelativeLayout.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.report_Layout, "field 'reportLayout'", RelativeLayout.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", RelativeLayout.class);
    // The exit, login_out, relativelayout_shan and rl_userinfo views have no field in the
    // activity, so only the local reference is kept.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_shan, "method 'onViewClicked'");
    relativelayoutShanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo, "method 'onViewClicked'");
    rlUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativelayoutAbout = null;
    target.switchview = null;
    target.tvCache = null;
    target.relativelayout = null;
    target.etVideoPrice = null;
    target.etVoicePrice = null;
    target.rlVideo = null;
    target.rlVoice = null;
    target.tvLineOne = null;
    target.tvLineTwo = null;
    target.tvLineThree = null;
    target.submit = null;
    target.popularizeLine = null;
    target.rlPopularize = null;
    target.agreement = null;
    target.privacyPolicy = null;
    target.reportLayout = null;
    target.logout = null;

    // Removing each listener drops the anonymous class's reference to the activity before the view
    // reference is cleared.
    relativelayoutAboutView.setOnClickListener(null);
    relativelayoutAboutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    rlPopularizeView.setOnClickListener(null);
    rlPopularizeView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    relativelayoutShanView.setOnClickListener(null);
    relativelayoutShanView = null;
    rlUserinfoView.setOnClickListener(null);
    rlUserinfoView = null;
  }
}
