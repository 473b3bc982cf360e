/*
 * Connects the store detail screen's view fields and click handlers to its inflated layout. bind
 * looks up each required view by id in source, casts it to the field's declared type and stores it
 * on the target. It also attaches debounced click listeners that forward to target.onClick for
 * three ids. unbind clears the same seventeen fields it filled, but leaves the listeners on the
 * views. bind has to run before the target reads any of these fields.
 */
package com.zensario.mobile.weifan.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class OnShopDetailActivity$$ViewBinder<T extends com.zensario.mobile.weifan.activity.store.OnShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for every lookup; its value only matters until the next
    // findRequiredView call replaces it.
    View view;
    // findRequiredView throws an error quoting the description string when the id is absent, so a
    // layout missing any of these ids stops binding at that point. castView reports the same
    // description if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The description names both a field and a method because this one view fills tvCollect and
    // also gets the click listener set just below, while view still points at it.
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // ignores clicks until it is re-enabled on the next posted frame, so a fast double tap on any
    // of these views runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // target is captured by the listener, so the view keeps a reference to the activity;
          // onClick tells the three sources apart by p0's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_total_score, "field 'tvTotalScore'");
    target.tvTotalScore = finder.castView(view, R.id.tv_total_score, "field 'tvTotalScore'");
    view = finder.findRequiredView(source, R.id.tv_total_score1, "field 'tvTotalScore1'");
    target.tvTotalScore1 = finder.castView(view, R.id.tv_total_score1, "field 'tvTotalScore1'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_desc_score, "field 'tvDescScore'");
    target.tvDescScore = finder.castView(view, R.id.tv_desc_score, "field 'tvDescScore'");
    view = finder.findRequiredView(source, R.id.tv_service_score, "field 'tvServiceScore'");
    target.tvServiceScore = finder.castView(view, R.id.tv_service_score, "field 'tvServiceScore'");
    view = finder.findRequiredView(source, R.id.online_shop_im, "field 'online_shop_im'");
    target.online_shop_im = finder.castView(view, R.id.online_shop_im, "field 'online_shop_im'");
    view = finder.findRequiredView(source, R.id.tv_message_score, "field 'tvMessageScore'");
    target.tvMessageScore = finder.castView(view, R.id.tv_message_score, "field 'tvMessageScore'");
    view = finder.findRequiredView(source, R.id.tv_all_shop_number, "field 'tvAllShopNumber'");
    target.tvAllShopNumber = finder.castView(view, R.id.tv_all_shop_number, "field 'tvAllShopNumber'");
    view = finder.findRequiredView(source, R.id.tv_addressd, "field 'tvAddressd'");
    target.tvAddressd = finder.castView(view, R.id.tv_addressd, "field 'tvAddressd'");
    view = finder.findRequiredView(source, R.id.tv_start_time_detail, "field 'tvStartTimeDetail'");
    target.tvStartTimeDetail = finder.castView(view, R.id.tv_start_time_detail, "field 'tvStartTimeDetail'");
    // rl_left and online_shop_im_container are bound for clicks only, with no field, which is why
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.online_shop_im_container, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the click listeners stay attached to the views and
    // still point at target.
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.ivTitleRight = null;
    target.ivBackground = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvCollect = null;
    target.tvTotalScore = null;
    target.tvTotalScore1 = null;
    target.rbStar = null;
    target.tvDescScore = null;
    target.tvServiceScore = null;
    target.online_shop_im = null;
    target.tvMessageScore = null;
    target.tvAllShopNumber = null;
    target.tvAddressd = null;
    target.tvStartTimeDetail = null;
  }
}
