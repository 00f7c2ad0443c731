/*
 * Puts nineteen views from the EditUserinfoActivity layout into the activity's fields, checking
 * each one's type. It attaches no listeners, since EditUserinfoActivity registers its own in
 * initView. unbind clears all nineteen fields and may run only once.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class EditUserinfoActivity_ViewBinding implements Unbinder {
  private EditUserinfoActivity target;

  /**
   * Lookups search the window decor view, so the content view must already be set.
   */
  public EditUserinfoActivity_ViewBinding(EditUserinfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUserinfoActivity_ViewBinding(EditUserinfoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field description if the id is
    // missing or the view has a different type.
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", RelativeLayout.class);
    target.editTitleText = Utils.findRequiredViewAsType(source, R.id.edit_title_text, "field 'editTitleText'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    target.recycleOne = Utils.findRequiredViewAsType(source, R.id.recycle_one, "field 'recycleOne'", RelativeLayout.class);
    target.editUsergrade = Utils.findRequiredViewAsType(source, R.id.edit_usergrade, "field 'editUsergrade'", TextView.class);
    target.recycleTwo = Utils.findRequiredViewAsType(source, R.id.recycle_two, "field 'recycleTwo'", RelativeLayout.class);
    target.editDoushannumber = Utils.findRequiredViewAsType(source, R.id.edit_doushannumber, "field 'editDoushannumber'", TextView.class);
    target.recycleThree = Utils.findRequiredViewAsType(source, R.id.recycle_three, "field 'recycleThree'", RelativeLayout.class);
    target.userSignatrue = Utils.findRequiredViewAsType(source, R.id.user_signatrue, "field 'userSignatrue'", EditText.class);
    target.recycleFoer = Utils.findRequiredViewAsType(source, R.id.recycle_foer, "field 'recycleFoer'", RelativeLayout.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    target.recycleFive = Utils.findRequiredViewAsType(source, R.id.recycle_five, "field 'recycleFive'", RelativeLayout.class);
    target.editUseraddress = Utils.findRequiredViewAsType(source, R.id.edit_useraddress, "field 'editUseraddress'", TextView.class);
    // editUserimg and editUseraddress must be bound before initView runs, because it sets their
    // images, text and listeners.
    target.editUserimg = Utils.findRequiredViewAsType(source, R.id.edit_userimg, "field 'editUserimg'", ImageView.class);
    target.editUsergradeImg = Utils.findRequiredViewAsType(source, R.id.edit_usergrade_img, "field 'editUsergradeImg'", ImageView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", RelativeLayout.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
  }

  @Override
  public void unbind() {
    EditUserinfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view reference
    // after unbinding.
    target.exit = null;
    target.editTitleText = null;
    target.submit = null;
    target.line = null;
    target.editUsername = null;
    target.recycleOne = null;
    target.editUsergrade = null;
    target.recycleTwo = null;
    target.editDoushannumber = null;
    target.recycleThree = null;
    target.userSignatrue = null;
    target.recycleFoer = null;
    target.userSex = null;
    target.recycleFive = null;
    target.editUseraddress = null;
    target.editUserimg = null;
    target.editUsergradeImg = null;
    target.editAddress = null;
    target.tvVip = null;
  }
}
