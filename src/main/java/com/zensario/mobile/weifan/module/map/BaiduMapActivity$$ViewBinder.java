/*
 * Wires BaiduMapActivity's views and clicks to its layout. bind looks up six required views by id,
 * casts each to its field's type and stores it on the target. It then gives the back, confirm and
 * search views a debouncing listener that forwards every click to the target's single onClick.
 * unbind clears the six view fields but leaves the click listeners on their views. The text passed
 * with each lookup and cast names the field or method in the error raised when a view is missing
 * or has the wrong type.
 */
package com.zensario.mobile.weifan.module.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.zensario.mobile.weifan.R;

/**
 * 百度地图
 */
public class BaiduMapActivity$$ViewBinder<T extends BaiduMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent, so every field
        // assigned here is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.baidu_map_address, "field 'edtAddress'");
        target.edtAddress = (EditText) finder.castView(view, R.id.baidu_map_address, "field 'edtAddress'");
        view = finder.findRequiredView(source, R.id.baidu_map_center, "field 'ivCenter'");
        target.ivCenter = (ImageView) finder.castView(view, R.id.baidu_map_center, "field 'ivCenter'");
        view = finder.findRequiredView(source, R.id.baidu_map_title, "field 'tvLocCity'");
        target.tvLocCity = (TextView) finder.castView(view, R.id.baidu_map_title, "field 'tvLocCity'");
        view = finder.findRequiredView(source, R.id.baidu_map_locale, "field 'tvLocale'");
        target.tvLocale = (TextView) finder.castView(view, R.id.baidu_map_locale, "field 'tvLocale'");
        view = finder.findRequiredView(source, R.id.baidu_map_poi_list, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.baidu_map_poi_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");

        // All three buttons share one handler, and the target tells them apart by view id.
        view = finder.findRequiredView(source, R.id.baidu_map_back, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.baidu_map_ok, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.baidu_map_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * After this runs, any code that reads these fields on the target sees null.
     */
    @Override
    public void unbind(T target) {
        target.edtAddress = null;
        target.ivCenter = null;
        target.tvLocCity = null;
        target.tvLocale = null;
        target.listView = null;
        target.mapView = null;
    }
}
