/*
 * Looks up every view field of an OrderDetail screen by its layout id, casts it to the field's
 * declared type and stores it on the target, so the activity can use its fields right after
 * binding. Two of the views, rl_left and iv_title_right, also get click listeners that forward to
 * the target's onClick, which tells them apart by view id. unbind clears the same fields again.
 * bind must run after the target's layout is inflated, because every lookup is required and fails
 * when its id is missing.
 */
package com.zensario.mobile.weifan.activity.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

/**
 * The type parameter lets the binder also serve subclasses of OrderDetail, since it only touches
 * fields that OrderDetail declares.
 */
public class OrderDetail$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.OrderDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: the required lookup, then a cast to the field type; the
   * description string names the field in the error raised when either step fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only has to hold a view until that view is cast, or
    // until it gets a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    // The description names both the field and the method, because a missing view here also breaks
    // the click binding that follows.
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    // The listener goes on the same looked-up view that was stored in rlLeft, so the stored field
    // and the clickable view are one object.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so onClick can switch on its id; this listener and
        // the one for iv_title_right end in the same method.
        target.onClick(p0);
      }
    });
    // iv_title_right is the second view with a click binding; all other lookups in this method
    // only fill fields.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.iv_dressed_icon, "field 'ivDressedIcon'");
    target.ivDressedIcon = finder.castView(view, R.id.iv_dressed_icon, "field 'ivDressedIcon'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    // castView returns whatever type the receiving field declares, so the same call fills
    // ImageView, TextView, RelativeLayout and RecyclerView fields alike.
    view = finder.findRequiredView(source, R.id.order_detail_shop_layout, "field 'orderDetailShopLayout'");
    target.orderDetailShopLayout = finder.castView(view, R.id.order_detail_shop_layout, "field 'orderDetailShopLayout'");
    view = finder.findRequiredView(source, R.id.order_item_goods_list, "field 'orderItemGoodsList'");
    target.orderItemGoodsList = finder.castView(view, R.id.order_item_goods_list, "field 'orderItemGoodsList'");
    view = finder.findRequiredView(source, R.id.tv_price_all, "field 'tvPriceAll'");
    target.tvPriceAll = finder.castView(view, R.id.tv_price_all, "field 'tvPriceAll'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
    target.allPrice = finder.castView(view, R.id.all_price, "field 'allPrice'");
    view = finder.findRequiredView(source, R.id.tv_yunfei_price, "field 'tvYunfeiPrice'");
    target.tvYunfeiPrice = finder.castView(view, R.id.tv_yunfei_price, "field 'tvYunfeiPrice'");
    view = finder.findRequiredView(source, R.id.rl_send_way, "field 'rlSendWay'");
    target.rlSendWay = finder.castView(view, R.id.rl_send_way, "field 'rlSendWay'");
    view = finder.findRequiredView(source, R.id.rl_mail_insurance, "field 'rlMailInsurance'");
    target.rlMailInsurance = finder.castView(view, R.id.rl_mail_insurance, "field 'rlMailInsurance'");
    view = finder.findRequiredView(source, R.id.iv_jifen, "field 'ivJifen'");
    target.ivJifen = finder.castView(view, R.id.iv_jifen, "field 'ivJifen'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.tv_numberorder_list, "field 'tvNumberorderList'");
    target.tvNumberorderList = finder.castView(view, R.id.tv_numberorder_list, "field 'tvNumberorderList'");
    view = finder.findRequiredView(source, R.id.back_coin, "field 'backCoin'");
    target.backCoin = finder.castView(view, R.id.back_coin, "field 'backCoin'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_daifu, "field 'tvDaifu'");
    target.tvDaifu = finder.castView(view, R.id.tv_daifu, "field 'tvDaifu'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.real_pay, "field 'realPay'");
    target.realPay = finder.castView(view, R.id.real_pay, "field 'realPay'");
    // The field name and the id differ here, and also for call_store and callLayout; the
    // description always uses the field name.
    view = finder.findRequiredView(source, R.id.order_creat_time, "field 'creatTime'");
    target.creatTime = finder.castView(view, R.id.order_creat_time, "field 'creatTime'");
    view = finder.findRequiredView(source, R.id.activity_affirm_order, "field 'activityAffirmOrder'");
    target.activityAffirmOrder = finder.castView(view, R.id.activity_affirm_order, "field 'activityAffirmOrder'");
    view = finder.findRequiredView(source, R.id.chat_with_seller, "field 'chatWithSeller'");
    target.chatWithSeller = finder.castView(view, R.id.chat_with_seller, "field 'chatWithSeller'");
    view = finder.findRequiredView(source, R.id.call_store, "field 'callLayout'");
    target.callLayout = finder.castView(view, R.id.call_store, "field 'callLayout'");
    view = finder.findRequiredView(source, R.id.controling_layout, "field 'controling_layout'");
    target.controling_layout = finder.castView(view, R.id.controling_layout, "field 'controling_layout'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views,
   * which keep a reference to the target through them.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound; after this, any target code that
    // touches a view field gets a NullPointerException.
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.rlLeft = null;
    target.ivTitleRight = null;
    target.tvTitleLeft = null;
    target.tvTitleRight = null;
    target.ivDressedIcon = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvName = null;
    target.ivShop = null;
    target.tvStoreName = null;
    target.orderDetailShopLayout = null;
    target.orderItemGoodsList = null;
    target.tvPriceAll = null;
    target.allPrice = null;
    target.tvYunfeiPrice = null;
    target.rlSendWay = null;
    target.rlMailInsurance = null;
    target.ivJifen = null;
    target.iv1 = null;
    target.iv2 = null;
    target.tvNumberorderList = null;
    target.backCoin = null;
    target.tvOrderTime = null;
    target.tvDaifu = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.realPay = null;
    target.creatTime = null;
    target.activityAffirmOrder = null;
    target.chatWithSeller = null;
    target.callLayout = null;
    target.controling_layout = null;
  }
}
