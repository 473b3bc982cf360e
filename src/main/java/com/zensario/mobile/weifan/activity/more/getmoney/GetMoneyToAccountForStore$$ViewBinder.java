/*
 * Binds GetMoneyToAccountForStore's nine view fields from its layout by id and connects clicks on
 * three of them to the activity's onClick. Every lookup uses findRequiredView, so a layout missing
 * any of these ids makes binding throw, naming the quoted field. Each view is cast to its field's
 * declared type. The view behind R.id.cover_ed, for example, must therefore be compatible with
 * ImageView. unbind nulls the same nine fields.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class GetMoneyToAccountForStore$$ViewBinder<T extends GetMoneyToAccountForStore> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.money_limit, "field 'money_limit'");
    target.money_limit = finder.castView(view, R.id.money_limit, "field 'money_limit'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.cover_ed, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover_ed, "field 'cover'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // The amount input also gets a click listener, just like the buttons. It forwards to onClick,
    // whose switch on the view id decides what, if anything, happens for this id.
    view = finder.findRequiredView(source, R.id.et_can_get, "field 'mEtCanGet' and method 'onClick'");
    target.mEtCanGet = finder.castView(view, R.id.et_can_get, "field 'mEtCanGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_today, "field 'mGetToday' and method 'onClick'");
    target.mGetToday = finder.castView(view, R.id.get_today, "field 'mGetToday'");
    // The view id here is get_today, and this is the button whose branch in onClick validates and
    // submits the withdrawal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left, "field 'mLeft' and method 'onClick'");
    target.mLeft = finder.castView(view, R.id.rl_left, "field 'mLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field assigned in bind, in the same order. This leaves the activity holding no
   * references to its views.
   */
  @Override public void unbind(T target) {
    target.tips = null;
    target.money_limit = null;
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.cover = null;
    target.mIvTitleRight = null;
    target.mEtCanGet = null;
    target.mGetToday = null;
    target.mLeft = null;
  }
}
