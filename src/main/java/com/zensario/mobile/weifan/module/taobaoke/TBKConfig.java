/*
 * Holds fixed values for the Taobao affiliate module: an ISV code and caller version, an affiliate
 * token, a flag for forcing H5 opening, and mobile web addresses for the home, market, search,
 * account, cart, order, favorite, footprint and order detail pages.
 */
package com.zensario.mobile.weifan.module.taobaoke;

/**
 * 淘宝客常量配置
 */

public class TBKConfig {


    public static final String ISVCode = "YOUR_ISV_CODE";
    public static final String ISVVersion = "2.0.0";   //开发者在调用侧的版本号


    /**
     * Other code reads this as the affiliate token; being a compile-time String constant, it is
     * inlined into callers, so callers must be recompiled when it changes.
     */
    public static final String TAOKE_TOKEN = "YOUR_TAOKE_PID";

    public static final boolean ForceH5 = false;   //是否强制走h5打开

    //主页地址
    public static final String TaobaoIndexUrl = "https://h5.m.taobao.com" ;
    public static final String TmallIndexUrl = "https://www.tmall.com";

    //超市地址
    public static final String TmallMarketUrl = "https://chaoshi.m.tmall.com";
    //聚划算地址
    public static final String JvHuaSuanUrl = "https://jhs.m.taobao.com" ;

    //淘宝首页地址
    public static final String TaobaoMainUrl = "https://m.taobao.com" ;

    public static final String SearchUrl = "https://ai.m.taobao.com/search.html";

    /*我的*/
    public static final String TaobaoMineUrl = "https://h5.m.taobao.com/mlapp/mytaobao.html";
    //购物车
    public static final String ShopCartUrl = "https://h5.m.taobao.com/mlapp/cart.html";

    //我的订单
    public static final String OrderUrl = "https://h5.m.taobao.com/mlapp/olist.html";
    //我的收藏
    public static final String CollogeUrl = "https://h5.m.taobao.com/fav/index.htm?#!goods/queryColGood-1";
    /**
     * Shop favorites page; it differs from CollogeUrl only in the part after #!, which selects
     * shops instead of goods.
     */
    public static final String ShopCollogeUrl = "https://h5.m.taobao.com/fav/index.htm?#!shop/queryColShop-1";
    //我的足迹
    public static final String StepUrl = "https://h5.m.taobao.com/footprint/waphome.html";

    //详情地址 根据订单号
    public static final String OrderSnUrl = "https://h5.m.taobao.com/mlapp/odetail.html?bizOrderId=";



}
