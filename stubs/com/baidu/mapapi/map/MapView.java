package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's MapView (the map renderer is not rebuilt): a plain
 * FrameLayout, tinted like land when the layout gives it no background, that owns one
 * {@link BaiduMap} and hands its touches to it. After onDestroy it takes no more touches.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map;
    private boolean destroyed = false;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(0xFFE6EEDB);
        }
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * 替身不绘制缩放控件
     */
    public void showZoomControls(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        destroyed = true;
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !destroyed && map.onTouch(event);
    }
}
