/*
 * Connects each view of BankCardAddActivity's bank-card form to its field and sends the views'
 * clicks to the activity's onClick. bind resolves every id from the source and casts it to the
 * declared field type. All bound views except the title text and the left title icon also get a
 * debouncing listener that forwards the clicked view, and rl_left is wired for clicks only. unbind
 * clears all eleven fields that bind assigned.
 */
package com.zensario.mobile.weifan.activity.more.bankcard;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class BankCardAddActivity$$ViewBinder<T extends BankCardAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup goes through findRequiredView, which throws with the quoted description if the
    // id is not in the layout, so a missing view stops bind before any later view is wired.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The left title icon gets a field but no listener here; back taps reach onClick through
    // rl_left instead.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    // ButterKnife's DebouncingOnClickListener ignores clicks until a runnable it posts after the
    // first click has run, so a quick double tap on, for example, the finish button calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // A tap here reaches onClick, which opens the bank picker that writes the chosen name back
    // into this field.
    view = finder.findRequiredView(source, R.id.choose_car_type, "field 'chooseCarType' and method 'onClick'");
    target.chooseCarType = finder.castView(view, R.id.choose_car_type, "field 'chooseCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bankcar_number, "field 'etBankcarNumber' and method 'onClick'");
    target.etBankcarNumber = finder.castView(view, R.id.et_bankcar_number, "field 'etBankcarNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_car_name, "field 'etCarName' and method 'onClick'");
    target.etCarName = finder.castView(view, R.id.et_car_name, "field 'etCarName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard' and method 'onClick'");
    target.etIdCard = finder.castView(view, R.id.et_id_card, "field 'etIdCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onClick'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The checkbox still toggles itself on tap before the listener runs; its checked state matters
    // only when onClick handles the finish button.
    view = finder.findRequiredView(source, R.id.rbn_yes, "field 'rbnYes' and method 'onClick'");
    target.rbnYes = finder.castView(view, R.id.rbn_yes, "field 'rbnYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // btn_finish carries the form's submit path: onClick validates every field and only then posts
    // the card.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onClick'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // rl_left is bound for clicks alone, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.ivTitleRight = null;
    target.chooseCarType = null;
    target.etBankcarNumber = null;
    target.etCarName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.rbnYes = null;
    target.btnFinish = null;
    target.tvXieyi = null;
  }
}
