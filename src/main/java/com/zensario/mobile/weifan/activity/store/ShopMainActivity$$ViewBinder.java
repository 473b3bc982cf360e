/*
 * Binds the views of a shop page layout to fields of a ShopMainActivity (or subclass) and sends
 * clicks on six of those views to the target's onClick. bind looks each id up in the given source,
 * casts the view to the field's type and stores it. It must run after the layout exists, because
 * every lookup is required. unbind clears the same 21 fields that bind filled, so the target holds
 * no view references afterwards.
 */
package com.zensario.mobile.weifan.activity.store;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;

public class ShopMainActivity$$ViewBinder<T extends ShopMainActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup goes through findRequiredView, so a missing id makes ButterKnife throw instead
	 * of leaving a null field. The quoted description strings only name the field or method in
	 * that error message, and in the message for a failed cast.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The one local `view` is reused for every id. Each setOnClickListener call must therefore
		// directly follow its own lookup, before `view` is overwritten by the next one.
		view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'refreshLayout'");
		target.refreshLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.shop_main_gridview, "field 'gridView'");
		target.gridView = (GridView) finder.castView(view, R.id.shop_main_gridview, "field 'gridView'");
		// The description mentions both a field and 'onClick' because this view is stored in a
		// field and also gets a click listener, like tv_collect and iv_title_left further down.
		view = finder.findRequiredView(source, R.id.all_button_1, "field 'all_button_1' and method 'onClick'");
		target.all_button_1 = (LinearLayout) finder.castView(view, R.id.all_button_1, "field 'all_button_1'");
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
		// reaches target.onClick only once. target.onClick then chooses its action from the view
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.all_button_1_1, "field 'all_button_1_1'");
		target.all_button_1_1 = (TextView) finder.castView(view, R.id.all_button_1_1, "field 'all_button_1_1'");
		view = finder.findRequiredView(source, R.id.all_button_all_total, "field 'btnAllTotal'");
		target.btnAllTotal = (TextView) finder.castView(view, R.id.all_button_all_total, "field 'btnAllTotal'");
		view = finder.findRequiredView(source, R.id.all_button_2, "field 'all_button_2' and method 'onClick'");
		target.all_button_2 = (LinearLayout) finder.castView(view, R.id.all_button_2, "field 'all_button_2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.all_button_2_1, "field 'all_button_2_1'");
		target.all_button_2_1 = (TextView) finder.castView(view, R.id.all_button_2_1, "field 'all_button_2_1'");
		view = finder.findRequiredView(source, R.id.all_button_isrecom_total, "field 'btnIsRecomTotal'");
		target.btnIsRecomTotal = (TextView) finder.castView(view, R.id.all_button_isrecom_total, "field 'btnIsRecomTotal'");
		view = finder.findRequiredView(source, R.id.all_button_3, "field 'all_button_3' and method 'onClick'");
		target.all_button_3 = (LinearLayout) finder.castView(view, R.id.all_button_3, "field 'all_button_3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.all_button_3_1, "field 'all_button_3_1'");
		target.all_button_3_1 = (TextView) finder.castView(view, R.id.all_button_3_1, "field 'all_button_3_1'");
		view = finder.findRequiredView(source, R.id.all_button_isnew_total, "field 'btnIsNewTotal'");
		target.btnIsNewTotal = (TextView) finder.castView(view, R.id.all_button_isnew_total, "field 'btnIsNewTotal'");
		view = finder.findRequiredView(source, R.id.main_img, "field 'mIvMainImage'");
		target.mIvMainImage = (ImageView) finder.castView(view, R.id.main_img, "field 'mIvMainImage'");
		view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
		target.mIvIcon = (SimpleDraweeView) finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
		view = finder.findRequiredView(source, R.id.tv_acount, "field 'mTvAcount'");
		target.mTvAcount = (TextView) finder.castView(view, R.id.tv_acount, "field 'mTvAcount'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
		target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.rb_star, "field 'mRbStar'");
		target.mRbStar = (RatingBar) finder.castView(view, R.id.rb_star, "field 'mRbStar'");
		view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
		target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
		view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
		target.tvCollect = (TextView) finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.shop_main_header, "field 'mHeader'");
		target.mHeader = (SimpleDraweeView) finder.castView(view, R.id.shop_main_header, "field 'mHeader'");
		view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mBack' and method 'onClick'");
		target.mBack = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'mBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
		target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
		// rl_left has no field, only a click listener. That is why it does not appear in unbind.
		view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the field references are cleared here. The click listeners set in bind stay attached to
	 * their views.
	 */
	@Override public void unbind(T target) {
		target.refreshLayout = null;
		target.gridView = null;
		target.all_button_1 = null;
		target.all_button_1_1 = null;
		target.btnAllTotal = null;
		target.all_button_2 = null;
		target.all_button_2_1 = null;
		target.btnIsRecomTotal = null;
		target.all_button_3 = null;
		target.all_button_3_1 = null;
		target.btnIsNewTotal = null;
		target.mIvMainImage = null;
		target.mIvIcon = null;
		target.mTvAcount = null;
		target.mTvName = null;
		target.mRbStar = null;
		target.mTvAddress = null;
		target.tvCollect = null;
		target.mHeader = null;
		target.mBack = null;
		target.mTitle = null;
	}
}
