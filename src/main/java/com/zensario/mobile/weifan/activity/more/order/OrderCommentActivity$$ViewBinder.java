/*
 * Looks up each view of the order review layout by resource id and stores it in the matching field
 * of an OrderCommentActivity, then clears those fields again on unbind. ButterKnife.bind(this) in
 * the activity's onCreate runs bind, so the fields are filled before initView reads them. Both
 * methods cover the same ten fields, so adding a bound field means touching bind and unbind
 * together.
 */
package com.zensario.mobile.weifan.activity.more.order;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from the layout, and the quoted description
   * names the field in that error. castView then converts the found view to the field's declared
   * type, such as TextView or GridView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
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
    // This field is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.order_detail_shop_layout, "field 'order_detail_shop_layout'");
    target.order_detail_shop_layout = view;
  }

  /**
   * Nulls every field that bind set, so the activity stops holding references to its views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.evaluateImg = null;
    target.evaluateLevelText = null;
    target.evaluateText = null;
    target.addPhoto = null;
    target.evaluateGrid = null;
    target.ivShop = null;
    target.order_detail_shop_layout = null;
  }
}
