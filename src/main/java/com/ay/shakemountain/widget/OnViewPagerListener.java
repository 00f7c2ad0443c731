/*
 * Callbacks a paging view reports: the first page is ready, a page is released, a page is
 * selected.
 */
package com.ay.shakemountain.widget;

import android.view.View;

public interface OnViewPagerListener {
    void onInitComplete(View view);

    void onPageRelease(boolean isNext, int position, View view);

    void onPageSelected(int position, boolean isBottom, View view);
}
