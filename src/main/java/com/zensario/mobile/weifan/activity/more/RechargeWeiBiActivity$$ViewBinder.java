/*
 * Wires RechargeWeiBiActivity's four layout views into its fields: bind looks each one up by id
 * with findRequiredView, which fails with the quoted field description when the view is absent,
 * then casts it to the field's type. unbind clears the same four fields so the activity stops
 * holding the views. bind has to run after the activity's layout is set, since the lookups search
 * that layout.
 */
package com.zensario.mobile.weifan.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.widget.CleanEditText;

public class RechargeWeiBiActivity$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.RechargeWeiBiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.recharge_money, "field 'rechargeMoney'");
    target.rechargeMoney = finder.castView(view, R.id.recharge_money, "field 'rechargeMoney'");
    view = finder.findRequiredView(source, R.id.recharge_now, "field 'rechargeNow'");
    target.rechargeNow = finder.castView(view, R.id.recharge_now, "field 'rechargeNow'");
  }

  /**
   * Clears exactly the fields that bind assigned, and nothing else.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.rechargeMoney = null;
    target.rechargeNow = null;
  }
}
