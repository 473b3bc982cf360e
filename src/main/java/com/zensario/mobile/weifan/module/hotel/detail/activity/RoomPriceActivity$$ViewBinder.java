/*
 * Attaches the room-price screen's views to a RoomPriceActivity instance and later releases them.
 * bind looks up each view by resource ID in source through the finder and casts it into the
 * matching target field. For the back button, the room image and the room name, it also attaches a
 * listener that forwards clicks to target.onViewClicked. unbind nulls every field that bind set,
 * so any code that reads those fields after unbind sees null.
 */
package com.zensario.mobile.weifan.module.hotel.detail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;

/**
 * T is bounded by RoomPriceActivity, so the binder also accepts subclasses that inherit these
 * fields.
 */
public class RoomPriceActivity$$ViewBinder<T extends com.zensario.mobile.weifan.module.hotel.detail.activity.RoomPriceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the ID is absent from source, and the description string names the
   * field and method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the view is found once and
    // reused.
    view = finder.findRequiredView(source, R.id.top_bar_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = finder.castView(view, R.id.top_bar_back, "field 'userTopViewBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rooms_img, "field 'roomsImage' and method 'onViewClicked'");
    target.roomsImage = finder.castView(view, R.id.rooms_img, "field 'roomsImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a field but no listener.
    view = finder.findRequiredView(source, R.id.rooms_img_total, "field 'roomsImageTotal'");
    target.roomsImageTotal = finder.castView(view, R.id.rooms_img_total, "field 'roomsImageTotal'");
    view = finder.findRequiredView(source, R.id.top_bar_title, "field 'title'");
    target.title = finder.castView(view, R.id.top_bar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.size_text, "field 'sizeText'");
    target.sizeText = finder.castView(view, R.id.size_text, "field 'sizeText'");
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bed_text, "field 'bedText'");
    target.bedText = finder.castView(view, R.id.bed_text, "field 'bedText'");
    view = finder.findRequiredView(source, R.id.peple_text, "field 'pepleText'");
    target.pepleText = finder.castView(view, R.id.peple_text, "field 'pepleText'");
    view = finder.findRequiredView(source, R.id.wifi_text, "field 'wifiText'");
    target.wifiText = finder.castView(view, R.id.wifi_text, "field 'wifiText'");
    view = finder.findRequiredView(source, R.id.floor_text, "field 'floorText'");
    target.floorText = finder.castView(view, R.id.floor_text, "field 'floorText'");
    view = finder.findRequiredView(source, R.id.rooms, "field 'rooms'");
    target.rooms = finder.castView(view, R.id.rooms, "field 'rooms'");
  }

  /**
   * Clears exactly the eleven fields that bind assigned; the listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.userTopViewBack = null;
    target.roomsImage = null;
    target.roomsImageTotal = null;
    target.title = null;
    target.sizeText = null;
    target.name = null;
    target.bedText = null;
    target.pepleText = null;
    target.wifiText = null;
    target.floorText = null;
    target.rooms = null;
  }
}
