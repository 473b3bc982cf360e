/*
 * Fills the activity's @Bind fields with views found by id, and clears them again. bind looks up
 * each view in source through the Finder, casts it to the field's declared type and stores it on
 * the target. unbind nulls the same fields so the target stops holding the views. bind needs the
 * layout to be set already so that every id can be found. Both methods cover the same fourteen
 * fields, so a field added to one must also be added to the other.
 */
package com.zensario.mobile.weifan.activity.more;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;

/**
 * Typed on the activity or a subclass, so the field writes below can reach the package-private
 * fields declared there from this same package.
 */
public class OrderEvaluateActivity$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.OrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing from
   * source, so a layout without any of these ids stops binding at that point. castView then checks
   * the found view against the field's type before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.evaluate_img, "field 'evaluateImg'");
    target.evaluateImg = finder.castView(view, R.id.evaluate_img, "field 'evaluateImg'");
    view = finder.findRequiredView(source, R.id.evaluate_level_text, "field 'evaluateLevelText'");
    target.evaluateLevelText = finder.castView(view, R.id.evaluate_level_text, "field 'evaluateLevelText'");
    view = finder.findRequiredView(source, R.id.evaluate_text, "field 'evaluateText'");
    target.evaluateText = finder.castView(view, R.id.evaluate_text, "field 'evaluateText'");
    view = finder.findRequiredView(source, R.id.add_photo, "field 'addPhoto'");
    target.addPhoto = finder.castView(view, R.id.add_photo, "field 'addPhoto'");
    view = finder.findRequiredView(source, R.id.evaluate_grid, "field 'evaluateGrid'");
    target.evaluateGrid = finder.castView(view, R.id.evaluate_grid, "field 'evaluateGrid'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.order_detail_shop_layout, "field 'orderDetailShopLayout'");
    target.orderDetailShopLayout = finder.castView(view, R.id.order_detail_shop_layout, "field 'orderDetailShopLayout'");
    view = finder.findRequiredView(source, R.id.activity_order_evaluate, "field 'activityOrderEvaluate'");
    target.activityOrderEvaluate = finder.castView(view, R.id.activity_order_evaluate, "field 'activityOrderEvaluate'");
  }

  /**
   * Only the references on target are dropped and the views are left untouched; any use of these
   * fields before the next bind throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.rlLeft = null;
    target.ivTitleRight = null;
    target.tvTitleLeft = null;
    target.tvTitleRight = null;
    target.evaluateImg = null;
    target.evaluateLevelText = null;
    target.evaluateText = null;
    target.addPhoto = null;
    target.evaluateGrid = null;
    target.ivShop = null;
    target.orderDetailShopLayout = null;
    target.activityOrderEvaluate = null;
  }
}
