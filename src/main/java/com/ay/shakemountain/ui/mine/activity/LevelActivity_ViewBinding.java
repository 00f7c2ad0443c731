/*
 * Binds LevelActivity's recycler field by id and makes a tap on the img view call onViewClicked;
 * unbind clears both and throws if it is called twice.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  private View imgView;

  public LevelActivity_ViewBinding(LevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    this.target = target;

    View view;
    target.levelRecycler = Utils.findRequiredViewAsType(source, R.id.level_recycler, "field 'levelRecycler'", RecyclerView.class);
    // The view is kept in imgView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img, "method 'onViewClicked'");
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelRecycler = null;

    imgView.setOnClickListener(null);
    imgView = null;
  }
}
