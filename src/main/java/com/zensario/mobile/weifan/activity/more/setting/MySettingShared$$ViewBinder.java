/*
 * Puts the views of a MySettingShared screen into its fields and sends their clicks to its
 * onClick, then clears those fields again. bind finds each required view by id in the source and
 * casts it into the matching target field. For the three clickable ids it also attaches a listener
 * that passes the clicked view on to target.onClick. unbind nulls the five view fields so the
 * target no longer holds them.
 */
package com.zensario.mobile.weifan.activity.more.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;

public class MySettingShared$$ViewBinder<T extends MySettingShared> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // The description names both the field and the click method, so a lookup failure for this id
    // reports both uses.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_qr_code, "field 'qrCodeView'");
    target.qrCodeView = finder.castView(view, R.id.my_qr_code, "field 'qrCodeView'");
    // rl_left only needs a click handler and has no field, so it is neither cast here nor cleared
    // in unbind.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mBtnNext = null;
    target.qrCodeView = null;
  }
}
