/*
 * Connects the hotel detail layout to HotelDetailActivity. bind looks up each view by id in
 * source, casts it to the target's field type and stores it, and for clickable ids installs a
 * listener that forwards to the activity's single onViewClicked handler. unbind drops the stored
 * view references again. bind must run after the layout is set, since every lookup is required and
 * fails when a view is absent; the activity calls it right after setContentView.
 */
package com.zensario.mobile.weifan.module.hotel.detail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.widget.NoScrollListView;

/**
 * Typed on T so it also binds subclasses of HotelDetailActivity; it writes the activity's
 * package-visible fields directly, which is why it sits in the same package.
 */
public class HotelDetailActivity$$ViewBinder<T extends HotelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused variable holds each looked-up view in turn; the same reference serves both the
    // field assignment and the click listener.
    View view;
    // Every lookup is required: a missing id fails at once with the quoted description, so
    // renaming a field or id in the activity must be matched here.
    view = finder.findRequiredView(source, R.id.hotel_detail_scroll, "field 'hotelDetailScroll'");
    // castView converts the view to the field's declared type; a view of another type fails with
    // the same description.
    target.hotelDetailScroll = finder.castView(view, R.id.hotel_detail_scroll, "field 'hotelDetailScroll'");
    // Ids named with both a field and a method are stored and also made clickable; the description
    // lists both uses so an error names them.
    view = finder.findRequiredView(source, R.id.hotel_detail_collection, "field 'hotelDetailCollection' and method 'onViewClicked'");
    target.hotelDetailCollection = finder.castView(view, R.id.hotel_detail_collection, "field 'hotelDetailCollection'");
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not fire onViewClicked twice; every listener calls the same handler, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_detail_name, "field 'hotelDetailName'");
    target.hotelDetailName = finder.castView(view, R.id.hotel_detail_name, "field 'hotelDetailName'");
    view = finder.findRequiredView(source, R.id.hotel_detail_rating_value, "field 'hotelDetailRatingValue'");
    target.hotelDetailRatingValue = finder.castView(view, R.id.hotel_detail_rating_value, "field 'hotelDetailRatingValue'");
    view = finder.findRequiredView(source, R.id.hotel_detail_rating_text, "field 'hotelDetailRatingText'");
    target.hotelDetailRatingText = finder.castView(view, R.id.hotel_detail_rating_text, "field 'hotelDetailRatingText'");
    view = finder.findRequiredView(source, R.id.hotel_detail_pic_number, "field 'hotelDetailPicNumber'");
    target.hotelDetailPicNumber = finder.castView(view, R.id.hotel_detail_pic_number, "field 'hotelDetailPicNumber'");
    view = finder.findRequiredView(source, R.id.hotel_detail_nav_text, "field 'hotelDetailNavText'");
    target.hotelDetailNavText = finder.castView(view, R.id.hotel_detail_nav_text, "field 'hotelDetailNavText'");
    view = finder.findRequiredView(source, R.id.hotel_detail_navigation, "field 'hotelDetailNavigation' and method 'onViewClicked'");
    target.hotelDetailNavigation = finder.castView(view, R.id.hotel_detail_navigation, "field 'hotelDetailNavigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amenity id is stored under the field hotelDetailMinute; field name and id differ, so
    // search by id when changing either.
    view = finder.findRequiredView(source, R.id.hotel_detail_amenity, "field 'hotelDetailMinute' and method 'onViewClicked'");
    target.hotelDetailMinute = finder.castView(view, R.id.hotel_detail_amenity, "field 'hotelDetailMinute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_detail_good_comment_per, "field 'hotelDetailGoodCommentPer'");
    target.hotelDetailGoodCommentPer = finder.castView(view, R.id.hotel_detail_good_comment_per, "field 'hotelDetailGoodCommentPer'");
    view = finder.findRequiredView(source, R.id.hotel_detail_all_comment, "field 'hotelDetailAllComment'");
    target.hotelDetailAllComment = finder.castView(view, R.id.hotel_detail_all_comment, "field 'hotelDetailAllComment'");
    view = finder.findRequiredView(source, R.id.hotel_detail_good_comment_num, "field 'hotelDetailGoodCommentNum'");
    target.hotelDetailGoodCommentNum = finder.castView(view, R.id.hotel_detail_good_comment_num, "field 'hotelDetailGoodCommentNum'");
    view = finder.findRequiredView(source, R.id.hotel_detail_bad_comment_num, "field 'hotelDetailBadCommentNum'");
    target.hotelDetailBadCommentNum = finder.castView(view, R.id.hotel_detail_bad_comment_num, "field 'hotelDetailBadCommentNum'");
    view = finder.findRequiredView(source, R.id.hotel_detail_arrival_time, "field 'hotelDetailArrivalTime' and method 'onViewClicked'");
    target.hotelDetailArrivalTime = finder.castView(view, R.id.hotel_detail_arrival_time, "field 'hotelDetailArrivalTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_detail_departure_time, "field 'hotelDetailDepartureTime' and method 'onViewClicked'");
    target.hotelDetailDepartureTime = finder.castView(view, R.id.hotel_detail_departure_time, "field 'hotelDetailDepartureTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_detail_total_time, "field 'hotelDetailTotalTime'");
    target.hotelDetailTotalTime = finder.castView(view, R.id.hotel_detail_total_time, "field 'hotelDetailTotalTime'");
    view = finder.findRequiredView(source, R.id.hotel_detail_all_rooms, "field 'hotelDetailAllRooms'");
    target.hotelDetailAllRooms = finder.castView(view, R.id.hotel_detail_all_rooms, "field 'hotelDetailAllRooms'");
    // From here the ids get only a click listener and no field, so the activity cannot reach these
    // views through fields; it finds the banner again with findViewById.
    view = finder.findRequiredView(source, R.id.hotel_detail_banner, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_detail_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_detail_date_range, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_detail_pic_number_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the stored fields; the listeners set in bind stay on the views. The list matches
   * the field assignments in bind one for one, so a field added there needs a null here too.
   */
  @Override
  public void unbind(T target) {
    target.hotelDetailScroll = null;
    target.hotelDetailCollection = null;
    target.hotelDetailName = null;
    target.hotelDetailRatingValue = null;
    target.hotelDetailRatingText = null;
    target.hotelDetailPicNumber = null;
    target.hotelDetailNavText = null;
    target.hotelDetailNavigation = null;
    target.hotelDetailMinute = null;
    target.hotelDetailGoodCommentPer = null;
    target.hotelDetailAllComment = null;
    target.hotelDetailGoodCommentNum = null;
    target.hotelDetailBadCommentNum = null;
    target.hotelDetailArrivalTime = null;
    target.hotelDetailDepartureTime = null;
    target.hotelDetailTotalTime = null;
    target.hotelDetailAllRooms = null;
  }
}
