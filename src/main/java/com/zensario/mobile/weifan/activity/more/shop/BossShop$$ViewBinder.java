/*
 * Connects the shop dashboard's views to its fields and click handler when bind runs, and drops
 * the field references when unbind runs. bind looks up each view by id in the given source and
 * casts it into the matching field of the target. For clickable ids, it attaches a listener that
 * forwards to the target's single onClick method. Some ids get only a field, some get only a
 * listener, and some get both. The fields are assigned directly, so they must stay non-private in
 * this package, and bind must run after a layout containing every id has been set.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

/**
 * Typed on BossShop or a subclass, so the fields it fills are the ones declared on BossShop.
 */
public class BossShop$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.shop.BossShop> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id stops binding with an exception whose
   * message carries the quoted description. Fields assigned before the failure keep their values.
   * The single view variable is reused, so each listener attaches to the view found just before
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'onClick'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous click's
    // re-enable step has run on the main thread. That flag is shared by all such listeners, so a
    // quick double tap opens one screen, not two. doClick passes the view on so onClick can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName' and method 'onClick'");
    target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_order, "field 'mRlMyOrder' and method 'onClick'");
    target.mRlMyOrder = finder.castView(view, R.id.rl_my_order, "field 'mRlMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'onClick'");
    target.mTvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_send, "field 'mTvWaitSend' and method 'onClick'");
    target.mTvWaitSend = finder.castView(view, R.id.tv_wait_send, "field 'mTvWaitSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_receive, "field 'mTvWaitReceive' and method 'onClick'");
    target.mTvWaitReceive = finder.castView(view, R.id.tv_wait_receive, "field 'mTvWaitReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onClick'");
    target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two amount views, the title and the left title icon are bound as fields only, with no
    // listener, so this binder gives them no click handling.
    view = finder.findRequiredView(source, R.id.my_today_assert, "field 'mMyTodayAssert'");
    target.mMyTodayAssert = finder.castView(view, R.id.my_today_assert, "field 'mMyTodayAssert'");
    view = finder.findRequiredView(source, R.id.my_total_assert, "field 'mMyTotalAssert'");
    target.mMyTotalAssert = finder.castView(view, R.id.my_total_assert, "field 'mMyTotalAssert'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // The right title icon gets a listener as well as a field, unlike the left icon bound just
    // above.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name_ui, "field 'mRlNameUi' and method 'onClick'");
    target.mRlNameUi = finder.castView(view, R.id.rl_name_ui, "field 'mRlNameUi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_assert, "field 'mRlMyAssert' and method 'onClick'");
    target.mRlMyAssert = finder.castView(view, R.id.rl_my_assert, "field 'mRlMyAssert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four order badges and the withdrawable-amount text are field-only; BossShop shows, hides
    // and fills them from its network responses.
    view = finder.findRequiredView(source, R.id.text_number_1, "field 'textNumber1'");
    target.textNumber1 = finder.castView(view, R.id.text_number_1, "field 'textNumber1'");
    view = finder.findRequiredView(source, R.id.text_number_2, "field 'textNumber2'");
    target.textNumber2 = finder.castView(view, R.id.text_number_2, "field 'textNumber2'");
    view = finder.findRequiredView(source, R.id.text_number_3, "field 'textNumber3'");
    target.textNumber3 = finder.castView(view, R.id.text_number_3, "field 'textNumber3'");
    view = finder.findRequiredView(source, R.id.text_number_4, "field 'textNumber4'");
    target.textNumber4 = finder.castView(view, R.id.text_number_4, "field 'textNumber4'");
    view = finder.findRequiredView(source, R.id.canrecharge_money, "field 'canrechargeMoney'");
    target.canrechargeMoney = finder.castView(view, R.id.canrecharge_money, "field 'canrechargeMoney'");
    view = finder.findRequiredView(source, R.id.getmoney_btn, "field 'getmoneyBtn' and method 'onClick'");
    target.getmoneyBtn = finder.castView(view, R.id.getmoney_btn, "field 'getmoneyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id scan_gathering lands in the field qrLayout; BossShop switches its
    // visibility by shop type.
    view = finder.findRequiredView(source, R.id.scan_gathering, "field 'qrLayout' and method 'onClick'");
    target.qrLayout = finder.castView(view, R.id.scan_gathering, "field 'qrLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five ids get a listener but no field, so BossShop reaches the ones it needs to hide or
    // show through findViewById instead.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_comm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_goods_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_store_qrcode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity no longer points at the views. Click
   * listeners stay on the views, and listener-only views are untouched because no field refers to
   * them.
   */
  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvShopName = null;
    target.mRlMyOrder = null;
    target.mTvWaitPay = null;
    target.mTvWaitSend = null;
    target.mTvWaitReceive = null;
    target.mTvService = null;
    target.mMyTodayAssert = null;
    target.mMyTotalAssert = null;
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mRlNameUi = null;
    target.mRlMyAssert = null;
    target.textNumber1 = null;
    target.textNumber2 = null;
    target.textNumber3 = null;
    target.textNumber4 = null;
    target.canrechargeMoney = null;
    target.getmoneyBtn = null;
    target.qrLayout = null;
  }
}
