/*
 * Wires MessageHomeActivity's views for ButterKnife. bind looks up each id in source and stores
 * the view in the matching package-visible field, cast to that field's type where needed. It also
 * gives the clickable views debounced listeners, and every listener forwards to the one
 * onViewClicked handler. unbind clears the same fields again. findRequiredView fails when an id is
 * missing, so the layout must contain every id listed here. The quoted strings only name the field
 * or method a lookup serves, for the error message.
 */
package com.zensario.mobile.weifan.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

/**
 * T is bounded by MessageHomeActivity, so a subclass can reuse this binding. The Finder argument
 * decides how ids are searched for in source.
 */
public class MessageHomeActivity$$ViewBinder<T extends MessageHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView overwrites it first. This
    // ordering is why each setOnClickListener call attaches to the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    // all_message_chat and system_message_container are declared as plain View in the activity.
    // That is why they are assigned directly, with no castView check.
    view = finder.findRequiredView(source, R.id.all_message_chat, "field 'all_message_chat'");
    target.all_message_chat = view;
    view = finder.findRequiredView(source, R.id.system_message_container, "field 'system_message_container' and method 'onViewClicked'");
    target.system_message_container = view;
    // The debouncing listener ignores a repeat click that arrives while an earlier one is still
    // being handled. This keeps a fast double tap from starting two list screens. p0 is the
    // clicked view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_message_desc, "field 'system_message_desc'");
    target.system_message_desc = finder.castView(view, R.id.system_message_desc, "field 'system_message_desc'");
    view = finder.findRequiredView(source, R.id.system_message_time, "field 'system_message_time'");
    target.system_message_time = finder.castView(view, R.id.system_message_time, "field 'system_message_time'");
    view = finder.findRequiredView(source, R.id.express_red_point, "field 'expressRedPoint'");
    target.expressRedPoint = finder.castView(view, R.id.express_red_point, "field 'expressRedPoint'");
    view = finder.findRequiredView(source, R.id.express_message_time, "field 'expressMessageTime'");
    target.expressMessageTime = finder.castView(view, R.id.express_message_time, "field 'expressMessageTime'");
    view = finder.findRequiredView(source, R.id.express_message_desc, "field 'expressMessageDesc'");
    target.expressMessageDesc = finder.castView(view, R.id.express_message_desc, "field 'expressMessageDesc'");
    view = finder.findRequiredView(source, R.id.express_message_container, "field 'expressMessageContainer' and method 'onViewClicked'");
    // castView checks the found view against the field's LinearLayout type. A layout that used a
    // different widget here fails at bind time instead of at first use.
    target.expressMessageContainer = finder.castView(view, R.id.express_message_container, "field 'expressMessageContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_money_red_point, "field 'myMoneyRedPoint'");
    target.myMoneyRedPoint = finder.castView(view, R.id.my_money_red_point, "field 'myMoneyRedPoint'");
    view = finder.findRequiredView(source, R.id.my_money_message_time, "field 'myMoneyMessageTime'");
    target.myMoneyMessageTime = finder.castView(view, R.id.my_money_message_time, "field 'myMoneyMessageTime'");
    view = finder.findRequiredView(source, R.id.my_money_message_desc, "field 'myMoneyMessageDesc'");
    target.myMoneyMessageDesc = finder.castView(view, R.id.my_money_message_desc, "field 'myMoneyMessageDesc'");
    view = finder.findRequiredView(source, R.id.my_money_message_container, "field 'myMoneyMessageContainer' and method 'onViewClicked'");
    target.myMoneyMessageContainer = finder.castView(view, R.id.my_money_message_container, "field 'myMoneyMessageContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_act_red_point, "field 'myActRedPoint'");
    target.myActRedPoint = finder.castView(view, R.id.my_act_red_point, "field 'myActRedPoint'");
    view = finder.findRequiredView(source, R.id.my_act_message_time, "field 'myActMessageTime'");
    target.myActMessageTime = finder.castView(view, R.id.my_act_message_time, "field 'myActMessageTime'");
    view = finder.findRequiredView(source, R.id.my_act_message_desc, "field 'myActMessageDesc'");
    target.myActMessageDesc = finder.castView(view, R.id.my_act_message_desc, "field 'myActMessageDesc'");
    view = finder.findRequiredView(source, R.id.my_act_message_container, "field 'myActMessageContainer' and method 'onViewClicked'");
    target.myActMessageContainer = finder.castView(view, R.id.my_act_message_container, "field 'myActMessageContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The system row's dot is bound here, but its click listener was attached through
    // system_message_container above.
    view = finder.findRequiredView(source, R.id.system_red_point, "field 'systemRedPoint'");
    target.systemRedPoint = finder.castView(view, R.id.system_red_point, "field 'systemRedPoint'");
    view = finder.findRequiredView(source, R.id.bussines_red_point, "field 'bussinesRedPoint'");
    target.bussinesRedPoint = finder.castView(view, R.id.bussines_red_point, "field 'bussinesRedPoint'");
    view = finder.findRequiredView(source, R.id.bussines_message_time, "field 'bussinesMessageTime'");
    target.bussinesMessageTime = finder.castView(view, R.id.bussines_message_time, "field 'bussinesMessageTime'");
    view = finder.findRequiredView(source, R.id.bussines_message_desc, "field 'bussinesMessageDesc'");
    target.bussinesMessageDesc = finder.castView(view, R.id.bussines_message_desc, "field 'bussinesMessageDesc'");
    view = finder.findRequiredView(source, R.id.bussines_message_container, "field 'bussinesMessageContainer' and method 'onViewClicked'");
    target.bussinesMessageContainer = finder.castView(view, R.id.bussines_message_container, "field 'bussinesMessageContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_left gets only a listener and no field, so unbind has nothing to clear for it. Its click
    // reaches the same onViewClicked, which finishes the activity.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so after ButterKnife.unbind in onDestroy the activity no
   * longer holds these views. Click listeners live on the views rather than in fields, so nothing
   * here touches them.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mTvTitleRight = null;
    target.all_message_chat = null;
    target.system_message_container = null;
    target.system_message_desc = null;
    target.system_message_time = null;
    target.expressRedPoint = null;
    target.expressMessageTime = null;
    target.expressMessageDesc = null;
    target.expressMessageContainer = null;
    target.myMoneyRedPoint = null;
    target.myMoneyMessageTime = null;
    target.myMoneyMessageDesc = null;
    target.myMoneyMessageContainer = null;
    target.myActRedPoint = null;
    target.myActMessageTime = null;
    target.myActMessageDesc = null;
    target.myActMessageContainer = null;
    target.systemRedPoint = null;
    target.bussinesRedPoint = null;
    target.bussinesMessageTime = null;
    target.bussinesMessageDesc = null;
    target.bussinesMessageContainer = null;
  }
}
