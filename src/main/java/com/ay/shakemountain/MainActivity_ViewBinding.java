/*
 * Connects MainActivity to its layout. It finds the five tab icons, the five tab containers, the
 * tab bar and the content frame, stores them in the activity's fields, and sends clicks on each
 * tab container to onViewClicked. Binding must happen before MainActivity.initView, which copies
 * these fields into its tab arrays. unbind reverses this by nulling the fields and removing the
 * click listeners, and a second call throws IllegalStateException.
 */
package com.ay.shakemountain;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MainActivity target;

    /**
     * Kept so that unbind can detach the click listeners even after the activity's own fields have
     * been nulled.
     */
    private View viewLayoutTab1;
    private View viewLayoutTab2;
    private View viewLayoutTab3;
    private View viewLayoutTab4;
    private View viewLayoutTab5;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's layout can be
     * found.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // If an id is missing or its view has another type, these Utils calls throw with the
        // quoted description instead of leaving the field null.
        target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_tab1, "field 'layoutTab1' and method 'onViewClicked'");
        target.layoutTab1 = Utils.castView(view, R.id.layout_tab1, "field 'layoutTab1'", RelativeLayout.class);
        viewLayoutTab1 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_tab2, "field 'layoutTab2' and method 'onViewClicked'");
        target.layoutTab2 = Utils.castView(view, R.id.layout_tab2, "field 'layoutTab2'", RelativeLayout.class);
        viewLayoutTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_tab3, "field 'layoutTab3' and method 'onViewClicked'");
        target.layoutTab3 = Utils.castView(view, R.id.layout_tab3, "field 'layoutTab3'", RelativeLayout.class);
        viewLayoutTab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_tab4, "field 'layoutTab4' and method 'onViewClicked'");
        target.layoutTab4 = Utils.castView(view, R.id.layout_tab4, "field 'layoutTab4'", RelativeLayout.class);
        viewLayoutTab4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivTab5 = Utils.findRequiredViewAsType(source, R.id.iv_tab5, "field 'ivTab5'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_tab5, "field 'layoutTab5' and method 'onViewClicked'");
        target.layoutTab5 = Utils.castView(view, R.id.layout_tab5, "field 'layoutTab5'", RelativeLayout.class);
        viewLayoutTab5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The tab bar and content frame get no click handling; layout_content is the container
        // that showFragment adds fragments to.
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Target is read and cleared first so that a second call fails fast.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTab1 = null;
        target.layoutTab1 = null;
        target.ivTab2 = null;
        target.layoutTab2 = null;
        target.ivTab3 = null;
        target.layoutTab3 = null;
        target.ivTab4 = null;
        target.layoutTab4 = null;
        target.ivTab5 = null;
        target.layoutTab5 = null;
        target.layoutTab = null;
        target.layoutContent = null;

        // The listeners are removed because each one captures the activity, and leaving them on
        // the views would keep that reference alive.
        viewLayoutTab1.setOnClickListener(null);
        viewLayoutTab1 = null;
        viewLayoutTab2.setOnClickListener(null);
        viewLayoutTab2 = null;
        viewLayoutTab3.setOnClickListener(null);
        viewLayoutTab3 = null;
        viewLayoutTab4.setOnClickListener(null);
        viewLayoutTab4 = null;
        viewLayoutTab5.setOnClickListener(null);
        viewLayoutTab5 = null;
    }
}
