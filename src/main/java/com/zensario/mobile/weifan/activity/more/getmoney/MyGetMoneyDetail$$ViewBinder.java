/*
 * Generated ButterKnife binder for MyGetMoneyDetail. It stores the title views, the RecyclerView,
 * the SwipeRefreshLayout and the empty-state view in the activity's fields. It also routes clicks
 * on rl_left, through a debouncing listener, to the activity's onClick. Every lookup is required,
 * so the layout must contain all of these ids.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class MyGetMoneyDetail$$ViewBinder<T extends MyGetMoneyDetail> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
        target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
        view = finder.findRequiredView(source, R.id.Recycler_View, "field 'mRecycler_View'");
        target.mRecycler_View = finder.castView(view, R.id.Recycler_View, "field 'mRecycler_View'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipe_refresh_widget'");
        target.mSwipe_refresh_widget = finder.castView(view, R.id.swipe_refresh_widget, "field 'mSwipe_refresh_widget'");
        view = finder.findRequiredView(source, R.id.in_empty, "field 'in_empty'");
        // in_empty is declared as a plain View, so it is assigned directly without castView. This
        // lets any view type serve as the empty placeholder.
        target.in_empty = view;
        view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the five stored fields. The click listener on rl_left stays on the view.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mIvTitleLeft = null;
        target.mRecycler_View = null;
        target.mSwipe_refresh_widget = null;
        target.in_empty = null;
    }
}
