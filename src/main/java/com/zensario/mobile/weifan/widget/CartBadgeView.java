/*
 * A small round text badge that shows the number of items in the shopping cart. Each constructor
 * styles the view and then asks the server for the cart total through VolleyUtils.post, so the
 * badge is hidden until a positive count arrives. After registerReceiver is called, every
 * "action.UPDATE_CART_NUMBER" broadcast triggers the same fetch again, until unregisterReceiver
 * detaches it.
 */
package com.zensario.mobile.weifan.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车角标
 */
public class CartBadgeView extends AppCompatTextView{

    /**
     * Created anew by each registerReceiver call; unregisterReceiver removes only the most recent
     * one.
     */
    private CartNumberUpdateReceiver cartNumberUpdateReceiver;  // 更新购物车数量

    public CartBadgeView(Context context) {
        super(context);
        initView();
        initData();
    }

    public CartBadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public CartBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView(){
        // When the view has no layout params yet, it gets a 17 dp square, and the 11 sp text size
        // is applied only when the width is at least that size.
        int wh = UIUtils.dip2Px(17);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null){
            params = new ViewGroup.LayoutParams(wh, wh);
            setLayoutParams(params);
        }
        setBackgroundResource(R.drawable.shape_point_selected);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        if (params.width >= wh){
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        setText("0");
    }

    /**
     * The receiver holds a reference to this view, so each registration must be undone with
     * unregisterReceiver on the same activity.
     */
    public void registerReceiver(Activity activity) {
        cartNumberUpdateReceiver = new CartNumberUpdateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.UPDATE_CART_NUMBER");
        activity.registerReceiver(cartNumberUpdateReceiver, filter);
    }

    public void unregisterReceiver(Activity activity) {
        activity.unregisterReceiver(cartNumberUpdateReceiver);
    }

    /**
     * 初始化购物车数量
     */
    public void initData(){
        // Hidden while the request is pending, so a failed or empty reply leaves the badge
        // invisible.
        setVisibility(INVISIBLE);
        // Sent with null form params and no progress UI.
        VolleyUtils.post("shop/cart/total", null, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // A non-numeric "data" throws NumberFormatException, which Callback.onResponse
                // sends to onError, leaving the badge hidden. Counts above 99 are capped, e.g. 120
                // shows "99+", and 0 hides the badge.
                int num = Integer.parseInt(jsonObject.optString("data"));
                if (num > 0){
                    setVisibility(VISIBLE);
                    setText(num > 99 ? "99+" : String.valueOf(num));
                }else{
                    setVisibility(INVISIBLE);
                }
            }

            // Overridden only to skip opening the login screen; the base failure handling still
            // clears the stored login data on code 1005.
            @Override
            public void onUnlogin(boolean isTokenExpire) {
                // 不显示购物车数量
            }
        });
    }

    private static class CartNumberUpdateReceiver extends BroadcastReceiver{

        private CartBadgeView cartBadgeView;

        private CartNumberUpdateReceiver(CartBadgeView cartBadgeView){
            this.cartBadgeView = cartBadgeView;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so the check just guards the refresh.
            if (intent.getAction().equals("action.UPDATE_CART_NUMBER")) {
               cartBadgeView.initData();
            }
        }
    }
}
