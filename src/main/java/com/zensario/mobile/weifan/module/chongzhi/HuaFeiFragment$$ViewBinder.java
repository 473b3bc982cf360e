/*
 * Connects HuaFeiFragment's annotated fields to views in its layout. bind looks up the number
 * input, contact icon, recharge grid, pay button, price label and total label by id and casts each
 * into its field. It routes clicks on the input, icon, button and price label to onClick through
 * debouncing listeners. unbind sets all six fields back to null.
 */
package com.zensario.mobile.weifan.module.chongzhi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class HuaFeiFragment$$ViewBinder<T extends HuaFeiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method so a missing id is reported with
    // full context.
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber' and method 'onClick'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_open_number, "field 'mIvOpenNumber' and method 'onClick'");
    target.mIvOpenNumber = finder.castView(view, R.id.iv_open_number, "field 'mIvOpenNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid and the total label are only bound as fields; the grid's item clicks are set up
    // later by the fragment itself.
    view = finder.findRequiredView(source, R.id.recharge_phone, "field 'mRechargePhone'");
    target.mRechargePhone = finder.castView(view, R.id.recharge_phone, "field 'mRechargePhone'");
    view = finder.findRequiredView(source, R.id.btn_chongzhi, "field 'mBtnChongzhi' and method 'onClick'");
    target.mBtnChongzhi = finder.castView(view, R.id.btn_chongzhi, "field 'mBtnChongzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // The price label is clickable and goes to the same onClick, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
  }

  /**
   * After this runs the fragment's view fields are null. That is why the fragment's network
   * callback checks each one before using it.
   */
  @Override public void unbind(T target) {
    target.mEtNumber = null;
    target.mIvOpenNumber = null;
    target.mRechargePhone = null;
    target.mBtnChongzhi = null;
    target.mTvPrice = null;
    target.mTvTotal = null;
  }
}
