/*
 * Connects each view field of OrderDetailActivity to its view in the inflated layout, and later
 * clears those fields. bind looks up every id with findRequiredView, casts the view to the field's
 * declared type with castView and assigns it. The one listener it attaches, on rl_left, forwards
 * clicks to the activity's onClick. unbind nulls the same set of fields, so the activity keeps no
 * view references once it is released. The activity reaches this class through
 * ButterKnife.bind(this) in its onCreate.
 */
package com.zensario.mobile.weifan.activity.more.order;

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
 * Generic over T extends OrderDetailActivity, so subclasses can share this binder. It writes
 * straight into the activity's package-private fields, which only works because both classes are
 * in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs one find-then-cast pair per field against the given source. For an activity, the lookup
     * searches its content view, so setContentView must already have run or the first lookup
     * fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each pair of statements must finish
        // with it before the next lookup overwrites it.
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and castView
        // throws when the view is not a TextView. The quoted text only names the field in that
        // error message.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
        target.ivTitleLeft = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
        // The description names both the field and onClick because this one view serves both
        // purposes. A missing rl_left therefore fails with a message that names the method too.
        view = (View) finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = (RelativeLayout) finder.castView(view, R.id.rl_left, "field 'rlLeft'");
        // This is attached while view still points at rl_left; moving it after the next lookup
        // would put the listener on tv_title_left instead. The debouncing listener drops a repeat
        // click that arrives before the previous one has been handled, so a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through unchanged, so the activity's onClick can switch
                // on getId and see R.id.rl_left.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
        target.tvTitleLeft = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
        view = (View) finder.findRequiredView(source, R.id.iv_dressed_icon, "field 'ivDressedIcon'");
        target.ivDressedIcon = (ImageView) finder.castView(view, R.id.iv_dressed_icon, "field 'ivDressedIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
        target.ivShop = (ImageView) finder.castView(view, R.id.iv_shop, "field 'ivShop'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
        target.tvStoreName = (TextView) finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
        view = (View) finder.findRequiredView(source, R.id.order_detail_shop_layout, "field 'orderDetailShopLayout'");
        target.orderDetailShopLayout = (RelativeLayout) finder.castView(view, R.id.order_detail_shop_layout, "field 'orderDetailShopLayout'");
        // The RecyclerView is only bound as a field here. The activity sets its layout manager and
        // adapter later, once the order data arrives.
        view = (View) finder.findRequiredView(source, R.id.order_item_goods_list, "field 'orderItemGoodsList'");
        target.orderItemGoodsList = (RecyclerView) finder.castView(view, R.id.order_item_goods_list, "field 'orderItemGoodsList'");
        view = (View) finder.findRequiredView(source, R.id.tv_price_all, "field 'tvPriceAll'");
        target.tvPriceAll = (TextView) finder.castView(view, R.id.tv_price_all, "field 'tvPriceAll'");
        view = (View) finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
        target.allPrice = (TextView) finder.castView(view, R.id.all_price, "field 'allPrice'");
        view = (View) finder.findRequiredView(source, R.id.all_youhui, "field 'allYouhui'");
        target.allYouhui = (TextView) finder.castView(view, R.id.all_youhui, "field 'allYouhui'");
        view = (View) finder.findRequiredView(source, R.id.tv_yunfei_price, "field 'tvYunfeiPrice'");
        target.tvYunfeiPrice = (TextView) finder.castView(view, R.id.tv_yunfei_price, "field 'tvYunfeiPrice'");
        view = (View) finder.findRequiredView(source, R.id.rl_send_way, "field 'rlSendWay'");
        target.rlSendWay = (RelativeLayout) finder.castView(view, R.id.rl_send_way, "field 'rlSendWay'");
        view = (View) finder.findRequiredView(source, R.id.rl_mail_insurance, "field 'rlMailInsurance'");
        target.rlMailInsurance = (RelativeLayout) finder.castView(view, R.id.rl_mail_insurance, "field 'rlMailInsurance'");
        view = (View) finder.findRequiredView(source, R.id.iv_jifen, "field 'ivJifen'");
        target.ivJifen = (ImageView) finder.castView(view, R.id.iv_jifen, "field 'ivJifen'");
        view = (View) finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
        target.iv1 = (ImageView) finder.castView(view, R.id.iv1, "field 'iv1'");
        view = (View) finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
        target.iv2 = (ImageView) finder.castView(view, R.id.iv2, "field 'iv2'");
        view = (View) finder.findRequiredView(source, R.id.tv_numberorder_list, "field 'tvNumberorderList'");
        target.tvNumberorderList = (TextView) finder.castView(view, R.id.tv_numberorder_list, "field 'tvNumberorderList'");
        view = (View) finder.findRequiredView(source, R.id.back_coin, "field 'backCoin'");
        target.backCoin = (TextView) finder.castView(view, R.id.back_coin, "field 'backCoin'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = (TextView) finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_daifu, "field 'tvDaifu'");
        target.tvDaifu = (TextView) finder.castView(view, R.id.tv_daifu, "field 'tvDaifu'");
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
        target.tvPay = (TextView) finder.castView(view, R.id.tv_pay, "field 'tvPay'");
        view = (View) finder.findRequiredView(source, R.id.real_pay, "field 'realPay'");
        target.realPay = (TextView) finder.castView(view, R.id.real_pay, "field 'realPay'");
        view = (View) finder.findRequiredView(source, R.id.order_creat_time, "field 'creatTime'");
        target.creatTime = (TextView) finder.castView(view, R.id.order_creat_time, "field 'creatTime'");
        view = (View) finder.findRequiredView(source, R.id.activity_affirm_order, "field 'activityAffirmOrder'");
        target.activityAffirmOrder = (LinearLayout) finder.castView(view, R.id.activity_affirm_order, "field 'activityAffirmOrder'");
        view = (View) finder.findRequiredView(source, R.id.chat_with_seller, "field 'chatWithSeller'");
        target.chatWithSeller = (RelativeLayout) finder.castView(view, R.id.chat_with_seller, "field 'chatWithSeller'");
        view = (View) finder.findRequiredView(source, R.id.call_store, "field 'callLayout'");
        target.callLayout = (RelativeLayout) finder.castView(view, R.id.call_store, "field 'callLayout'");
        // This is the last lookup. Every field assigned in bind is also listed in unbind, so a
        // field added here must be added there too.
        view = (View) finder.findRequiredView(source, R.id.controling_layout, "field 'controling_layout'");
        target.controling_layout = (RelativeLayout) finder.castView(view, R.id.controling_layout, "field 'controling_layout'");
    }

    /**
     * Undoes bind by dropping the references in the same field order. It does not remove the
     * rl_left listener, which stays on the view itself.
     */
    @Override
    public void unbind(T target) {
        // After this, every view field of the activity is null, so any later use of them meets
        // null.
        target.tvTitle = null;
        target.ivTitleLeft = null;
        target.rlLeft = null;
        target.tvTitleLeft = null;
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
        target.allYouhui = null;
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
