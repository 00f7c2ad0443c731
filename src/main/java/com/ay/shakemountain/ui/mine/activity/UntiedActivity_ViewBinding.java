/*
 * Connects the seven annotated fields of UntiedActivity to views in its layout, each found by id
 * and cast to the field's type. No click listeners are set here. The activity attaches its own
 * listeners in initView.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class UntiedActivity_ViewBinding implements Unbinder {
  private UntiedActivity target;

  public UntiedActivity_ViewBinding(UntiedActivity target) {
    // Searches the activity's window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UntiedActivity_ViewBinding(UntiedActivity target, View source) {
    this.target = target;

    target.bankCradName = Utils.findRequiredViewAsType(source, R.id.bank_crad_name, "field 'bankCradName'", TextView.class);
    target.bankCradCate = Utils.findRequiredViewAsType(source, R.id.bank_crad_cate, "field 'bankCradCate'", TextView.class);
    target.bankCradNum = Utils.findRequiredViewAsType(source, R.id.bank_crad_num, "field 'bankCradNum'", TextView.class);
    target.untiedText = Utils.findRequiredViewAsType(source, R.id.untied_text, "field 'untiedText'", TextView.class);
    target.untiedImg = Utils.findRequiredViewAsType(source, R.id.untied_img, "field 'untiedImg'", ImageView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", RelativeLayout.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UntiedActivity target = this.target;
    // unbind may run only once. A second call throws, and the first call nulls every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCradName = null;
    target.bankCradCate = null;
    target.bankCradNum = null;
    target.untiedText = null;
    target.untiedImg = null;
    target.exit = null;
    target.bankCard = null;
  }
}
