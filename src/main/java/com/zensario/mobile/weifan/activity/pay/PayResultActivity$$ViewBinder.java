/*
 * Connects the payment result layout to PayResultActivity's fields and sends taps on the title's
 * right icon and the left back area to its onClick. unbind clears only the fields.
 */
package com.zensario.mobile.weifan.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the layout lacks the id, and castView fails when the widget type
    // differs from the field's type, so the layout and the fields must match.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_result_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.pay_result_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.pay_result_message, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.pay_result_message, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.pay_result_message_extra, "field 'tvMsgExtra'");
    target.tvMsgExtra = finder.castView(view, R.id.pay_result_message_extra, "field 'tvMsgExtra'");
    // The back area gets no field, only a debounced listener that calls onClick.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.ivTitleRight = null;
    target.ivIcon = null;
    target.tvMsg = null;
    target.tvMsgExtra = null;
  }
}
