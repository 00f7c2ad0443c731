/*
 * Binds UGCUploadActivity to its layout. It looks up the title field and cover image and stores
 * them in the activity, and it forwards clicks on the back and confirm views to onViewClicked
 * through debouncing listeners. The back and confirm views are held only here so unbind can remove
 * their listeners. unbind works once and throws IllegalStateException on a second call.
 */
package com.ay.shakemountain.ui.ugcui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class UGCUploadActivity_ViewBinding implements Unbinder {
  private UGCUploadActivity target;

  private View rlBackView;

  private View btnConfirmView;

  public UGCUploadActivity_ViewBinding(UGCUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UGCUploadActivity_ViewBinding(final UGCUploadActivity target, View source) {
    this.target = target;

    View view;
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    // The activity has no field for the back view; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UGCUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.videoImg = null;

    // Removing the listeners drops the activity reference that each view's listener captured.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
