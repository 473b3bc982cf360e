/*
 * Binds ChangePassActivity's views: each id is looked up in the source, cast to the type of the
 * matching target field and stored there. The back icon, the get-code button and the save button
 * also get debounced click listeners that forward to target.onClick, so one handler serves all
 * three. findRequiredView fails at bind time when an id is absent from the inflated layout, so
 * every id here must exist in the layout passed to bind.
 */
package com.zensario.mobile.weifan.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class ChangePassActivity$$ViewBinder<T extends ChangePassActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The description string names both the field and the onClick method, so an error for a
    // missing view reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_Number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_Number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.et_check_code, "field 'mEtCheckCode'");
    target.mEtCheckCode = finder.castView(view, R.id.et_check_code, "field 'mEtCheckCode'");
    view = finder.findRequiredView(source, R.id.bt_get_check_code, "field 'mBtGetCheckCode' and method 'onClick'");
    target.mBtGetCheckCode = finder.castView(view, R.id.bt_get_check_code, "field 'mBtGetCheckCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    target.mEtConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    // The save button is only wired for clicks and has no field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mEtNumber = null;
    target.mEtCheckCode = null;
    target.mBtGetCheckCode = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
  }
}
