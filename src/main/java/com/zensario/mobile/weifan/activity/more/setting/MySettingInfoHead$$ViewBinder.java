/*
 * Connects a MySettingInfoHead activity to its inflated views. bind looks up each view id in the
 * source and casts it into the matching target field. For seven ids, bind also attaches a click
 * listener that forwards to target.onClick, which tells them apart by view id. unbind clears the
 * twelve view fields again.
 */
package com.zensario.mobile.weifan.activity.more.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

/**
 * The type bound ties T to MySettingInfoHead, so the binder can write its package-private fields
 * and call its onClick directly.
 */
public class MySettingInfoHead$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.setting.MySettingInfoHead> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each step reassigns it, so each listener is
    // attached to the view just found.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // a layout missing a view shows up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_user_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'mUserId'");
    target.mUserId = finder.castView(view, R.id.tv_user_id, "field 'mUserId'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // Each listener here is a DebouncingOnClickListener, which drops repeat clicks arriving before
    // the pending one is handled, so a quick double tap on a button launches only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.rl_my_head, "field 'mTlMyHead' and method 'onClick'");
    target.mTlMyHead = finder.castView(view, R.id.rl_my_head, "field 'mTlMyHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_name, "field 'mTvUserName' and method 'onClick'");
    target.mTvUserName = finder.castView(view, R.id.rl_my_name, "field 'mTvUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_photo, "field 'mBtPhoto' and method 'onClick'");
    target.mBtPhoto = finder.castView(view, R.id.bt_photo, "field 'mBtPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_open_photo, "field 'mBtOpenPhoto' and method 'onClick'");
    target.mBtOpenPhoto = finder.castView(view, R.id.bt_open_photo, "field 'mBtOpenPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
    target.mBtSave = finder.castView(view, R.id.bt_save, "field 'mBtSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout gets no listener here; the activity attaches its own, and only while a login
    // session exists.
    view = finder.findRequiredView(source, R.id.taobao_right, "field 'taobaoLayout'");
    target.taobaoLayout = finder.castView(view, R.id.taobao_right, "field 'taobaoLayout'");
    // rl_left is bound for its click only, with no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views and still forward to
   * target.onClick.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mName = null;
    target.mUserId = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mIvUserIcon = null;
    target.mTlMyHead = null;
    target.mTvUserName = null;
    target.mBtPhoto = null;
    target.mBtOpenPhoto = null;
    target.mBtSave = null;
    target.taobaoLayout = null;
  }
}
