/*
 * Looks up AttentionFragment's empty-list text and RecyclerView under the given root view and
 * assigns them to its fields; unbind clears both fields and throws if it is called a second time.
 */
package com.ay.shakemountain.ui.attention.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    // Both ids are required, so a layout without null_img or attention_recycle makes this
    // constructor throw an exception that names the missing field.
    target.nullImg = Utils.findRequiredViewAsType(source, R.id.null_img, "field 'nullImg'", TextView.class);
    target.attentionRecycle = Utils.findRequiredViewAsType(source, R.id.attention_recycle, "field 'attentionRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullImg = null;
    target.attentionRecycle = null;
  }
}
