/*
 * Assigns five views of a SearchFriendActivity's layout to its fields and clears them again in
 * unbind. It attaches no click listeners, because the activity sets its own on the search text and
 * the exit area in initView. For that reason unbind only nulls fields.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target, View source) {
    // Each lookup below throws if its id is missing from the layout or the view has a different
    // type.
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.sousuo = Utils.findRequiredViewAsType(source, R.id.sousuo, "field 'sousuo'", TextView.class);
    target.videoSearch = Utils.findRequiredViewAsType(source, R.id.video_search, "field 'videoSearch'", RecyclerView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", RelativeLayout.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.sousuo = null;
    target.videoSearch = null;
    target.exit = null;
    target.tvNull = null;
  }
}
