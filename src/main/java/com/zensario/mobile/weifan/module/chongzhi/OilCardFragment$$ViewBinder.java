/*
 * Binds OilCardFragment's eight view fields from the fuel-card layout, and routes clicks on the
 * submit button, the only view given a listener, to the fragment's onClick.
 */
package com.zensario.mobile.weifan.module.chongzhi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class OilCardFragment$$ViewBinder<T extends com.zensario.mobile.weifan.module.chongzhi.OilCardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call looks up a view by id in the source, then castView stores it in the
   * matching target field. The string names the field and, where needed, the method in the lookup
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The radio group is only bound here. OilCardFragment attaches its change listener itself
    // after binding.
    view = finder.findRequiredView(source, R.id.oil_card_type, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.oil_card_type, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.oil_card_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.oil_card_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.oil_card_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.oil_card_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.oil_card_number, "field 'edtNumber'");
    target.edtNumber = finder.castView(view, R.id.oil_card_number, "field 'edtNumber'");
    view = finder.findRequiredView(source, R.id.oil_card_list, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.oil_card_list, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.oil_card_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.oil_card_submit, "field 'btnSubmit'");
    // The debouncing wrapper passes each accepted click on the submit button to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price and total text views are bound without listeners; the fragment's network callback
    // recolours them and sets their text.
    view = finder.findRequiredView(source, R.id.oil_card_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.oil_card_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.oil_card_total, "field 'txtTotal'");
    target.txtTotal = finder.castView(view, R.id.oil_card_total, "field 'txtTotal'");
  }

  /**
   * Nulls all eight fields set in bind. The fragment removes its text watcher before calling this,
   * because edtPhone becomes null afterwards.
   */
  @Override public void unbind(T target) {
    target.rgType = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtNumber = null;
    target.gridView = null;
    target.btnSubmit = null;
    target.txtPrice = null;
    target.txtTotal = null;
  }
}
