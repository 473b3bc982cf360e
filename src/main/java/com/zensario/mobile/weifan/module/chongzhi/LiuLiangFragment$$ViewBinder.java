/*
 * Binds LiuLiangFragment's five view fields from its layout and routes clicks on three of those
 * views to the fragment's onClick; unbind clears the same fields.
 */
package com.zensario.mobile.weifan.module.chongzhi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class LiuLiangFragment$$ViewBinder<T extends com.zensario.mobile.weifan.module.chongzhi.LiuLiangFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call looks up a view by id in the source, then castView stores it in the
   * matching field. The description string names the field and method that needed that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber' and method 'onClick'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    // Clicks go through DebouncingOnClickListener before reaching target.onClick. That method only
    // acts for the submit button, so clicks on the number field are forwarded and then ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_flow, "field 'mRechargeFlow'");
    target.mRechargeFlow = finder.castView(view, R.id.recharge_flow, "field 'mRechargeFlow'");
    view = finder.findRequiredView(source, R.id.btn_chongzhi, "field 'mBtnChongzhi' and method 'onClick'");
    target.mBtnChongzhi = finder.castView(view, R.id.btn_chongzhi, "field 'mBtnChongzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mHeji'");
    target.mHeji = finder.castView(view, R.id.tv_total, "field 'mHeji'");
  }

  /**
   * Nulls every field set in bind. After this, callbacks that check a bound view for null know the
   * view is gone.
   */
  @Override public void unbind(T target) {
    target.mEtNumber = null;
    target.mRechargeFlow = null;
    target.mBtnChongzhi = null;
    target.mTvPrice = null;
    target.mHeji = null;
  }
}
