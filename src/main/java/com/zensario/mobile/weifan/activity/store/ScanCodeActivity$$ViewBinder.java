/*
 * Connects a ScanCodeActivity to its inflated layout. Each required view is found in the source by
 * id, cast to the type of the matching activity field and stored there. The views tv_finish and
 * rl_left also get click listeners that forward to the activity's onClick. unbind later clears the
 * same nine fields. The quoted strings only describe the field or method in the error ButterKnife
 * raises when a required view is missing.
 */
package com.zensario.mobile.weifan.activity.store;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class ScanCodeActivity$$ViewBinder<T extends com.zensario.mobile.weifan.activity.store.ScanCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null, so a layout lacking any of these ids fails
   * during binding rather than at first use of the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_State'");
    target.iv_State = (CheckBox) finder.castView(view, R.id.iv_state, "field 'iv_State'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_xaiofei_count, "field 'etXaiofeiCount'");
    target.etXaiofeiCount = (EditText) finder.castView(view, R.id.et_xaiofei_count, "field 'etXaiofeiCount'");
    view = finder.findRequiredView(source, R.id.tv_get_weibi, "field 'tvGetWeibi'");
    target.tvGetWeibi = (TextView) finder.castView(view, R.id.tv_get_weibi, "field 'tvGetWeibi'");
    view = finder.findRequiredView(source, R.id.can_get_jifen, "field 'canGetJifen'");
    target.canGetJifen = (TextView) finder.castView(view, R.id.can_get_jifen, "field 'canGetJifen'");
    // tv_finish is both a field and a click source, so the same view gets its listener right after
    // being stored.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money_account, "field 'tvMoneyAccount'");
    target.tvMoneyAccount = (TextView) finder.castView(view, R.id.tv_money_account, "field 'tvMoneyAccount'");
    // rl_left has no field; it is looked up only to attach the click listener, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.iv_State = null;
    target.tvName = null;
    target.etXaiofeiCount = null;
    target.tvGetWeibi = null;
    target.canGetJifen = null;
    target.tvFinish = null;
    target.tvMoneyAccount = null;
  }
}
