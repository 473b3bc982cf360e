/*
 * Binds the success screen's title, back icon, store name and amount views to
 * GatheringSuccessActivity's fields, and clears them again in unbind.
 */
package com.zensario.mobile.weifan.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensario.mobile.weifan.R;

public class GatheringSuccessActivity$$ViewBinder<T extends GatheringSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back icon is bound as a field only; the activity attaches its click listener itself in
    // onCreate.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.gathering_money, "field 'gatheringMoney'");
    target.gatheringMoney = finder.castView(view, R.id.gathering_money, "field 'gatheringMoney'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.storeName = null;
    target.gatheringMoney = null;
  }
}
