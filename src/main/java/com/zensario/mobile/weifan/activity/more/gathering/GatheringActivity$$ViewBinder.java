/*
 * Binds GatheringActivity's views for ButterKnife. bind finds each required view in source and
 * casts it into the matching target field. It forwards clicks on the back icon and the gathering
 * button to target.onViewClicked through debouncing listeners. unbind nulls the six view fields
 * but leaves the listeners on the views.
 */
package com.zensario.mobile.weifan.activity.more.gathering;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class GatheringActivity$$ViewBinder<T extends GatheringActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back icon is both the ivTitleLeft field and a click source, so the listener is set on
    // the view just cast.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gathering_username, "field 'gatheringUsername'");
    target.gatheringUsername = finder.castView(view, R.id.gathering_username, "field 'gatheringUsername'");
    view = finder.findRequiredView(source, R.id.gathering_mobile, "field 'gatheringMobile'");
    target.gatheringMobile = finder.castView(view, R.id.gathering_mobile, "field 'gatheringMobile'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.gathering_moneys, "field 'gatheringMoneys'");
    target.gatheringMoneys = finder.castView(view, R.id.gathering_moneys, "field 'gatheringMoneys'");
    // The gathering button has no field. It is looked up only to attach the click, and the bind
    // fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.gathering, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.gatheringUsername = null;
    target.gatheringMobile = null;
    target.ivUserIcon = null;
    target.gatheringMoneys = null;
  }
}
