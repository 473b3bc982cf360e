/*
 * Wires the order confirmation screen's views into its fields and sends clicks on eight views to
 * the screen's single onClick method. bind looks up each id in source through the finder, casts
 * the view to the field's declared type, stores it on target and, for clickable ids, installs a
 * listener that forwards the clicked view. unbind later clears the stored references. Every lookup
 * is required, so an id missing from the layout makes bind throw rather than leave a null field.
 * bind therefore has to run after the layout is set and before any field is used.
 */
package com.zensario.mobile.weifan.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.zensario.mobile.weifan.R;

public class OrderAffirmActivity$$ViewBinder<T extends OrderAffirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument only labels the field or method in the exception raised when the view is
    // absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once. Each listener passes the clicked view, and onClick
    // switches on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // scrContainer and the two address containers are declared as plain View, so they are assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.scr_affirm_order_container, "field 'scrContainer'");
    target.scrContainer = view;
    view = finder.findRequiredView(source, R.id.rl_address_choose_container, "field 'addressChooseContainer' and method 'onClick'");
    target.addressChooseContainer = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_address_add_container, "field 'addressAddContainer' and method 'onClick'");
    target.addressAddContainer = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen'");
    target.tvJifen = finder.castView(view, R.id.tv_jifen, "field 'tvJifen'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.extGoodsList, "field 'expListView'");
    target.expListView = finder.castView(view, R.id.extGoodsList, "field 'expListView'");
    view = finder.findRequiredView(source, R.id.tv_shop_weibi, "field 'tvWeibi'");
    target.tvWeibi = finder.castView(view, R.id.tv_shop_weibi, "field 'tvWeibi'");
    // The coin checkbox is both stored and click-handled, so onClick can read its already toggled
    // state.
    view = finder.findRequiredView(source, R.id.cbx_shop_weibi, "field 'cbxWeibi' and method 'onClick'");
    target.cbxWeibi = finder.castView(view, R.id.cbx_shop_weibi, "field 'cbxWeibi'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tijao, "field 'tvTiJiao' and method 'onClick'");
    target.tvTiJiao = finder.castView(view, R.id.tv_tijao, "field 'tvTiJiao'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // rl_left, iv_dressed_icon and cbx_shop_niming only receive a click listener; no field on
    // target keeps them.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_dressed_icon, "method 'onClick'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(
                      android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
    view = finder.findRequiredView(source, R.id.cbx_shop_niming, "method 'onClick'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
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
    // Nulls each of the sixteen fields that bind assigned, so target no longer references the
    // views. The click listeners stay attached to the views themselves.
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.scrContainer = null;
    target.addressChooseContainer = null;
    target.addressAddContainer = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPrice = null;
    target.tvJifen = null;
    target.tvNumber = null;
    target.expListView = null;
    target.tvWeibi = null;
    target.cbxWeibi = null;
    target.tvTiJiao = null;
  }
}
