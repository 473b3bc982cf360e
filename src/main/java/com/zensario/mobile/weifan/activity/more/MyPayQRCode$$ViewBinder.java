/*
 * Wires the views of a MyPayQRCode layout into its fields and routes clicks to its single handler.
 * bind looks up each id in source, casts the view to the field's declared type and stores it. For
 * the four ids that also declare 'onViewClicked' (is_vip_text, pay_qr_code_goto_weibi, back,
 * refresh), it attaches a debouncing listener that forwards the clicked view. unbind clears all
 * eight fields again, so the target holds no view references afterwards.
 */
package com.zensario.mobile.weifan.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class MyPayQRCode$$ViewBinder<T extends MyPayQRCode> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in its message, when the id is absent from
    // source, so every id used here must exist in the layout.
    view = finder.findRequiredView(source, R.id.is_vip_text, "field 'isVipText' and method 'onViewClicked'");
    target.isVipText = finder.castView(view, R.id.is_vip_text, "field 'isVipText'");
    // Debouncing drops further clicks that arrive before the listener re-enables itself, so a fast
    // double tap calls onViewClicked once. The handler tells the ids apart with view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_pay_qr_code, "field 'myPayQrCode'");
    target.myPayQrCode = finder.castView(view, R.id.my_pay_qr_code, "field 'myPayQrCode'");
    view = finder.findRequiredView(source, R.id.pay_qr_code_goto_weibi, "field 'payQrCodeGotoWeibi' and method 'onViewClicked'");
    target.payQrCodeGotoWeibi = finder.castView(view, R.id.pay_qr_code_goto_weibi, "field 'payQrCodeGotoWeibi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is_vip_img, "field 'isVipImg'");
    target.isVipImg = finder.castView(view, R.id.is_vip_img, "field 'isVipImg'");
    view = finder.findRequiredView(source, R.id.activity_my_pay_qrcode, "field 'activityMyPayQrcode'");
    target.activityMyPayQrcode = finder.castView(view, R.id.activity_my_pay_qrcode, "field 'activityMyPayQrcode'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.out_time, "field 'outTime'");
    target.outTime = finder.castView(view, R.id.out_time, "field 'outTime'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are reset; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.isVipText = null;
    target.myPayQrCode = null;
    target.payQrCodeGotoWeibi = null;
    target.isVipImg = null;
    target.activityMyPayQrcode = null;
    target.back = null;
    target.outTime = null;
    target.refresh = null;
  }
}
