/*
 * Connects a ShopDetailActivity to its inflated layout for ButterKnife. bind looks up each view by
 * resource id inside source, casts it to the type of the matching field and stores it. It also
 * attaches click listeners that all forward to the single target.onClick(View). unbind reverses
 * only the field half, setting the same fifteen fields back to null. bind needs the layout to be
 * in place already, because every lookup is required.
 */
package com.zensario.mobile.weifan.activity.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

/**
 * The type parameter lets this binder serve ShopDetailActivity or a subclass, since every field
 * and onClick it touches is reached through T.
 */
public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each listener is attached to the view
   * just found before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given description when the id is absent
    // from source, so a missing view stops binding instead of leaving a null field; castView then
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a double tap
    // does not run onClick twice; onClick tells the ten click sources apart only by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_store_background, "field 'ivBackground'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.ivBackground = view;
    view = finder.findRequiredView(source, R.id.iv_store_icon, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_store_icon, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The address text is both a displayed field and a navigation trigger, sharing that action
    // with rl_address_container and iv_address_locate.
    view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = finder.castView(view, R.id.tv_address_detail, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time_detail, "field 'tvStartTimeDetail'");
    target.tvStartTimeDetail = finder.castView(view, R.id.tv_start_time_detail, "field 'tvStartTimeDetail'");
    view = finder.findRequiredView(source, R.id.tv_offline_shop_detail_tel, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_offline_shop_detail_tel, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.shop_detail_text, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.shop_detail_text, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.iv_offline_shop_detail_img, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_offline_shop_detail_img, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collect_count, "field 'tvCollectCount'");
    target.tvCollectCount = finder.castView(view, R.id.tv_collect_count, "field 'tvCollectCount'");
    view = finder.findRequiredView(source, R.id.tv_recommend_xing, "field 'mTvRecommendXing'");
    target.mTvRecommendXing = finder.castView(view, R.id.tv_recommend_xing, "field 'mTvRecommendXing'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // From here on the ids are bound for clicks only; no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_address_locate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.offline_shop_detail_tel_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.offline_shop_detail_qrcode_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; listeners set in bind stay attached to their views and still
   * point at target.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.ivBackground = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvStartTimeDetail = null;
    target.tvPhone = null;
    target.tvDescription = null;
    target.rbStar = null;
    target.ivImage = null;
    target.tvCollect = null;
    target.tvCollectCount = null;
    target.mTvRecommendXing = null;
    target.tvTitleRight = null;
  }
}
