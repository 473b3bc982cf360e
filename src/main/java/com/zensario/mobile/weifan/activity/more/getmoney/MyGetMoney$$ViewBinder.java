/*
 * Binds the views of MyGetMoney by resource ID. bind finds each required view in source and casts
 * it into the matching field of target. Six IDs also get a debouncing click listener that hands
 * the clicked view to target.onClick, which chooses what to do by view ID. unbind sets the seven
 * view fields back to null.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

// Generated code from Butter Knife. Do not modify!
public class MyGetMoney$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.getmoney.MyGetMoney> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is absent, so every ID bound
    // here must exist in the layout behind source.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The edit text fields also forward their taps to onClick, which has no case for their IDs, so
    // nothing happens there.
    view = finder.findRequiredView(source, R.id.et_Number, "field 'mEtNumber' and method 'onClick'");
    target.mEtNumber = finder.castView(view, R.id.et_Number, "field 'mEtNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_check_code, "field 'mEtCheckCode' and method 'onClick'");
    target.mEtCheckCode = finder.castView(view, R.id.et_check_code, "field 'mEtCheckCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_get_check_code, "field 'mBtGetCheckCode' and method 'onClick'");
    target.mBtGetCheckCode = finder.castView(view, R.id.bt_get_check_code, "field 'mBtGetCheckCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tixian, "field 'mBtnTixian' and method 'onClick'");
    target.mBtnTixian = finder.castView(view, R.id.btn_tixian, "field 'mBtnTixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // rl_left is bound only for its click and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mEtNumber = null;
    target.mEtCheckCode = null;
    target.mBtGetCheckCode = null;
    target.mBtnTixian = null;
  }
}
