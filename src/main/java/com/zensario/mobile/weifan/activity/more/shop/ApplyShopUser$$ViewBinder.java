/*
 * Connects the account-application layout to an ApplyShopUser instance. bind looks up each view by
 * id in the source, casts it to the type of the matching field and stores it there. For the ids
 * the activity handles, it also attaches a debouncing click listener that forwards to
 * target.onClick. unbind clears the same eleven fields so the activity stops referencing views,
 * but the listeners stay on the views. Every lookup is required, so bind can only succeed once the
 * source holds the whole layout.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class ApplyShopUser$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.shop.ApplyShopUser> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is not found in the source,
    // so a missing view fails here instead of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // castView throws when the found view is not assignable to the field's declared type, so a
    // changed widget type in the layout fails at bind time.
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // The description names both the field and the method because this one view gets both a field
    // and the click listener below; view is reused, so the listener attaches to the image just
    // found.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once; every listener in bind forwards the clicked view, letting onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_UserName, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_UserName, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.et_check_code, "field 'mEtCheckCode' and method 'onClick'");
    target.mEtCheckCode = finder.castView(view, R.id.et_check_code, "field 'mEtCheckCode'");
    // The check-code field gets a listener as well, so tapping the text box itself also reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_get_check_code, "field 'mBtGetCheckCode' and method 'onClick'");
    target.mBtGetCheckCode = finder.castView(view, R.id.bt_get_check_code, "field 'mBtGetCheckCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    target.mEtConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    view = finder.findRequiredView(source, R.id.rbn_yes, "field 'mRbnYes' and method 'onClick'");
    target.mRbnYes = finder.castView(view, R.id.rbn_yes, "field 'mRbnYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onClick'");
    target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // rl_left and tv_xieyi get only a listener and no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mEtUserName = null;
    target.mEtNumber = null;
    target.mEtCheckCode = null;
    target.mBtGetCheckCode = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mRbnYes = null;
    target.mBtnFinish = null;
  }
}
