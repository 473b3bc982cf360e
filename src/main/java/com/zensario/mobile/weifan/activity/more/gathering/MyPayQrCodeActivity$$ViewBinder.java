/*
 * Wires the QR payment screen's views to its fields and its single click handler. bind looks up
 * each required view by id in the source, casts three of them into the activity's fields, and
 * routes clicks on four views to onViewClicked through debouncing listeners: is_vip_text, back,
 * refresh and pay_qr_code_goto_weibi. unbind clears those three fields again.
 */
package com.zensario.mobile.weifan.activity.more.gathering;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class MyPayQrCodeActivity$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.gathering.MyPayQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, so every listed id must exist
    // in the layout. The same view object is used for both the cast and the listener.
    view = finder.findRequiredView(source, R.id.is_vip_text, "field 'isVipText' and method 'onViewClicked'");
    target.isVipText = finder.castView(view, R.id.is_vip_text, "field 'isVipText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_pay_qr_code, "field 'myPayQrCode'");
    target.myPayQrCode = finder.castView(view, R.id.my_pay_qr_code, "field 'myPayQrCode'");
    view = finder.findRequiredView(source, R.id.out_time, "field 'outTime'");
    target.outTime = finder.castView(view, R.id.out_time, "field 'outTime'");
    // back, refresh and pay_qr_code_goto_weibi have no field here; only their clicks are bound.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_qr_code_goto_weibi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.isVipText = null;
    target.myPayQrCode = null;
    target.outTime = null;
  }
}
