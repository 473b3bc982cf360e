/*
 * Connects GatheringActivity's annotated fields to the views in its inflated layout and routes
 * clicks on the back icon and the collect button into onViewClicked. bind looks up each id in the
 * source, casts it to the field's declared type and stores it on the target; unbind clears the
 * same nine fields afterwards.
 */
package com.zensario.mobile.weifan.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;

public class GatheringActivity$$ViewBinder<T extends GatheringActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    // The debouncing listener drops repeat clicks that arrive in the same moment as the first, on
    // this or any other debounced view, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gathering_username, "field 'gatheringUsername'");
    target.gatheringUsername = finder.castView(view, R.id.gathering_username, "field 'gatheringUsername'");
    view = finder.findRequiredView(source, R.id.gathering_mobile, "field 'gatheringMobile'");
    target.gatheringMobile = finder.castView(view, R.id.gathering_mobile, "field 'gatheringMobile'");
    view = finder.findRequiredView(source, R.id.user_name_tips, "field 'userNameTips'");
    target.userNameTips = finder.castView(view, R.id.user_name_tips, "field 'userNameTips'");
    view = finder.findRequiredView(source, R.id.gathering, "field 'gathering' and method 'onViewClicked'");
    target.gathering = finder.castView(view, R.id.gathering, "field 'gathering'");
    // Same handler as the back icon; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_gathering, "field 'activityGathering'");
    target.activityGathering = finder.castView(view, R.id.activity_gathering, "field 'activityGathering'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.gathering_moneys, "field 'gatheringMoneys'");
    target.gatheringMoneys = finder.castView(view, R.id.gathering_moneys, "field 'gatheringMoneys'");
  }

  /**
   * Nulls each bound view so the target keeps no references to the view tree after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.gatheringUsername = null;
    target.gatheringMobile = null;
    target.userNameTips = null;
    target.gathering = null;
    target.activityGathering = null;
    target.ivUserIcon = null;
    target.gatheringMoneys = null;
  }
}
