/*
 * Connects MusicActivity to its layout. It looks up the search field and the three lists, and
 * hooks five clickable views to onViewClicked through debouncing listeners. The one-argument
 * constructor binds against the window's decor view, so the activity's content must already be
 * set. unbind clears all of this and may run only once.
 */
package com.ay.shakemountain.ui.recording.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  /**
   * The click targets are kept so unbind can detach their listeners.
   */
  private View rlBackView;

  private View tvNewAllView;

  private View tvSearchView;

  private View tvRecommendAllView;

  private View tvHotAllView;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    // The decor view holds the whole window, so every id is searched in the activity's full view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type. The description string
    // names the member in that error.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.rvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rvNew'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one on any bound
    // view, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_all, "method 'onViewClicked'");
    tvRecommendAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_all, "method 'onViewClicked'");
    tvHotAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_all, "method 'onViewClicked'");
    tvNewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.editSearch = null;
    target.rvRecommend = null;
    target.rvHot = null;
    target.rvNew = null;

    // Removing each listener drops the view's reference back to the activity, then the stored view
    // is released.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvRecommendAllView.setOnClickListener(null);
    tvRecommendAllView = null;
    tvHotAllView.setOnClickListener(null);
    tvHotAllView = null;
    tvNewAllView.setOnClickListener(null);
    tvNewAllView = null;
  }
}
