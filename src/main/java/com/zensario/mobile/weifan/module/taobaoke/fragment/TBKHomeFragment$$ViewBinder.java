/*
 * Connects TBKHomeFragment to its inflated layout. bind looks up each view by id in source, stores
 * nine of them in the fragment's fields, and routes clicks on sixteen views to the fragment's
 * single onClick. unbind clears the nine fields again. ButterKnife.bind finds this class by the
 * target's class name plus the $$ViewBinder suffix, so TBKHomeFragment's initView reaches bind,
 * and its onDestroyView reaches unbind.
 */
package com.zensario.mobile.weifan.module.taobaoke.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

/**
 * T is bounded by TBKHomeFragment so the fragment's package-private fields and its onClick can be
 * reached from this class in the same package.
 */
public class TBKHomeFragment$$ViewBinder<T extends TBKHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that quotes the description string when the id is
    // absent from source, so every id here must exist in the layout; castView checks the found
    // view against the field's declared type.
    view = finder.findRequiredView(source, R.id.search_keyword, "field 'searchKeyword'");
    target.searchKeyword = finder.castView(view, R.id.search_keyword, "field 'searchKeyword'");
    // A view that is both a field and a click target is looked up once, and the same reference is
    // used for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.tbk_taobao_icon, "field 'taobaoIcon' and method 'onClick'");
    target.taobaoIcon = finder.castView(view, R.id.tbk_taobao_icon, "field 'taobaoIcon'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a double tap does not fire onClick twice; all listeners forward to the same
    // onClick, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_jingdong_icon, "field 'jingdongIcon' and method 'onClick'");
    target.jingdongIcon = finder.castView(view, R.id.tbk_jingdong_icon, "field 'jingdongIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_taobao_indicator, "field 'taobaoIndicator'");
    // The indicator and container fields are declared as plain View, so the found view is assigned
    // without a cast.
    target.taobaoIndicator = view;
    view = finder.findRequiredView(source, R.id.tbk_jingdong_indicator, "field 'jingdongIndicator'");
    target.jingdongIndicator = view;
    view = finder.findRequiredView(source, R.id.tbk_taobao_container, "field 'taobaoContainer'");
    target.taobaoContainer = view;
    view = finder.findRequiredView(source, R.id.tbk_jingdong_container, "field 'jingdongContainer'");
    target.jingdongContainer = view;
    view = finder.findRequiredView(source, R.id.closr_tips, "field 'closrTips' and method 'onClick'");
    target.closrTips = finder.castView(view, R.id.closr_tips, "field 'closrTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tips_layout, "field 'tipsLayout' and method 'onClick'");
    target.tipsLayout = finder.castView(view, R.id.tips_layout, "field 'tipsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only; they get no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tbk_shopcar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_colloge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_colloge_shop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_step, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_tmall_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_tmall_market_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_taobao_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_juhuasuan_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_mytb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbk_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine field references are cleared; the click listeners set in bind stay attached to
    // their views.
    target.searchKeyword = null;
    target.taobaoIcon = null;
    target.jingdongIcon = null;
    target.taobaoIndicator = null;
    target.jingdongIndicator = null;
    target.taobaoContainer = null;
    target.jingdongContainer = null;
    target.closrTips = null;
    target.tipsLayout = null;
  }
}
