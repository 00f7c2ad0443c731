/*
 * Looks up MyBankCradActivity's four view fields by id and clears them again in unbind. It
 * attaches no listeners, because the activity wires its own clicks in initView.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class MyBankCradActivity_ViewBinding implements Unbinder {
  private MyBankCradActivity target;

  public MyBankCradActivity_ViewBinding(MyBankCradActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCradActivity_ViewBinding(MyBankCradActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds another view type, so the layout must
    // provide all four.
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", RelativeLayout.class);
    target.addBankCard = Utils.findRequiredViewAsType(source, R.id.add_bank_card, "field 'addBankCard'", ImageView.class);
    target.myBanCardRecycle = Utils.findRequiredViewAsType(source, R.id.my_ban_card_recycle, "field 'myBanCardRecycle'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBankCradActivity target = this.target;
    // unbind may run only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit = null;
    target.addBankCard = null;
    target.myBanCardRecycle = null;
    target.tvNull = null;
  }
}
