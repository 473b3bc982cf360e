/*
 * Pages through a list of image urls. instantiateItem builds a fresh SimpleDraweeView for each
 * page, adds it to the pager and returns the view itself as the page key. destroyItem removes that
 * same view again, so page views are never reused.
 */
package com.zensario.mobile.weifan.module.hotel.detail.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.List;

/**
 * Full-screen picture pages of RoomDetailActivity, one fitted image per url.
 */
public class PictureDetailAdapter extends PagerAdapter {

    private List<String> urls;

    public PictureDetailAdapter(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the page's key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
        // FIT_CENTER scales the whole picture to fit the page, so no part of it is cut off.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ImageUtils.loadUrl(imageView, urls.get(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
