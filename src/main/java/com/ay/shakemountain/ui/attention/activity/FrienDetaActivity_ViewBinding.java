/*
 * Connects FrienDetaActivity's view fields and its onViewClicked handler to the layout, and undoes
 * this in unbind. The constructor looks up each id under the source view, casts it to the field's
 * type, and gives the attention and exit views a debouncing listener that forwards clicks to
 * onViewClicked. unbind clears the fields and listeners, and it may run only once.
 */
package com.ay.shakemountain.ui.attention.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;
import com.ay.shakemountain.widget.NoScrollViewPager;

public class FrienDetaActivity_ViewBinding implements Unbinder {
  private FrienDetaActivity target;

  private View viewAttention;

  private View viewExit;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's content view must
   * already be set.
   */
  public FrienDetaActivity_ViewBinding(FrienDetaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrienDetaActivity_ViewBinding(final FrienDetaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when an id is missing or its
    // view has another type, so every id below must stay in the layout.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.userCategoryImg = Utils.findRequiredViewAsType(source, R.id.user_category_img, "field 'userCategoryImg'", ImageView.class);
    target.userCategory = Utils.findRequiredViewAsType(source, R.id.user_category, "field 'userCategory'", TextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    // The attention view is both a field and a click target, so it is found once and then cast.
    // viewAttention keeps it so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", Button.class);
    viewAttention = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts, so rapid repeat taps forward only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.mineViewpager = Utils.findRequiredViewAsType(source, R.id.mine_viewpager, "field 'mineViewpager'", NoScrollViewPager.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.fanNum = Utils.findRequiredViewAsType(source, R.id.fan_num, "field 'fanNum'", TextView.class);
    target.attentionNum = Utils.findRequiredViewAsType(source, R.id.attention_num, "field 'attentionNum'", TextView.class);
    // The exit view has no field; only the reference to it is kept, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FrienDetaActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.userSex = null;
    target.userCategoryImg = null;
    target.userCategory = null;
    target.userNumber = null;
    target.userSignature = null;
    target.attention = null;
    target.tablayout = null;
    target.mineViewpager = null;
    target.likeNum = null;
    target.fanNum = null;
    target.attentionNum = null;

    // Removing the listeners drops the click handlers' references to the activity.
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
