/*
 * Butter Knife binder for CategoryFragment. bind looks up the two list views by id and casts them
 * into the fragment's fields. It also sends clicks on the scan, search and message views to
 * target.onClick through debouncing listeners, which drop rapid repeat clicks. Each lookup throws
 * if the layout lacks that id. unbind only clears the two fields, and the fragment's network
 * callback tests them for null to detect a destroyed view.
 */
package com.zensario.mobile.weifan.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListCategory'");
    target.mListCategory = finder.castView(view, R.id.list, "field 'mListCategory'");
    view = finder.findRequiredView(source, R.id.list2, "field 'mListGoods'");
    target.mListGoods = finder.castView(view, R.id.list2, "field 'mListGoods'");
    view = finder.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_et_input, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListCategory = null;
    target.mListGoods = null;
  }
}
