/*
 * Wires the address-edit screen's views into a MySettingAddress instance. bind looks up each view
 * by id in source, casts it, and stores it in the target's field. It also hooks three clickable
 * views to the target's onClick, and unbind clears the stored fields. bind must run after the
 * layout is set, because each lookup is required and fails when a view is absent or has the wrong
 * type.
 */
package com.zensario.mobile.weifan.activity.more.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class MySettingAddress$$ViewBinder<T extends MySettingAddress> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused, so a listener set right after a lookup attaches to the
   * view just found. The description strings only label the field or method in the error raised on
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight'");
    target.mIvTitleRight = (ImageView) finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    // Clicks pass through a debouncing listener, which drops a repeat click that arrives before
    // the previous one is released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tv_area_address, "field 'mTvAreaAddress'");
    target.mTvAreaAddress = (TextView) finder.castView(view, R.id.tv_area_address, "field 'mTvAreaAddress'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'mEtDetailAddress'");
    target.mEtDetailAddress = (EditText) finder.castView(view, R.id.et_detail_address, "field 'mEtDetailAddress'");
    view = finder.findRequiredView(source, R.id.ck_state, "field 'mCk_state'");
    target.mCk_state = (CheckBox) finder.castView(view, R.id.ck_state, "field 'mCk_state'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = (Button) finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_left gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the ten view fields set by bind; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mTvTitleRight = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvAreaAddress = null;
    target.mEtDetailAddress = null;
    target.mCk_state = null;
    target.btnFinish = null;
  }
}
