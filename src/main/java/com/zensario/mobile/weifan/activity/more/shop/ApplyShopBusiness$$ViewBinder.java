/*
 * Connects an ApplyShopBusiness screen to its layout. bind looks up each view by resource id in
 * source, casts it and stores it in the matching field of target. For clickable views it installs
 * a listener that forwards the click to target.onClick, which then branches on the view id. unbind
 * clears those same field references, so bind must run before the fields are used.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class ApplyShopBusiness$$ViewBinder<T extends ApplyShopBusiness> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is missing from source.
        // The quoted text names the field in that failure message, and castView uses it the same
        // way when the view is not of the field's type.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
        target.mIvTitleLeft = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
        view = (View) finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
        target.mIvTitleRight = (ImageView) finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onClick once. Every listener here passes the clicked view on, so onClick can tell the
        // sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_choose_fanwei, "field 'mRlChooseFanwei' and method 'onClick'");
        target.mRlChooseFanwei = (RelativeLayout) finder.castView(view, R.id.rl_choose_fanwei, "field 'mRlChooseFanwei'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_choose_bili, "field 'mRlChooseBili' and method 'onClick'");
        target.mRlChooseBili = (RelativeLayout) finder.castView(view, R.id.rl_choose_bili, "field 'mRlChooseBili'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_next, "field 'mRlNext' and method 'onClick'");
        // The rl_next view is stored as a TextView, so the layout must declare it as a TextView or
        // a subclass, otherwise castView fails.
        target.mRlNext = (TextView) finder.castView(view, R.id.rl_next, "field 'mRlNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_choose_fanwei, "field 'mTvRange' and method 'onClick'");
        target.mTvRange = (TextView) finder.castView(view, R.id.tv_choose_fanwei, "field 'mTvRange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_choose_bili, "field 'mTvChooseBili' and method 'onClick'");
        target.mTvChooseBili = (TextView) finder.castView(view, R.id.tv_choose_bili, "field 'mTvChooseBili'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_left has no field of its own: only its click is wired, and onClick finishes the
        // screen for it.
        view = (View) finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are cleared; the click listeners stay attached to the views.
        target.mTvTitle = null;
        target.mIvTitleLeft = null;
        target.mIvTitleRight = null;
        target.mRlChooseFanwei = null;
        target.mRlChooseBili = null;
        target.mRlNext = null;
        target.mTvRange = null;
        target.mTvChooseBili = null;
    }
}
