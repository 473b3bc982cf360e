/*
 * Finds each view that MessageDetailActivity needs in the given source by resource id, casts it,
 * and stores it in the matching field of the target, then gives the back button a click handler
 * that calls the target's onViewClicked. unbind clears the same six fields that bind fills. bind
 * has to run after the layout is inflated, because each lookup is required and throws when its id
 * is missing.
 */
package com.zensario.mobile.weifan.activity.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back view's lookup message names both the field and the click method, so a missing
        // view reports both bindings in one error.
        view = finder.findRequiredView(source, R.id.top_bar_back,
                "field 'userTopViewBack' and method 'onViewClicked'");
        target.userTopViewBack = finder.castView(view, R.id.top_bar_back, "field 'userTopViewBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.top_bar_title, "field 'userTopViewTitle'");
        target.userTopViewTitle = finder.castView(view, R.id.top_bar_title, "field 'userTopViewTitle'");
        view = finder.findRequiredView(source, R.id.system_title, "field 'systemTitle'");
        target.systemTitle = finder.castView(view, R.id.system_title, "field 'systemTitle'");
        view = finder.findRequiredView(source, R.id.system_img, "field 'systemImg'");
        target.systemImg = finder.castView(view, R.id.system_img, "field 'systemImg'");
        view = finder.findRequiredView(source, R.id.system_content, "field 'systemContent'");
        target.systemContent = finder.castView(view, R.id.system_content, "field 'systemContent'");
        view = finder.findRequiredView(source, R.id.activity_system_message_detail, "field 'activitySystemMessageDetail'");
        target.activitySystemMessageDetail = finder.castView(view, R.id.activity_system_message_detail, "field 'activitySystemMessageDetail'");
    }

    @Override
    public void unbind(T target) {
        target.userTopViewBack = null;
        target.userTopViewTitle = null;
        target.systemTitle = null;
        target.systemImg = null;
        target.systemContent = null;
        target.activitySystemMessageDetail = null;
    }
}
