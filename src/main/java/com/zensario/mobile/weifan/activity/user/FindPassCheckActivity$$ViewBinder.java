/*
 * Binds FindPassCheckActivity's views: eight ids are looked up, cast to the field types declared
 * in the activity and stored in its fields. Seven views get debounced click listeners that forward
 * to target.onClick: the right title view, both edit texts, the get-code button, the next button,
 * the base layout and rl_left. The title text and the back icon are fields only. A missing id
 * fails at bind time, and unbind clears the eight fields but leaves the listeners in place.
 */
package com.zensario.mobile.weifan.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.widget.CleanEditText;

public class FindPassCheckActivity$$ViewBinder<T extends FindPassCheckActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon gets no listener of its own; back taps come through the rl_left container
    // bound at the end.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // castView casts to the field's declared type, which is TextView here despite the field name.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mBtTitleRight' and method 'onClick'");
    target.mBtTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mBtTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both edit texts forward their clicks too, but the target's onClick has no case for them, so
    // these clicks do nothing.
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'mEtUserPhone' and method 'onClick'");
    target.mEtUserPhone = finder.castView(view, R.id.et_user_phone, "field 'mEtUserPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_code, "field 'mEtUserCode' and method 'onClick'");
    target.mEtUserCode = finder.castView(view, R.id.et_user_code, "field 'mEtUserCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_get_check_code, "field 'mBtGetCheckCode' and method 'onClick'");
    target.mBtGetCheckCode = finder.castView(view, R.id.bt_get_check_code, "field 'mBtGetCheckCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout forwards its taps so the activity can hide the keyboard when the background
    // is tapped.
    view = finder.findRequiredView(source, R.id.base_layout, "field 'baseLayout' and method 'onClick'");
    target.baseLayout = finder.castView(view, R.id.base_layout, "field 'baseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_left only has a click binding and no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; listeners installed in bind remain attached.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mBtTitleRight = null;
    target.mEtUserPhone = null;
    target.mEtUserCode = null;
    target.mBtGetCheckCode = null;
    target.mNext = null;
    target.baseLayout = null;
  }
}
