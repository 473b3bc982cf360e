/*
 * Binds BankCardListActivity's views for ButterKnife. bind looks up each required view in source
 * and casts it into the matching target field. It also hooks the title-right icon, the rl_left
 * area and the add_bankcard view to target.onClick through debouncing listeners that filter rapid
 * repeat clicks. unbind clears the four view fields but leaves the listeners on the views.
 */
package com.zensario.mobile.weifan.activity.more.bankcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class BankCardListActivity$$ViewBinder<T extends BankCardListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
        target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
        // iv_title_right is both a field and a click target, so the listener goes on the same view
        // that was just cast into mIvTitleRight.
        view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
        target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // rl_left and add_bankcard have no fields. They are looked up only to attach click
        // forwarding, and findRequiredView fails the bind if either id is absent from the layout.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_bankcard, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mIvTitleLeft = null;
        target.mIvTitleRight = null;
        target.recyclerView = null;
    }
}
