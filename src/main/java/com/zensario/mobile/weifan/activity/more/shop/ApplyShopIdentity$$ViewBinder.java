/*
 * Wires the views of the ApplyShopIdentity layout into that activity's fields and sends their
 * clicks to its single onClick handler, which tells them apart by view id. bind looks up each id
 * in source through the Finder, casts it to the field's declared type, and attaches a debouncing
 * listener that forwards the clicked view to target.onClick. unbind clears the eleven view fields
 * so the activity no longer holds the views, but it leaves the listeners in place. unbind only
 * makes sense after bind has filled these fields.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;

/**
 * The type bound T is ApplyShopIdentity or a subclass, so every field assignment below reaches the
 * package-visible fields declared there.
 */
public class ApplyShopIdentity$$ViewBinder<T extends ApplyShopIdentity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, here the activity itself, and it is passed unchanged
   * to every Finder call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent from the layout, and the quoted
    // description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // castView checks that the found view really is a TextView, so a layout change to another
    // widget type fails here rather than at first use.
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // This id is bound both to a field and to the click handler, so the description mentions both.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = (ImageView) finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // DebouncingOnClickListener ignores a rapid repeat click that arrives before the previous one
    // has been handled, which keeps a double tap from launching a picker or activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_open_business_photo, "field 'mIvOpenBusinessPhoto' and method 'onClick'");
    target.mIvOpenBusinessPhoto = (ImageView) finder.castView(view, R.id.iv_open_business_photo, "field 'mIvOpenBusinessPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The three EditTexts also get click listeners, but target.onClick has no case for their ids,
    // so these clicks end in the switch without any action.
    view = finder.findRequiredView(source, R.id.et_business_number, "field 'mEtBusinessNumber' and method 'onClick'");
    target.mEtBusinessNumber = (EditText) finder.castView(view, R.id.et_business_number, "field 'mEtBusinessNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_id_name, "field 'mEtIdName' and method 'onClick'");
    target.mEtIdName = (EditText) finder.castView(view, R.id.et_id_name, "field 'mEtIdName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'mEtIdNumber' and method 'onClick'");
    target.mEtIdNumber = (EditText) finder.castView(view, R.id.et_id_number, "field 'mEtIdNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_open_card_photo, "field 'mIvOpenCardPhoto' and method 'onClick'");
    target.mIvOpenCardPhoto = (ImageView) finder.castView(view, R.id.iv_open_card_photo, "field 'mIvOpenCardPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_business_photo, "field 'mIvBusinessPhoto' and method 'onClick'");
    // mIvBusinessPhoto is declared as SimpleDraweeView, so the layout must use that widget at this
    // id or the cast fails.
    target.mIvBusinessPhoto = (SimpleDraweeView) finder.castView(view, R.id.iv_business_photo, "field 'mIvBusinessPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_card, "field 'mIvIdCard' and method 'onClick'");
    target.mIvIdCard = (SimpleDraweeView) finder.castView(view, R.id.iv_id_card, "field 'mIvIdCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_next, "field 'mRlNext' and method 'onClick'");
    // The field is typed TextView despite its rl prefix, so the view at rl_next must be a TextView
    // for this cast to succeed.
    target.mRlNext = (TextView) finder.castView(view, R.id.rl_next, "field 'mRlNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The ids from here on have no field, only a click listener, so a missing view still fails
    // bind but nothing is stored on the target.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_open_business_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_business_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_id_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_card_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are nulled; the views keep their listeners, which still reference the target.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mIvOpenBusinessPhoto = null;
    target.mEtBusinessNumber = null;
    target.mEtIdName = null;
    target.mEtIdNumber = null;
    target.mIvOpenCardPhoto = null;
    target.mIvBusinessPhoto = null;
    target.mIvIdCard = null;
    target.mRlNext = null;
  }
}
