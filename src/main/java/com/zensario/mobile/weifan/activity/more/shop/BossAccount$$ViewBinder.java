/*
 * Connects the shop account layout to a BossAccount instance. bind finds each required view by id,
 * casts it into the matching field and attaches debouncing click listeners that call
 * target.onClick for the withdrawal button, the history row and the back area. unbind nulls all
 * thirteen fields but leaves the listeners on the views.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class BossAccount$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.shop.BossAccount> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // The iv_title_right view is stored in the field named mIvTitleFight, and nothing else; no
    // listener is attached.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleFight'");
    target.mIvTitleFight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleFight'");
    // The withdrawal button is both stored and wired to onClick, with a debouncing listener so a
    // quick double tap starts only one action.
    view = finder.findRequiredView(source, R.id.btn_tixian, "field 'mBtnTixian' and method 'onClick'");
    target.mBtnTixian = finder.castView(view, R.id.btn_tixian, "field 'mBtnTixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // These text views and rows are plain fields that BossAccount fills after the account request
    // returns; only the history row gets a listener.
    view = finder.findRequiredView(source, R.id.tixian_assert, "field 'mTixianAssert'");
    target.mTixianAssert = finder.castView(view, R.id.tixian_assert, "field 'mTixianAssert'");
    view = finder.findRequiredView(source, R.id.tv_down_reward, "field 'mTvDownReward'");
    target.mTvDownReward = finder.castView(view, R.id.tv_down_reward, "field 'mTvDownReward'");
    view = finder.findRequiredView(source, R.id.tv_current, "field 'mTvCurrent'");
    target.mTvCurrent = finder.castView(view, R.id.tv_current, "field 'mTvCurrent'");
    view = finder.findRequiredView(source, R.id.tv_adv, "field 'mTvAdv'");
    target.mTvAdv = finder.castView(view, R.id.tv_adv, "field 'mTvAdv'");
    view = finder.findRequiredView(source, R.id.tv_today_assert, "field 'mTvTodayAssert'");
    target.mTvTodayAssert = finder.castView(view, R.id.tv_today_assert, "field 'mTvTodayAssert'");
    view = finder.findRequiredView(source, R.id.tv_all_assert, "field 'mTvAllAssert'");
    target.mTvAllAssert = finder.castView(view, R.id.tv_all_assert, "field 'mTvAllAssert'");
    view = finder.findRequiredView(source, R.id.rl_today_assert, "field 'mRlTodayAssert'");
    target.mRlTodayAssert = finder.castView(view, R.id.rl_today_assert, "field 'mRlTodayAssert'");
    view = finder.findRequiredView(source, R.id.rl_all_assert, "field 'mRlAllAssert'");
    target.mRlAllAssert = finder.castView(view, R.id.rl_all_assert, "field 'mRlAllAssert'");
    view = finder.findRequiredView(source, R.id.rl_history_assert, "field 'mRlHistoryAssert' and method 'onClick'");
    target.mRlHistoryAssert = finder.castView(view, R.id.rl_history_assert, "field 'mRlHistoryAssert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // rl_left gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields in the same set bind filled, so no view references stay on the target.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleFight = null;
    target.mBtnTixian = null;
    target.mTixianAssert = null;
    target.mTvDownReward = null;
    target.mTvCurrent = null;
    target.mTvAdv = null;
    target.mTvTodayAssert = null;
    target.mTvAllAssert = null;
    target.mRlTodayAssert = null;
    target.mRlAllAssert = null;
    target.mRlHistoryAssert = null;
  }
}
