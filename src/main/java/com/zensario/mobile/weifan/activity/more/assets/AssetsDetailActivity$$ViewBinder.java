/*
 * Finds each header, summary, swipe and list view of the asset detail screen by id and casts it
 * into the activity field for that role. It also sends clicks on the back icon, the cash-out text
 * and the left title area to the activity's single onClick. unbind nulls the seven view fields;
 * the left title area has a listener only, so there is no field to clear for it.
 */
package com.zensario.mobile.weifan.activity.more.assets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;

public class AssetsDetailActivity$$ViewBinder<T extends AssetsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if the id is missing from the layout given as source, and
    // the quoted field or method name appears in that failure.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assets_total_hint, "field 'tvAssetsTotalHint'");
    target.tvAssetsTotalHint = finder.castView(view, R.id.assets_total_hint, "field 'tvAssetsTotalHint'");
    view = finder.findRequiredView(source, R.id.assets_total, "field 'tvAssetsTotal'");
    target.tvAssetsTotal = finder.castView(view, R.id.assets_total, "field 'tvAssetsTotal'");
    view = finder.findRequiredView(source, R.id.assets_cash, "field 'tvAssetsCash' and method 'onClick'");
    target.tvAssetsCash = finder.castView(view, R.id.assets_cash, "field 'tvAssetsCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The swipe layout and the list are bound separately: the activity wraps the swipe layout in
    // its loading pager and gives the list its adapter.
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.tvAssetsTotalHint = null;
    target.tvAssetsTotal = null;
    target.tvAssetsCash = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
  }
}
