/*
 * Feeds a ViewPager with one ImageView per entry of the image list. Each page loads its picture
 * through GlideUtil from the entry's getImg value. The pager creates and removes pages as it needs
 * them. setUpData swaps the list contents, and getItemPosition then makes the pager rebuild the
 * pages it already shows.
 */
package com.ay.shakemountain.ui.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ay.shakemountain.model.bean.RealThingDataBean;
import com.ay.shakemountain.utils.GlideUtil;

import java.util.List;

public class RealImgAdapter extends PagerAdapter {

    private Context mContext;
    private List<RealThingDataBean.DataBean.ImgListBean> img_list;

    public RealImgAdapter(Context mContext, List<RealThingDataBean.DataBean.ImgListBean> img_list) {
        this.mContext = mContext;
        this.img_list = img_list;
    }

    @Override
    public int getCount() {
        return img_list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity is the match
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        GlideUtil.loadImg(mContext, view, img_list.get(position).getImg());
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page counts as changed, so notifyDataSetChanged rebuilds the shown pages from the new
     * list instead of keeping their old images.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setUpData(List<RealThingDataBean.DataBean.ImgListBean> list) {
        // Refills the list passed to the constructor in place, so a caller holding that list sees
        // the same contents.
        img_list.clear();
        img_list.addAll(list);
        notifyDataSetChanged();
    }
}
