/*
 * Binds ConfirmorderActivity's views and click handling in the form ButterKnife uses. The
 * constructor looks up each view by id under the source view, casts it and stores it in the
 * activity's package-visible fields, and wires five views to onViewClicked. It keeps its own
 * references to those five clickable views so that unbind can detach their listeners after
 * clearing the activity's fields. Binding needs the layout to be set already, and unbind may run
 * only once.
 */
package com.ay.shakemountain.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class ConfirmorderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
     */
    private ConfirmorderActivity target;

    /**
     * These click targets are kept only so unbind can remove their listeners; exit has no matching
     * field in the activity.
     */
    private View viewWriteAddress;
    private View viewButtonPay;
    private View viewImgAdd;
    private View viewImgDel;
    private View viewExit;

    public ConfirmorderActivity_ViewBinding(ConfirmorderActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmorderActivity_ViewBinding(final ConfirmorderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.write_address, "field 'writeAddress' and method 'onViewClicked'");
        target.writeAddress = Utils.castView(view, R.id.write_address, "field 'writeAddress'", RelativeLayout.class);
        viewWriteAddress = view;
        // Each listener forwards to onViewClicked, which tells the views apart by id; the
        // debouncing base drops a repeated click that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step; views bound this way
        // get no listener.
        target.acticleImg = Utils.findRequiredViewAsType(source, R.id.acticle_img, "field 'acticleImg'", ImageView.class);
        target.acticleName = Utils.findRequiredViewAsType(source, R.id.acticle_name, "field 'acticleName'", TextView.class);
        target.acticleEdit = Utils.findRequiredViewAsType(source, R.id.acticle_edit, "field 'acticleEdit'", TextView.class);
        target.acticleNum = Utils.findRequiredViewAsType(source, R.id.acticle_num, "field 'acticleNum'", TextView.class);
        target.guige = Utils.findRequiredViewAsType(source, R.id.guige, "field 'guige'", TextView.class);
        target.guigeRcy = Utils.findRequiredViewAsType(source, R.id.guige_rcy, "field 'guigeRcy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
        viewImgAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.articleNum = Utils.findRequiredViewAsType(source, R.id.article_num, "field 'articleNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
        target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
        viewImgDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.articleAmount = Utils.findRequiredViewAsType(source, R.id.article_amount, "field 'articleAmount'", TextView.class);
        target.articlePrice = Utils.findRequiredViewAsType(source, R.id.article_price, "field 'articlePrice'", TextView.class);
        target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", ImageView.class);
        target.wxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'wxPay'", RadioButton.class);
        target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
        target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", ImageView.class);
        target.zfbPay = Utils.findRequiredViewAsType(source, R.id.zfb_pay, "field 'zfbPay'", RadioButton.class);
        target.relativelayoutZfb = Utils.findRequiredViewAsType(source, R.id.relativelayout_zfb, "field 'relativelayoutZfb'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.button_pay, "field 'buttonPay' and method 'onViewClicked'");
        target.buttonPay = Utils.castView(view, R.id.button_pay, "field 'buttonPay'", Button.class);
        viewButtonPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The view with id price is bound to mPrice, the field that shows the order total.
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.showaddressText = Utils.findRequiredViewAsType(source, R.id.showaddress_text, "field 'showaddressText'", TextView.class);
        // exit is looked up only for its click, so the activity gets no field for it, but its
        // listener is still kept in viewExit.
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
        ConfirmorderActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once it is unbound.
        target.writeAddress = null;
        target.acticleImg = null;
        target.acticleName = null;
        target.acticleEdit = null;
        target.acticleNum = null;
        target.guige = null;
        target.guigeRcy = null;
        target.imgAdd = null;
        target.articleNum = null;
        target.imgDel = null;
        target.articleAmount = null;
        target.articlePrice = null;
        target.yunfei = null;
        target.total = null;
        target.wx = null;
        target.wxPay = null;
        target.relativelayout = null;
        target.zfb = null;
        target.zfbPay = null;
        target.relativelayoutZfb = null;
        target.buttonPay = null;
        target.mPrice = null;
        target.showaddressText = null;

        // Listeners are removed from the stored views so a later click no longer calls back into
        // the activity.
        viewWriteAddress.setOnClickListener(null);
        viewWriteAddress = null;
        viewImgAdd.setOnClickListener(null);
        viewImgAdd = null;
        viewImgDel.setOnClickListener(null);
        viewImgDel = null;
        viewButtonPay.setOnClickListener(null);
        viewButtonPay = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
    }
}
