/*
 * Connects the CanGetMoney screen to its inflated layout. bind finds each view by resource id in
 * the source, casts it and stores it in the target's matching package-private field. It also gives
 * the four views that CanGetMoney lists in its @OnClick a listener that forwards to onClick, and
 * unbind clears the same fields. CanGetMoney calls ButterKnife.bind right after setContentView,
 * before initData reads any of these fields.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class CanGetMoney$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.getmoney.CanGetMoney> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids stops bind with an error naming
   * the quoted description instead of leaving the field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.money_limit, "field 'money_limit'");
    target.money_limit = finder.castView(view, R.id.money_limit, "field 'money_limit'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // The resource id cover_ed fills the field named cover.
    view = finder.findRequiredView(source, R.id.cover_ed, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover_ed, "field 'cover'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // The debouncing listener ignores a tap that arrives before the previous tap has been
    // processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on the amount field are forwarded too, but CanGetMoney.onClick has no case for
    // et_can_get, so they fall through the switch.
    view = finder.findRequiredView(source, R.id.et_can_get, "field 'mEtCanGet' and method 'onClick'");
    target.mEtCanGet = finder.castView(view, R.id.et_can_get, "field 'mEtCanGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_today, "field 'mGetToday' and method 'onClick'");
    target.mGetToday = finder.castView(view, R.id.get_today, "field 'mGetToday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left, "field 'mLeft' and method 'onClick'");
    target.mLeft = finder.castView(view, R.id.rl_left, "field 'mLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target no longer holds the views; the listeners stay
   * on the views.
   */
  @Override
  public void unbind(T target) {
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
