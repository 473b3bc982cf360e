/*
 * Connects the shop-upload screen's views to the target's fields and click handler. bind looks up
 * each required view by id in the source and casts it into the matching field. For the title-right
 * icon, photo, album, save and left-navigation views it also attaches a listener that forwards to
 * target.onClick. unbind only clears the fields, so the listeners stay on the views.
 * ApplyShopUpload relies on every field being set before its initData runs.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;

public class ApplyShopUpload$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.shop.ApplyShopUpload> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is missing from the source, and the quoted text names
   * the affected field or method. Binding stops at the first missing view, so the fields after it
   * stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // One lookup serves both the field and the listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run. A fast double tap therefore cannot open two pickers or start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'mBtnPhoto' and method 'onClick'");
    target.mBtnPhoto = finder.castView(view, R.id.btn_photo, "field 'mBtnPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_open, "field 'mBtnOpen' and method 'onClick'");
    target.mBtnOpen = finder.castView(view, R.id.btn_open, "field 'mBtnOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'mIvPreview'");
    target.mIvPreview = finder.castView(view, R.id.iv_preview, "field 'mIvPreview'");
    view = finder.findRequiredView(source, R.id.tv_preview_hint, "field 'mTvPreviewHint'");
    target.mTvPreviewHint = finder.castView(view, R.id.tv_preview_hint, "field 'mTvPreviewHint'");
    view = finder.findRequiredView(source, R.id.iv_preview_example, "field 'mIvPreviewExample'");
    target.mIvPreviewExample = finder.castView(view, R.id.iv_preview_example, "field 'mIvPreviewExample'");
    view = finder.findRequiredView(source, R.id.tv_preview_example_hint, "field 'mTvPreviewExampleHint'");
    target.mTvPreviewExampleHint = finder.castView(view, R.id.tv_preview_example_hint, "field 'mTvPreviewExampleHint'");
    // rl_left is looked up only for its listener and has no field; onClick finishes the activity
    // for this id.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset here. rl_left has no field, so nothing is cleared for it, and the
   * listeners set in bind are left attached.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mBtnPhoto = null;
    target.mBtnOpen = null;
    target.mBtnSave = null;
    target.mIvPreview = null;
    target.mTvPreviewHint = null;
    target.mIvPreviewExample = null;
    target.mTvPreviewExampleHint = null;
  }
}
