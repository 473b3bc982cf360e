/*
 * Binds the layout's views to the shop-application activity's fields and sends their clicks to its
 * single onClick handler. bind looks up each id in the source, fails if the view is absent, casts
 * it to the field's type, and attaches a debouncing click listener for every id that has a click
 * case. unbind clears the same fields. bind must run after the activity has set its layout. The
 * text passed with each lookup names the field or method that appears in the error when a view is
 * missing.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

/**
 * The type bound lets this class assign the package-private fields of ApplyShopBasic and any
 * subclass directly.
 */
public class ApplyShopBasic$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.shop.ApplyShopBasic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is missing from the layout. A broken layout
    // therefore stops here rather than causing a null field later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // The uncast view is kept in the local variable so the listener can be attached to the same
    // object the field now holds.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // The debouncing listener drops a second tap that arrives before the first is processed. A
    // double tap therefore calls onClick once, so it cannot, for example, start the map picker
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_line_on, "field 'mIvLineOn' and method 'onClick'");
    target.mIvLineOn = finder.castView(view, R.id.iv_line_on, "field 'mIvLineOn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_line_off, "field 'mIvLineOff' and method 'onClick'");
    target.mIvLineOff = finder.castView(view, R.id.iv_line_off, "field 'mIvLineOff'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only field-bound views get no listener here, because onClick has no case for these ids.
    view = finder.findRequiredView(source, R.id.et_store_name, "field 'mEtStoreName'");
    target.mEtStoreName = finder.castView(view, R.id.et_store_name, "field 'mEtStoreName'");
    view = finder.findRequiredView(source, R.id.tv_sheng, "field 'mTvSheng' and method 'onClick'");
    target.mTvSheng = finder.castView(view, R.id.tv_sheng, "field 'mTvSheng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xianqu, "field 'mTvXianqu' and method 'onClick'");
    target.mTvXianqu = finder.castView(view, R.id.tv_xianqu, "field 'mTvXianqu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    // The map icon gets a listener. The address text field beside it is bound to a field only.
    view = finder.findRequiredView(source, R.id.iv_address, "field 'mIvAddress' and method 'onClick'");
    target.mIvAddress = finder.castView(view, R.id.iv_address, "field 'mIvAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_detail_address, "field 'mRlDetailAddress'");
    target.mRlDetailAddress = finder.castView(view, R.id.rl_detail_address, "field 'mRlDetailAddress'");
    view = finder.findRequiredView(source, R.id.rl_next, "field 'mRlNext' and method 'onClick'");
    target.mRlNext = finder.castView(view, R.id.rl_next, "field 'mRlNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The rl_left view is stored in the field named ll, and its clicks reach the finish case in
    // onClick.
    view = finder.findRequiredView(source, R.id.rl_left, "field 'll' and method 'onClick'");
    target.ll = finder.castView(view, R.id.rl_left, "field 'll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These two labels have listeners but no fields, so tapping a label runs the same onClick case
    // as tapping its icon.
    view = finder.findRequiredView(source, R.id.tv_line_on, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_line_off, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here. The listeners stay attached to their views, and the two
   * label-only ids have nothing to clear.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mIvLineOn = null;
    target.mIvLineOff = null;
    target.mEtStoreName = null;
    target.mTvSheng = null;
    target.mTvCity = null;
    target.mTvXianqu = null;
    target.mEtAddress = null;
    target.mIvAddress = null;
    target.mRlDetailAddress = null;
    target.mRlNext = null;
    target.ll = null;
  }
}
