/*
 * Connects the personal withdrawal screen's layout to its fields. bind finds each required view by
 * id in source and casts six of them into the activity's fields. It sends clicks on get_money,
 * getmoney_detail and rl_left to the activity's onClick through debouncing listeners. unbind nulls
 * the same six fields; rl_left is only a click target and has no field.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class GetMoneyMainForPerson$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyMainForPerson> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when its id is absent from the source. castView fails when the
    // view does not match the field's type; for example, total_money must be a TextView to fit
    // mTotalMoney.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.total_money, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.get_money, "field 'mGetMoney' and method 'onClick'");
    target.mGetMoney = finder.castView(view, R.id.get_money, "field 'mGetMoney'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.getmoney_detail, "field 'mGetHistory' and method 'onClick'");
    target.mGetHistory = finder.castView(view, R.id.getmoney_detail, "field 'mGetHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mTotalMoney = null;
    target.mGetMoney = null;
    target.mGetHistory = null;
  }
}
