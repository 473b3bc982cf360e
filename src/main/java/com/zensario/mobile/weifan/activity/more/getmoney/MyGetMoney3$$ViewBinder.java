/*
 * Generated ButterKnife binder for MyGetMoney3. The bind method looks up each view by id in the
 * source and stores it in the matching field of the activity. It also gives six views a debouncing
 * click listener that forwards to the activity's single onClick, which then switches on the view
 * id. The unbind method clears the stored view fields again. MyGetMoney3 triggers this through
 * ButterKnife.bind(this) after setContentView, because the views must already be inflated for the
 * lookups to succeed.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class MyGetMoney3$$ViewBinder<T extends MyGetMoney3> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is resolved with findRequiredView, so a layout that lacks any of these ids makes
     * binding fail. The quoted description names the field or method involved, so that failure can
     * be traced. castView then converts the found view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
        target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
        view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
        target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
        // The debouncing wrapper suppresses rapid repeated clicks, so a quick double tap reaches
        // target.onClick once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.get_money, "field 'mGetMoney' and method 'onClick'");
        target.mGetMoney = finder.castView(view, R.id.get_money, "field 'mGetMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.can_get_money, "field 'mCanGetMoney' and method 'onClick'");
        target.mCanGetMoney = finder.castView(view, R.id.can_get_money, "field 'mCanGetMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat_number, "field 'wechat_number'");
        target.wechat_number = finder.castView(view, R.id.wechat_number, "field 'wechat_number'");
        view = finder.findRequiredView(source, R.id.btn_tixian, "field 'mBtnTixian' and method 'onClick'");
        target.mBtnTixian = finder.castView(view, R.id.btn_tixian, "field 'mBtnTixian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat_layout, "field 'wechat_layout' and method 'onClick'");
        target.wechat_layout = finder.castView(view, R.id.wechat_layout, "field 'wechat_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_left only receives a click listener and is never stored in a field, which is why
        // unbind has nothing of its own to clear for it.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the eight stored view fields are set to null here. The click listeners stay attached to
     * the views themselves.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mIvTitleLeft = null;
        target.mIvTitleRight = null;
        target.mGetMoney = null;
        target.mCanGetMoney = null;
        target.wechat_number = null;
        target.mBtnTixian = null;
        target.wechat_layout = null;
    }
}
