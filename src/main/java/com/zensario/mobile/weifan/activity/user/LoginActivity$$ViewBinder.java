/*
 * Binds the login screen's views to fields of the target activity and routes clicks on seven
 * views, including the root layout, to its onClick(View). bind must run before any field is read,
 * and unbind nulls the seven fields afterwards. Clicks on the username and password fields are
 * routed as well, though the handler gives them no case of its own.
 */
package com.zensario.mobile.weifan.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class LoginActivity$$ViewBinder<T extends com.zensario.mobile.weifan.activity.user.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws with the quoted description if the id is missing from the
    // inflated layout, naming the field or method that needed it.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // castView converts the found View into the field's declared type and reports the same
    // description if the view has another type.
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.et_UserName, "field 'mEtUserName' and method 'onClick'");
    target.mEtUserName = finder.castView(view, R.id.et_UserName, "field 'mEtUserName'");
    // Wrapped in a debouncing listener, so rapid repeated taps collapse into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_Password, "field 'mEtPassword' and method 'onClick'");
    target.mEtPassword = finder.castView(view, R.id.et_Password, "field 'mEtPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pass, "field 'mTvForgetPass' and method 'onClick'");
    target.mTvForgetPass = finder.castView(view, R.id.tv_forget_pass, "field 'mTvForgetPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_left and base_layout are looked up only to attach click routing; they have no fields, so
    // unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Routing root-layout clicks lets the activity close the soft keyboard when the user taps
    // outside the inputs.
    view = finder.findRequiredView(source, R.id.base_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity release its views after unbinding; the listeners
    // remain on the views.
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvRegister = null;
    target.mTvForgetPass = null;
  }
}
