/*
 * Wires the MySetting screen's views into its fields and click handlers through ButterKnife. bind
 * looks up each view by id in source, casts it to the field's type and stores it on target. Nine
 * of the views also get a click listener, and every one of those listeners forwards to the single
 * target.onClick, which tells the views apart by id. unbind clears the thirteen view fields again,
 * so it belongs after bind, at the end of the screen's life.
 */
package com.zensario.mobile.weifan.activity.more.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class MySetting$$ViewBinder<T extends MySetting>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error instead of returning null when an id is absent from the
   * layout, and the quoted description names the field or method in that error. A renamed id
   * therefore fails here at bind time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every id, so each listener has to be attached right
    // after its own lookup, before view is reassigned.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so a quick double tap does not open the same screen twice; doClick then hands the tapped
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_info, "field 'mRlSettingInfo' and method 'onClick'");
    target.mRlSettingInfo = finder.castView(view, R.id.rl_setting_info, "field 'mRlSettingInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_pass, "field 'mRlSettingPass' and method 'onClick'");
    target.mRlSettingPass = finder.castView(view, R.id.rl_setting_pass, "field 'mRlSettingPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_address, "field 'mRlSettingAddress' and method 'onClick'");
    target.mRlSettingAddress = finder.castView(view, R.id.rl_setting_address, "field 'mRlSettingAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left, "field 'll' and method 'onClick'");
    target.ll = finder.castView(view, R.id.rl_left, "field 'll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_state, "field 'mState' and method 'onClick'");
    target.mState = finder.castView(view, R.id.login_state, "field 'mState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_idcard_auth_state, "field 'tvIdcardAuthState'");
    target.tvIdcardAuthState = finder.castView(view, R.id.tv_setting_idcard_auth_state, "field 'tvIdcardAuthState'");
    view = finder.findRequiredView(source, R.id.tv_setting_alipay_bind_state, "field 'tvAlipayBindState'");
    target.tvAlipayBindState = finder.castView(view, R.id.tv_setting_alipay_bind_state, "field 'tvAlipayBindState'");
    view = finder.findRequiredView(source, R.id.update_had_new, "field 'updateHadNew'");
    target.updateHadNew = finder.castView(view, R.id.update_had_new, "field 'updateHadNew'");
    view = finder.findRequiredView(source, R.id.text_update, "field 'textUpdate'");
    target.textUpdate = finder.castView(view, R.id.text_update, "field 'textUpdate'");
    view = finder.findRequiredView(source, R.id.update_layout, "field 'updateLayout' and method 'onClick'");
    target.updateLayout = finder.castView(view, R.id.update_layout, "field 'updateLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The identity and Alipay rows are bound only for clicks and get no field; onClick reads their
    // state from the separate tvIdcardAuthState and tvAlipayBindState labels instead.
    view = finder.findRequiredView(source, R.id.rl_setting_idcard, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_alipay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, and the click listeners set in bind stay on the views.
   * MySetting's network callbacks test the two state labels for null, which is what lets a reply
   * arriving after this has run be ignored.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mRlSettingInfo = null;
    target.mRlSettingPass = null;
    target.mRlSettingAddress = null;
    target.ll = null;
    target.mState = null;
    target.tvIdcardAuthState = null;
    target.tvAlipayBindState = null;
    target.updateHadNew = null;
    target.textUpdate = null;
    target.updateLayout = null;
  }
}
