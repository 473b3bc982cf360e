/*
 * Looks up each view of the password-reset screen by resource id in the given source, casts it
 * into the matching field of the target activity, and routes clicks on four views to the target's
 * single onClick(View) handler. bind must run before those fields are read. unbind clears the same
 * fields afterwards so the activity stops referring to its views.
 */
package com.zensario.mobile.weifan.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class FindPassFinishActivity$$ViewBinder<T extends com.zensario.mobile.weifan.activity.user.FindPassFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // layout lacking any of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on a view
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_password_conform, "field 'mEtPasswordConform' and method 'onClick'");
    target.mEtPasswordConform = finder.castView(view, R.id.et_password_conform, "field 'mEtPasswordConform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish, "field 'mFinish' and method 'onClick'");
    target.mFinish = finder.castView(view, R.id.finish, "field 'mFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_left has no field, only a click route, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind stay attached to the views
    // themselves.
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mTvTitleRight = null;
    target.mEtPassword = null;
    target.mEtPasswordConform = null;
    target.mFinish = null;
  }
}
