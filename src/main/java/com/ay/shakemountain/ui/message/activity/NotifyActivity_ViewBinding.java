package com.ay.shakemountain.ui.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

/**
 * Finds notify_recycler in NotifyActivity's view tree and stores it in its field, and routes
 * debounced clicks on the back view to onViewClicked, which finishes the activity. unbind clears
 * the field and the click listener; a second call throws because the target is already null.
 */
public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View viewBack;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    target.notifyRecycler = Utils.findRequiredViewAsType(source, R.id.notify_recycler, "field 'notifyRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyRecycler = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
