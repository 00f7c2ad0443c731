/*
 * Binds WorksFragment's recycler view and empty-state text view from the given source view, and
 * unbind nulls both fields. Both ids are required lookups that throw if missing, and unbind throws
 * if it is called a second time.
 */
package com.ay.shakemountain.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class WorksFragment_ViewBinding implements Unbinder {
    private WorksFragment target;

    @UiThread
    public WorksFragment_ViewBinding(WorksFragment target, View source) {
        this.target = target;

        // Throws if the source has no shake_recycle view or if that view is not a RecyclerView.
        target.mRcy = Utils.findRequiredViewAsType(source, R.id.shake_recycle, "field 'mRcy'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorksFragment target = this.target;
        // The target is cleared before the fields are nulled, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcy = null;
        target.tvNull = null;
    }
}
