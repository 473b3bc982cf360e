/*
 * Finds six views of a GoodsSearchActivity by id and stores them in its fields. It also sends
 * clicks on tv_search to target.onClick through a debouncing listener, and unbind clears the same
 * six fields. Each lookup throws if the layout held by source lacks that id, so bind must succeed
 * before the activity uses any field.
 */
package com.zensario.mobile.weifan.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.widget.TagViewGroup;

public class GoodsSearchActivity$$ViewBinder<T extends GoodsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.search_et_input, "field 'mSearchEtInput'");
    target.mSearchEtInput = finder.castView(view, R.id.search_et_input, "field 'mSearchEtInput'");
    // tv_search is the only view here that gets a click handler; the search input is handled
    // instead by the key listener the activity attaches.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'tagViewGroup'");
    target.tagViewGroup = finder.castView(view, R.id.flow_layout, "field 'tagViewGroup'");
    view = finder.findRequiredView(source, R.id.Recycler_View, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.Recycler_View, "field 'mRecyclerView'");
  }

  /**
   * Only the fields are cleared; the click listener stays on tv_search.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mSearchEtInput = null;
    target.mTvSearch = null;
    target.mTvTip = null;
    target.tagViewGroup = null;
    target.mRecyclerView = null;
  }
}
