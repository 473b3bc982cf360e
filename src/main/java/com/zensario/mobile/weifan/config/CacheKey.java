/*
 * Holds cache key names, including a per-user shopping cart key that is rebuilt from the member ID
 * and cleared through CacheUtils when the user changes or logs out.
 */
package com.zensario.mobile.weifan.config;

import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.utils.CacheUtils;

/**
 * cache的标识
 */
public class CacheKey {



    /**
     * 购物车keys
     */

    public static final String GOODS_KEYWORDS = "goods_keywords";
    public static String SHOP_CART = "shop_cart_" + Constants.getMid();
    /**
     * Clears the old user's cart before rebinding the key; in reverse order it would wipe the new
     * user's cart. Mid "42" gives "shop_cart_42".
     */
    public static void switchUser(String mid) {
        CacheUtils.setCache(MyApplication.getContext(), SHOP_CART, "");
        SHOP_CART = "shop_cart_" + mid;
    }
    public static void logout() {
        CacheUtils.setCache(MyApplication.getContext(), SHOP_CART, "");
        SHOP_CART = "shop_cart_";
    }
    /**
     * 线下商品分类
     */
    public static final String OFFLINE_CATEGORY = "offline_shop_category";
    public static final String OFFLINE_CATEGORY_STORE_ALL = "offline_shop_category_store_all";
    public static final String OFFLINE_CATEGORY_STORE_RECOMMEND = "offline_shop_category_store_recommend";

    /**
     * 线上商铺分类
     */
    public static final String ONLINE_CATEGORY = "online_shop_category";


}
