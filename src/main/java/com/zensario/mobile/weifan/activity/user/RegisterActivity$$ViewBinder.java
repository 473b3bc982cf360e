/*
 * Wires RegisterActivity's layout views into its fields and its single click handler. bind looks
 * up each id in the source through the finder, casts the view to the field's type and assigns it.
 * For most ids it also attaches a debouncing listener that hands the clicked view to
 * target.onClick, which then branches on the view id. unbind clears only the field assignments;
 * the listeners stay on the views.
 */
package com.zensario.mobile.weifan.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

/**
 * T is bounded to RegisterActivity so the binder can write that class's package-private view
 * fields directly and call its onClick.
 */
public class RegisterActivity$$ViewBinder<T extends com.zensario.mobile.weifan.activity.user.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view afterwards does not affect earlier listeners.
    View view;
    // findRequiredView throws when the id is absent from source, putting the quoted description in
    // the message, so a layout missing any of these ids fails at bind time instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // The description names both the field and onClick because this single lookup serves the field
    // assignment and the listener below.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mBtTitleRight' and method 'onClick'");
    target.mBtTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mBtTitleRight'");
    // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit-text ids are routed to onClick as well, but its switch has no case for them, so
    // these clicks pass through without effect.
    view = finder.findRequiredView(source, R.id.et_Number, "field 'mEtNumber' and method 'onClick'");
    target.mEtNumber = finder.castView(view, R.id.et_Number, "field 'mEtNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_check_code, "field 'mEtCheckCode' and method 'onClick'");
    target.mEtCheckCode = finder.castView(view, R.id.et_check_code, "field 'mEtCheckCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_get_check_code, "field 'mBtGetCheckCode' and method 'onClick'");
    target.mBtGetCheckCode = finder.castView(view, R.id.bt_get_check_code, "field 'mBtGetCheckCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onClick'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword' and method 'onClick'");
    target.mEtConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_invite, "field 'mEtInvite' and method 'onClick'");
    target.mEtInvite = finder.castView(view, R.id.et_invite, "field 'mEtInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rbnYes gets no listener; onClick only reads its checked state when the register button is
    // tapped.
    view = finder.findRequiredView(source, R.id.rbn_yes, "field 'rbnYes'");
    target.rbnYes = finder.castView(view, R.id.rbn_yes, "field 'rbnYes'");
    view = finder.findRequiredView(source, R.id.tv_Provision, "field 'mTvProvision' and method 'onClick'");
    target.mTvProvision = finder.castView(view, R.id.tv_Provision, "field 'mTvProvision'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on base_layout reach onClick, which closes the keyboard.
    view = finder.findRequiredView(source, R.id.base_layout, "field 'baseLayout' and method 'onClick'");
    target.baseLayout = finder.castView(view, R.id.base_layout, "field 'baseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_left is looked up only for its click, so it has no field and unbind has nothing to clear
    // for it; onClick finishes the activity on this id.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned so the activity holds no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mBtTitleRight = null;
    target.mEtNumber = null;
    target.mEtCheckCode = null;
    target.mBtGetCheckCode = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mEtInvite = null;
    target.rbnYes = null;
    target.mTvProvision = null;
    target.mBtnRegister = null;
    target.baseLayout = null;
  }
}
