/*
 * Puts the views of a DetailsActivity layout into the activity's fields and sends clicks on seven
 * of those views to target.onViewClicked. The constructor finds each view by id, checks its type,
 * stores it on the target and, for clickable views, attaches a debounced listener. A binding
 * object keeps the clickable views so that unbind can detach their listeners later. unbind is the
 * other half of the lifecycle: it clears every field on the target and every kept view, and it may
 * run only once.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;
import com.ay.shakemountain.ui.home.video.JZVideoPlayerStandardLoopVideo;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener. exitView is kept only
   * for that purpose, because the target has no field for it.
   */
  private View videoImgView;
  private View fenxiangView;
  private View likeView;
  private View pinglunImgView;
  private View showMoreCommentView;
  private View ivDeleteView;
  private View exitView;

  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Lookups run against the whole window decor view, so setContentView must already have run or
    // each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    target.jzvideoplayer = Utils.findRequiredViewAsType(source, R.id.jzvideoplayer, "field 'jzvideoplayer'", JZVideoPlayerStandardLoopVideo.class);
    // findRequiredView throws IllegalStateException with the quoted description if the id is
    // absent, and castView throws if the view is not an ImageView. The same view object serves as
    // the field, the click source and the later unbind reference.
    view = Utils.findRequiredView(source, R.id.video_img, "field 'videoImg' and method 'onViewClicked'");
    target.videoImg = Utils.castView(view, R.id.video_img, "field 'videoImg'", ImageView.class);
    videoImgView = view;
    // All clickable views forward to the one method target.onViewClicked with the clicked view.
    // That method must therefore branch on the view itself. DebouncingOnClickListener drops a
    // second tap that arrives before the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.videoQianming = Utils.findRequiredViewAsType(source, R.id.video_qianming, "field 'videoQianming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fenxiang, "field 'fenxiang' and method 'onViewClicked'");
    target.fenxiang = Utils.castView(view, R.id.fenxiang, "field 'fenxiang'", ImageView.class);
    fenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinglun_img, "field 'pinglunImg' and method 'onViewClicked'");
    target.pinglunImg = Utils.castView(view, R.id.pinglun_img, "field 'pinglunImg'", ImageView.class);
    pinglunImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pinglun = Utils.findRequiredViewAsType(source, R.id.pinglun, "field 'pinglun'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.show_more_comment, "field 'showMoreComment' and method 'onViewClicked'");
    target.showMoreComment = Utils.castView(view, R.id.show_more_comment, "field 'showMoreComment'", TextView.class);
    showMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit view is bound for its click only, and no field on the target receives it.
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
    DetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views after unbinding.
    target.jzvideoplayer = null;
    target.videoImg = null;
    target.videoName = null;
    target.videoTime = null;
    target.videoQianming = null;
    target.fenxiang = null;
    target.like = null;
    target.pinglunImg = null;
    target.pinglun = null;
    target.showMoreComment = null;
    target.ivDelete = null;

    // Each listener captured the target, so detaching it removes that reference from the view tree
    // before the view reference itself is dropped.
    videoImgView.setOnClickListener(null);
    videoImgView = null;
    fenxiangView.setOnClickListener(null);
    fenxiangView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    pinglunImgView.setOnClickListener(null);
    pinglunImgView = null;
    showMoreCommentView.setOnClickListener(null);
    showMoreCommentView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
