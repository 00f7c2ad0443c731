/*
 * Binds AddFridendActivity's add button, friend RecyclerView and empty-list label from a source
 * view, and forwards clicks on the add and exit buttons to onViewClicked. unbind reverses this and
 * may run only once.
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

public class AddFridendActivity_ViewBinding implements Unbinder {
  private AddFridendActivity target;

  private View addFriendsView;

  private View exitView;

  public AddFridendActivity_ViewBinding(AddFridendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFridendActivity_ViewBinding(final AddFridendActivity target, View source) {
    this.target = target;

    View view;
    // The add button is looked up once, cast for the add_Friends field and kept in addFriendsView
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.add_friends, "field 'add_Friends' and method 'onViewClicked'");
    target.add_Friends = Utils.castView(view, R.id.add_friends, "field 'add_Friends'", ImageView.class);
    addFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addFriendRcy = Utils.findRequiredViewAsType(source, R.id.add_friend_rcy, "field 'addFriendRcy'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    // Exit is bound only for clicks; the activity has no field for it.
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
    AddFridendActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_Friends = null;
    target.addFriendRcy = null;
    target.tvNull = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold
    // target.
    addFriendsView.setOnClickListener(null);
    addFriendsView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
