/*
 * Backs the home screen list with a multi-type RecyclerView adapter: the constructor maps each
 * MultipleItem type to a layout, and convert sends each bound row to its own section builder. Each
 * section builder first shows JSON cached in preferences, then posts a request whose success saves
 * the fresh JSON under the same key and refreshes the section. The banner reply is also saved
 * under the ads key, which the time-limit and recommended-store rows read for their large images.
 * Child adapters and the new-goods row holder are kept in fields so that onRefresh and
 * getNewGoodsMore can fetch again later. Clicks on the icon row go through onClick, a countdown to
 * midnight ticks in the time-limit row, and EventBus messages arrive through onEvent.
 */
package com.zensario.mobile.weifan.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.recker.flybanner.FlyBanner;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.activity.goods.GoodsListActivity;
import com.zensario.mobile.weifan.activity.user.LoginActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.CategoryId;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.airticket.JPMainActivity;
import com.zensario.mobile.weifan.module.chongzhi.ChongzhiCenterActivity;
import com.zensario.mobile.weifan.module.hotel.HotelMainActivity;
import com.zensario.mobile.weifan.module.insurance.activity.InsuranceMainActivity;
import com.zensario.mobile.weifan.module.taobaoke.activity.TBKMainActivity;
import com.zensario.mobile.weifan.module.taobaoke.activity.TBKWebActivity;
import com.zensario.mobile.weifan.response.home.HomeHeadResponse;
import com.zensario.mobile.weifan.response.home.HomeIsTimeAndRecommendShops;
import com.zensario.mobile.weifan.response.home.HomeJifenStore;
import com.zensario.mobile.weifan.response.home.HomeNewShops;
import com.zensario.mobile.weifan.response.home.HomeRecommendStore;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so the icon row registers this adapter as its one handler and
 * onClick tells the icons apart by view id.
 */
public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItemQuickAdapter.MultipleItem, BaseViewHolder>
        implements View.OnClickListener {
    /**
     * Preference keys for each section's cached JSON. A section reads its key when bound and its
     * network callback rewrites it, so the last successful reply is what shows first on the next
     * bind.
     */
    private static final String BANNER_DATA = "home_banner_data";//首页banner轮播图广告
    private static final String NEW_GOODS_DATA = "new_goods_data";//新店商品
    private static final String RECOMMEND_STORE_DATA = "recommend_store_data";//推荐店
    /**
     * Written with the same shop/index reply as BANNER_DATA. The time-limit and recommended-store
     * rows read it only from preferences, to take their large images from adv1 and adv2.
     */
    private static final String ADS_DATA = "home_ads_data";//首页广告位
    private static final String TIME_LIMIT_GOODS_DATA = "time_limit_goods_data";//限时秒杀商品
    private static final String RECOMMEND_GOODS_DATA = "recommend_goods_data";//推荐商品
    private static final String CREDIT_GOODS_DATA = "credit_goods_data";//积分兑换

    /**
     * Host activity, used to start screens and to build the child layout managers. Some paths use
     * the base class's mContext instead.
     */
    private Activity activity;
    /**
     * Set when the banner row is bound. handleBanner does nothing while it is still null, for
     * example when a refresh's banner reply arrives before the banner row was ever bound.
     */
    private FlyBanner flyBanner;

    public MultipleItemQuickAdapter(Activity activity, final List<MultipleItem> data) {
        super(data);
        this.activity = activity;
        addItemType(MultipleItem.AD_BANNER, R.layout.item_ad_banner);
        addItemType(MultipleItem.TEN_ICON, R.layout.item_ten_icon);
        addItemType(MultipleItem.GOODS_RECOMMEND, R.layout.item_goods_recommend);
        addItemType(MultipleItem.GOODS_TIME_LIMIT, R.layout.item_goods_time_limit);
        addItemType(MultipleItem.GOODS_JIFEN, R.layout.item_goods_jifen);
        addItemType(MultipleItem.STORE_RECOMMEND, R.layout.item_store_recommend);
        addItemType(MultipleItem.GOODS_NEW, R.layout.item_goods_new);

        // EventBus throws if the same subscriber is registered twice, so the check keeps this
        // instance from registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Read at click time by the hotel icon. It starts true and is changed only by the hotel switch
     * reply, so taps before that reply arrives open the hotel screen.
     */
    private boolean hotelModuleOpen = true;
    private boolean airTicketModuleOpen = true;
    private boolean carInsuranceModuleOpen = true;//车险

    /**
     * 根据模块开关设置图标显示,并查询酒店板块是否开启
     */
    private void checkModuleSwitch(BaseViewHolder helper) {
        // 默认都开启
        if (airTicketModuleOpen) {
            // When air tickets are open, the _0 view is shown, and its click opens the ticket
            // screen. Otherwise tv_ten_icon_5 is shown, and it jumps to a category tab.
            helper.setVisible(R.id.tv_ten_icon_5, false);
            helper.setVisible(R.id.tv_ten_icon_5_0, true);
        } else {
            helper.setVisible(R.id.tv_ten_icon_5, true);
            helper.setVisible(R.id.tv_ten_icon_5_0, false);
        }

        // 默认都开启
        if (carInsuranceModuleOpen) {
            // The car-insurance pair is the other way round: when open, the plain view is shown
            // and opens insurance after login. Otherwise the _0 view is shown and jumps to a
            // category tab.
            helper.setVisible(R.id.tv_ten_icon_7, true);
            helper.setVisible(R.id.tv_ten_icon_7_0, false);
        } else {
            helper.setVisible(R.id.tv_ten_icon_7, false);
            helper.setVisible(R.id.tv_ten_icon_7_0, true);
        }

        // 查询酒店板块开关
        VolleyUtils.post("hotel/index/switch", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                // Only a status equal to "open", ignoring case, keeps the flag true. A missing
                // status gives an empty string and turns it false. The reply changes only what
                // later taps on tv_ten_icon_4 do, not which icons are visible.
                hotelModuleOpen = dataJson.optString("status").equalsIgnoreCase("open");
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // The view type comes from MultipleItem.getItemType, so each case matches one layout
        // registered in the constructor. A type with no case binds nothing.
        switch (helper.getItemViewType()) {
            case MultipleItem.AD_BANNER:
                initBanner(helper);//首页banner轮播图广告数据
                break;
            case MultipleItem.TEN_ICON:
                initHomeTen(helper);//十个小图标
                break;
            case MultipleItem.GOODS_RECOMMEND:
                showRecommendGoods(helper);//推荐商品数据
                break;
            case MultipleItem.GOODS_TIME_LIMIT:
                showTimeLimitGoods(helper);//限时秒杀商品数据
                break;
            case MultipleItem.GOODS_JIFEN:
                showCreditGoods(helper);//积分商城
                break;
            case MultipleItem.STORE_RECOMMEND:
                showRecommendStore(helper);//推荐店
                break;
            case MultipleItem.GOODS_NEW:
                // getNewGoods only adopts its helper argument when refreshHelper is null. Clearing
                // it here makes the newly bound holder the one that later load-more and refresh
                // calls draw into.
                refreshHelper = null;
                getNewGoods(helper, false);//新店商品
                break;
            default:
                break;
        }
    }

    /**
     * 首页轮播
     */
    private void initBanner(BaseViewHolder holder) {
        // The banner view is captured first so that handleBanner has a target, both for the cached
        // data and later for the network reply.
        flyBanner = (FlyBanner) holder.getView(R.id.banner_1);
        // 设置轮播图广告数据
        String cacheJson = PrefUtils.getString(UIUtils.getContext(), BANNER_DATA, "");
        // Cached data is drawn at once; the request that follows then replaces it with the fresh
        // reply.
        if (!TextUtils.isEmpty(cacheJson)) {
            handleBanner(cacheJson);
        }

        // 联网加载数据
        getBanner();
    }

    private void getBanner() {
        VolleyUtils.post("shop/index", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonData = jsonObject.toString();
                // The same reply is saved under both keys. The ads key feeds the big images of
                // other rows on their next bind, not on this one.
                PrefUtils.putString(UIUtils.getContext(), ADS_DATA, jsonData);
                PrefUtils.putString(UIUtils.getContext(), BANNER_DATA, jsonData);
                handleBanner(jsonData);
            }
        });
    }

    private void handleBanner(String jsonData) {
        if (flyBanner != null) {
            HomeHeadResponse mMHomeHeadResponse = new Gson().fromJson(jsonData, HomeHeadResponse.class);
            //图片的 url地址集合
            final List<String> mImages = new ArrayList<>();
            final List<String> mLinks = new ArrayList<>();

            List<HomeHeadResponse.DataBean.AdvsBean> advs = mMHomeHeadResponse.getData().getAdvs();

            // Images and links are filled in the same loop, so index i in one list is the same
            // advert as index i in the other. The click listener relies on this to turn a clicked
            // position into its link.
            for (int i = 0; i < advs.size(); i++) {
                // Each thumb is a path appended to Constants.baseImaUrl(). For example, a thumb of
                // "a.jpg" gives the base URL followed by "a.jpg".
                mImages.add(Constants.baseImaUrl() + advs.get(i).getThumb());
                mLinks.add(advs.get(i).getLink());
            }

            // A new listener is set on every call and closes over this call's lists, so clicks
            // always use the latest data drawn.
            flyBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    final String clickedUrl = mLinks.get(position);
                    LogUtils.d("clicked position=" + position + ",link=" + clickedUrl);
                    // Empty links do nothing. Only links starting with "http" open in the browser,
                    // which also covers "https"; any other link is only logged.
                    if (TextUtils.isEmpty(clickedUrl))
                        return;

                    if (clickedUrl.startsWith("http")) {
                        BrowserActivity.launchUrl(activity, clickedUrl);
                    }
                }
            });

            // The images are handed over after the listener is set, so the banner is never shown
            // without a click handler.
            flyBanner.setImagesUrl(mImages);
        }
    }

    /**
     * 首页十个小图标
     */
    private void initHomeTen(BaseViewHolder helper) {
        // 点击事件
        helper.setOnClickListener(R.id.tv_ten_icon_1, this);//充值中心
        helper.setOnClickListener(R.id.tv_ten_icon_2, this);//积分商城
        helper.setOnClickListener(R.id.tv_ten_icon_3, this);
        helper.setOnClickListener(R.id.tv_ten_icon_6, this);
        // Both views of the air-ticket pair get this handler; checkModuleSwitch then decides which
        // of them is visible.
        helper.setOnClickListener(R.id.tv_ten_icon_5, this);//飞机票
        helper.setOnClickListener(R.id.tv_ten_icon_5_0, this);
        helper.setOnClickListener(R.id.tv_ten_icon_4, this);//酒店
        helper.setOnClickListener(R.id.tv_ten_icon_7, this);//车险
        helper.setOnClickListener(R.id.tv_ten_icon_7_0, this);
        helper.setOnClickListener(R.id.tv_ten_icon_8, this);
        helper.setOnClickListener(R.id.tv_ten_icon_9, this);
        helper.setOnClickListener(R.id.tv_ten_icon_10, this);
        // Visibility is set after the listeners, so each switchable pair has a handler whichever
        // view ends up visible.
        checkModuleSwitch(helper);
    }

    /**
     * 显示推荐商品
     */
    private void showRecommendGoods(BaseViewHolder helper) {
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        List<HomeIsTimeAndRecommendShops.DataBean.IsrecommandBean> data = new ArrayList<>();
        // A new, empty child adapter is made on every bind and stored in the field. This way
        // onRefresh always updates the adapter attached to the row bound last.
        recommendShopsItemAdapter = new RecommendShopsItemAdapter(data, activity);
        recyclerView.setAdapter(recommendShopsItemAdapter);
        getRecommendGoods(recommendShopsItemAdapter);
    }
    private void getRecommendGoods(final RecommendShopsItemAdapter itemClickAdapter) {
        String cacheJson = PrefUtils.getString(UIUtils.getContext(), RECOMMEND_GOODS_DATA, "");
        if (!cacheJson.equals("")) {
            // A corrupt cached string is logged and skipped here, and the network request below
            // still runs.
            try {
                HomeIsTimeAndRecommendShops shops = new Gson().fromJson(cacheJson, HomeIsTimeAndRecommendShops.class);
                itemClickAdapter.setDatas(shops.getData().getIsrecommand());
            } catch (JsonSyntaxException e) {
                LogUtils.w(e);
            }
        }

        // Uses the same endpoint as getTimeLimitGoods but its own cache key, and this path keeps
        // only the isrecommand list from the reply.
        VolleyUtils.post("shop/index/istime", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonData = jsonObject.toString();
                PrefUtils.putString(UIUtils.getContext(), RECOMMEND_GOODS_DATA, jsonData);
                HomeIsTimeAndRecommendShops shops = new Gson().fromJson(jsonData, HomeIsTimeAndRecommendShops.class);
                itemClickAdapter.setDatas(shops.getData().getIsrecommand());
            }
        });
    }

    /**
     * 显示限时秒杀商品
     */
    private void showTimeLimitGoods(BaseViewHolder helper) {
        // The countdown starts, cancelling any earlier one, before the section's data is loaded.
        showContDownTimer(helper);

        // 秒杀大图
        String cacheJson = PrefUtils.getString(UIUtils.getContext(), ADS_DATA, "");
        // The big image comes only from the ads JSON that getBanner saved. It therefore shows the
        // first adv1 entry of the last banner reply, and nothing until that reply has been cached
        // once.
        if (!cacheJson.equals("")) {
            HomeHeadResponse mMHomeHeadResponse = new Gson().fromJson(cacheJson, HomeHeadResponse.class);
            if (mMHomeHeadResponse.getData().adv1 != null && mMHomeHeadResponse.getData().adv1.size() > 0) {
                SimpleDraweeView imageView2 = helper.getView(R.id.miaosha_ad_big);
                ImageUtils.loadUrl(imageView2, Constants.baseImaUrl() + mMHomeHeadResponse.getData().adv1.get(0).getThumb());
            }
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        List<HomeIsTimeAndRecommendShops.DataBean.IstimeBean> data = new ArrayList<>();
        // As with the other sections, a fresh adapter per bind is stored so that onRefresh can
        // reach the current one.
        homeMiaoShaItemAdapter = new HomeMiaoShaItemAdapter(data, activity);
        recyclerView.setAdapter(homeMiaoShaItemAdapter);
        getTimeLimitGoods(homeMiaoShaItemAdapter);
    }
    /**
     * Last countdown string, split on ":", written by every tick.
     */
    private String[] time;
    /** The one running countdown; a new bind cancels it before starting its own. */
    private CountDownTimer timer;

    /**
     * Reads the three text views once, and the anonymous timer then updates them. The timer
     * ignores millisUntilFinished and works out the time left to midnight from the clock on each
     * tick.
     */
    private void showContDownTimer(BaseViewHolder helper) {
        final TextView shi = helper.getView(R.id.tv_shi);
        final TextView fen = helper.getView(R.id.tv_fen);
        final TextView miao = helper.getView(R.id.tv_miao);
        // The previous timer is cancelled first, so a rebind does not leave two timers writing
        // into views.
        cancelCountDown();
        // The length passed is the current epoch time in milliseconds, with one tick every 1000
        // ms. The display is driven by the clock, not by this length.
        timer = new CountDownTimer(System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每秒走一次的倒计时
                time = timeCountDownMinuteSecond("" + getTimesnight()).split(":");
                if (time.length > 2) {
                    shi.setText(time[0]);
                    fen.setText(time[1]);
                    miao.setText(time[2]);
                } else if (time.length > 1) {
                    shi.setText("00");
                    fen.setText(time[0]);
                    miao.setText(time[1]);
                } else if (time.length > 0) {
                    shi.setText("00");
                    fen.setText("00");
                    miao.setText(time[0]);
                } else {
                    shi.setText("00");
                    fen.setText("00");
                    miao.setText("00");
                }
            }

            @Override
            public void onFinish() {
                //倒计时结束
                LogUtils.d("秒杀倒计时结束");
            }
        };
        timer.start();
    }

    /** Stops the time-limit countdown, for a home screen that goes away. */
    public void cancelCountDown() {
        // Does nothing if no timer has been made yet. The cancelled timer stays in the field until
        // the next bind replaces it.
        if (timer != null) {
            timer.cancel();
        }
    }
    private HomeMiaoShaItemAdapter homeMiaoShaItemAdapter;
    /**
     * Shows the cached istime list first, then the istime list from a fresh shop/index/istime
     * reply, which is saved under its own key.
     */
    private void getTimeLimitGoods(final HomeMiaoShaItemAdapter itemClickAdapter) {
        String cacheJson = PrefUtils.getString(UIUtils.getContext(), TIME_LIMIT_GOODS_DATA, "");
        if (!cacheJson.equals("")) {
            HomeIsTimeAndRecommendShops shops = new Gson().fromJson(cacheJson, HomeIsTimeAndRecommendShops.class);
            HomeIsTimeAndRecommendShops.DataBean data = shops.getData();
            itemClickAdapter.setDatas(data.getIstime());

        }

        VolleyUtils.post("shop/index/istime", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonData = jsonObject.toString();
                PrefUtils.putString(UIUtils.getContext(), TIME_LIMIT_GOODS_DATA, jsonData);
                HomeIsTimeAndRecommendShops shops = new Gson().fromJson(jsonData, HomeIsTimeAndRecommendShops.class);
                itemClickAdapter.setDatas(shops.getData().getIstime());
            }
        });
    }

    /**
     * 显示积分商城
     */
    private void showCreditGoods(BaseViewHolder helper) {
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        Button rbMore = (Button) helper.getView(R.id.rb_more);
        // Opens the same goods list as the credit icon in onClick, with from set to jifen and an
        // empty id.
        rbMore.setOnClickListener(new View.OnClickListener() {
            //查看更多
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("from", "jifen");
                intent.putExtra("id", "");
                mContext.startActivity(intent);
            }
        });
        // Two-column grid; as in the other sections, a new child adapter is made per bind.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        List<HomeJifenStore.DataBean> data1 = new ArrayList<>();
        jiFenShopsItemAdapter = new JiFenShopsItemAdapter(data1, activity);
        recyclerView.setAdapter(jiFenShopsItemAdapter);
        getCreditGoods(jiFenShopsItemAdapter);
    }
    private JiFenShopsItemAdapter jiFenShopsItemAdapter;
    /**
     * Cache first, then network, like the other sections, but for the credit goods endpoint. Here
     * the reply's data is the list itself.
     */
    private void getCreditGoods(final JiFenShopsItemAdapter itemClickAdapter) {
        String cacheJson = PrefUtils.getString(UIUtils.getContext(), CREDIT_GOODS_DATA, "");
        if (!cacheJson.equals("")) {
            HomeJifenStore shops = new Gson().fromJson(cacheJson, HomeJifenStore.class);
            itemClickAdapter.setDatas(shops.getData());
        }

        VolleyUtils.post("shop/index/credit-goods", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonData = jsonObject.toString();
                PrefUtils.putString(UIUtils.getContext(), CREDIT_GOODS_DATA, jsonData);
                HomeJifenStore shops = new Gson().fromJson(jsonData, HomeJifenStore.class);
                itemClickAdapter.setDatas(shops.getData());
            }
        });
    }

    /**
     * 显示推荐店
     */
    private void showRecommendStore(final BaseViewHolder helper) {
        String cacheJson = PrefUtils.getString(UIUtils.getContext(), ADS_DATA, "");
        if (!cacheJson.equals("")) {
            // Reads adv2 from the cached ads JSON, the same way the time-limit row reads adv1.
            HomeHeadResponse mMHomeHeadResponse = new Gson().fromJson(cacheJson, HomeHeadResponse.class);
            HomeHeadResponse.DataBean data = mMHomeHeadResponse.getData();
            if (data.adv2 != null && data.adv2.size() > 0) {
                SimpleDraweeView imageView2 = helper.getView(R.id.miaosha_ad_big_low);
                ImageUtils.loadUrl(imageView2, Constants.baseImaUrl() + data.adv2.get(0).getThumb());
            }
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        List<HomeRecommendStore.DataBean> data = new ArrayList<>();
        recommendStoreItemAdapter = new RecommendStoreItemAdapter(data, activity);
        recyclerView.setAdapter(recommendStoreItemAdapter);
        getRecommendStore(recommendStoreItemAdapter);
    }

    /**
     * Child adapters of the rows bound last. onRefresh fetches again only for those that are
     * non-null, so sections that were never bound are skipped.
     */
    private RecommendStoreItemAdapter recommendStoreItemAdapter;
    private RecommendShopsItemAdapter recommendShopsItemAdapter;
    /**
     * Unlike the others, this one is made lazily by getNewGoods or its callback and then reused
     * across binds.
     */
    private NewsShopsItemAdapter newsShopsItemAdapter;
    private void getRecommendStore(final RecommendStoreItemAdapter itemClickAdapter) {
        String cacheJson = PrefUtils.getString(UIUtils.getContext(), RECOMMEND_STORE_DATA, "");
        if (!cacheJson.equals("")) {
            HomeRecommendStore shops = new Gson().fromJson(cacheJson, HomeRecommendStore.class);
            itemClickAdapter.setDatas(shops.getData());
        }

        VolleyUtils.post("shop/recom-store", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonData = jsonObject.toString();
                PrefUtils.putString(UIUtils.getContext(), RECOMMEND_STORE_DATA, jsonData);
                HomeRecommendStore shops = new Gson().fromJson(jsonData, HomeRecommendStore.class);
                itemClickAdapter.setDatas(shops.getData());
            }
        });
    }

    /**
     * Current new-goods page. A fresh load resets it to 1, and each load-more raises it before the
     * request is sent.
     */
    private int page = 1;
    /**
     * Holder of the bound new-goods row. The callback finds the RecyclerView through it, and
     * getNewGoodsMore can only work once it is set.
     */
    private BaseViewHolder refreshHelper;
    /**
     * Load-more entry point for the host. Passing the SwipeToLoadLayout sends the request through
     * the loading variant of VolleyUtils.
     */
    public void getNewGoodsMore(SwipeToLoadLayout swipeToLoadLayout) {
        getNewGoods(swipeToLoadLayout, refreshHelper, true);
    }
    private void getNewGoods(BaseViewHolder helper, boolean isLoadMore) {
        getNewGoods(null, helper, isLoadMore);
    }

    private void getNewGoods(SwipeToLoadLayout swipeToLoadLayout, BaseViewHolder helper, final boolean isLoadMore) {
        // A null helper is accepted only if a holder was captured earlier. When neither exists,
        // the call logs and returns before touching page, so nothing is requested.
        if (refreshHelper == null) {
            refreshHelper = helper;
        }
        if (refreshHelper == null) {
            LogUtils.w("getNewGoods refreshHelper is null");
            return;
        }

        // Only fresh loads read the cache, since it holds only the first page. A load-more leaves
        // the rows already shown in place.
        if (!isLoadMore) {
            String cacheJson = PrefUtils.getString(UIUtils.getContext(), NEW_GOODS_DATA, "");

            if (!cacheJson.equals("")) {
                HomeNewShops shops = new Gson().fromJson(cacheJson, HomeNewShops.class);
                List<HomeNewShops.DataBean.DataListBean> isRecommendStore = shops.getData().getDataList();
                // If the child adapter exists, its data is replaced. Otherwise it is made from the
                // cached list, and the row's RecyclerView gets a two-column grid.
                if (newsShopsItemAdapter != null) {
                    newsShopsItemAdapter.setDatas(isRecommendStore);
                } else {
                    newsShopsItemAdapter = new NewsShopsItemAdapter(isRecommendStore, mContext);
                    RecyclerView recyclerView = (RecyclerView) refreshHelper.getView(R.id.rv_list);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(newsShopsItemAdapter);
                }
            }
        }

        // 联网加载数据
        HashMap<String, String> mMap = new HashMap<>();
        // A fresh load resets to page 1 with 6 items. Each load-more advances one page of the same
        // size, so the pages follow one another: page=1, then page=2, both with pageSize=6.
        if (isLoadMore) {
            // Raised before the request. For example, after a fresh load at page=1, three
            // load-more calls ask for pages 2, 3 and 4.
            page++;
            mMap.put("pageSize", String.valueOf(6));
        } else {
            page = 1;
            mMap.put("pageSize", String.valueOf(6));
        }
        mMap.put("page", String.valueOf(page));

        // Without a layout, as on bind and refresh, a plain post is made. With one, VolleyUtils is
        // bound to it and the loading variant is used.
        if (swipeToLoadLayout == null) {
            VolleyUtils.post("shop/index/goods", mMap, new FetchNewGoodsCallback(isLoadMore, this));
        } else {
            VolleyUtils.with(swipeToLoadLayout).postShowLoading("shop/index/goods", mMap, new FetchNewGoodsCallback(isLoadMore, this));
        }
    }

    /**
     * Static, so it reaches the adapter only through an explicit field. Being nested still gives
     * it access to the private child adapter, the holder and the cache key.
     */
    private static class FetchNewGoodsCallback extends VolleyUtils.Callback {
        boolean isLoadMore;
        MultipleItemQuickAdapter adapter;

        FetchNewGoodsCallback(boolean isLoadMore, MultipleItemQuickAdapter adapter) {
            this.isLoadMore = isLoadMore;
            this.adapter = adapter;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) throws JSONException {
            String jsonData = jsonObject.toString();
            // Only first-page replies are cached, so the cache always matches what a fresh load
            // starts with.
            if (!isLoadMore) {
                PrefUtils.putString(adapter.mContext, NEW_GOODS_DATA, jsonData);
            }

            HomeNewShops shops = new Gson().fromJson(jsonData, HomeNewShops.class);
            List<HomeNewShops.DataBean.DataListBean> dataList = shops.getData().getDataList();
            // An empty or missing list on any page shows a no-more toast and leaves the current
            // rows unchanged.
            if (dataList != null && !dataList.isEmpty()) {
                // The first non-empty reply with no child adapter yet builds the grid and the
                // adapter. Later replies pass isLoadMore along, so the child adapter gets the page
                // together with whether it follows earlier ones.
                if (adapter.newsShopsItemAdapter == null) {
                    RecyclerView recyclerView = (RecyclerView) adapter.refreshHelper.getView(R.id.rv_list);
                    GridLayoutManager manager = new GridLayoutManager(adapter.mContext, 2);
                    recyclerView.setLayoutManager(manager);
                    adapter.newsShopsItemAdapter = new NewsShopsItemAdapter(dataList, adapter.mContext);
                    recyclerView.setAdapter(adapter.newsShopsItemAdapter);
                } else {
                    adapter.newsShopsItemAdapter.setDatas(dataList, isLoadMore);
                }
            } else {
                ToastUtils.showToast(adapter.mContext, "没有更多了");
            }
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // The banner is always fetched again; its handler skips drawing if the banner row was
        // never bound.
        getBanner();
        if (recommendShopsItemAdapter != null) {
            getRecommendGoods(recommendShopsItemAdapter);
        }
        if (recommendStoreItemAdapter != null) {
            getRecommendStore(recommendStoreItemAdapter);
        }
        if (jiFenShopsItemAdapter != null) {
            getCreditGoods(jiFenShopsItemAdapter);
        }
        if (homeMiaoShaItemAdapter != null) {
            getTimeLimitGoods(homeMiaoShaItemAdapter);
        }
        // Passes the stored holder, so the fresh load resets page to 1 and redraws into the row
        // bound last.
        if (refreshHelper != null) {
            getNewGoods(refreshHelper, false);
        }
    }

    /**
     * EventBus处理UI操作
     */
    @Subscribe
    public void onEvent(Message message) {
        // Only LOAD_TAOBAO_ORDER is handled: it opens TBKWebActivity with its order page type. Any
        // other message code is ignored.
        if (message.what == MessageConst.LOAD_TAOBAO_ORDER) {
            Intent intent = new Intent(mContext, TBKWebActivity.class);
            intent.putExtra(TBKWebActivity.PAGE_TYPE, TBKWebActivity.PAGE_TYPE_ORDER);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ten_icon_1://充值中心
                // Needs login; without it, UIUtils.goToLogin runs instead of the screen opening.
                if (!MyApplication.isLogin()) {
                    UIUtils.goToLogin();
                } else {
                    activity.startActivity(new Intent(activity, ChongzhiCenterActivity.class));
                }
                break;
            case R.id.tv_ten_icon_2://积分商城
                Intent intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("from", "jifen");
                intent.putExtra("id", "");
                mContext.startActivity(intent);
                break;
            case R.id.tv_ten_icon_3://淘宝客
                if (MyApplication.isLogin()) {
                    Intent tbkIntent = new Intent(mContext, TBKMainActivity.class);
                    mContext.startActivity(tbkIntent);
                } else {
                    // When not logged in, the Alibc session is logged out with callbacks that do
                    // nothing. The app's login screen then opens at once, without waiting for the
                    // logout result.
                    AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int i) {
                        }

                        @Override
                        public void onFailure(int i, String s) {
                        }
                    });
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(loginIntent);
                }
                break;
            case R.id.tv_ten_icon_4://酒店
            {
                // Uses the flag set by the hotel switch reply. When the module is closed, the tap
                // switches to the category tab with a category id in the bundle instead.
                if (hotelModuleOpen) {
                    activity.startActivity(new Intent(activity, HotelMainActivity.class));
                } else {
                    Bundle b = new Bundle();
                    b.putInt("category_id", CategoryId.JiuDianZhuSu);
                    UIUtils.switchTabPager(activity, EnumValue.TabIndex_Category, b);
                }
            }
            break;
            case R.id.tv_ten_icon_5_0://飞机票(系统支持)
                activity.startActivity(new Intent(activity, JPMainActivity.class));
                break;
            // Visible when the air-ticket module is off; it goes to the category tab with its
            // category id.
            case R.id.tv_ten_icon_5://飞机票(切换分类)
            {
                Bundle b = new Bundle();
                b.putInt("category_id", CategoryId.JvJiaShengHuo);
                UIUtils.switchTabPager(activity, EnumValue.TabIndex_Category, b);
            }
            break;
            case R.id.tv_ten_icon_6:
            {
                // Each remaining category icon builds a bundle with one category_id and switches
                // to the category tab.
                Bundle b = new Bundle();
                b.putInt("category_id", CategoryId.JiaYongDianQi);
                UIUtils.switchTabPager(activity, EnumValue.TabIndex_Category, b);
            }
            break;
            case R.id.tv_ten_icon_7:// 车险(系统支持)
                if (!MyApplication.isLogin()) {
                    UIUtils.goToLogin();
                } else {
                    activity.startActivity(new Intent(activity, InsuranceMainActivity.class));
                }
                break;
            case R.id.tv_ten_icon_7_0:
            {
                Bundle b = new Bundle();
                b.putInt("category_id", CategoryId.QiCheFangChan);
                UIUtils.switchTabPager(activity, EnumValue.TabIndex_Category, b);
            }
            break;
            case R.id.tv_ten_icon_8:
            {
                Bundle b = new Bundle();
                b.putInt("category_id", CategoryId.ShouJiShvMa);
                UIUtils.switchTabPager(activity, EnumValue.TabIndex_Category, b);
            }
            break;
            case R.id.tv_ten_icon_9:
            {
                Bundle b = new Bundle();
                b.putInt("category_id", CategoryId.ChaYeChaJv);
                UIUtils.switchTabPager(activity, EnumValue.TabIndex_Category, b);
            }
            break;
            case R.id.tv_ten_icon_10:
            {
                Bundle b = new Bundle();
                b.putInt("category_id", CategoryId.PiFaZhuanQu);
                UIUtils.switchTabPager(activity, EnumValue.TabIndex_Category, b);
            }
            break;
        }
    }

    /**
     * 获取当天0点0分0秒0毫秒的时间戳(秒).
     *
     * @return 0点的时间戳
     */
    public static int getTimesmorning() {
        // Clears the time fields of the current local time. Dividing by 1000 before the cast keeps
        // the value in int range, which epoch milliseconds would exceed.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (int) (cal.getTimeInMillis() / 1000);
    }

    /**
     * 获取当天24点(即次日0点)的时间戳(毫秒).
     *
     * @return 24点的时间戳
     */
    public static long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls over to 0 of the next day. Unlike
        // getTimesmorning, the result stays in milliseconds, which timeCountDownMinuteSecond
        // expects.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Row model that holds only a type; the adapter picks the layout and the section builder from
     * it.
     */
    public static class MultipleItem implements MultiItemEntity {
        public static final int AD_BANNER = 0;              //广告图
        public static final int TEN_ICON = 1;               //十个小图标
        public static final int GOODS_RECOMMEND = 2;        //推荐商品
        public static final int GOODS_TIME_LIMIT = 3;       //限时商品
        public static final int GOODS_JIFEN = 4;            //积分商城
        public static final int STORE_RECOMMEND = 5;        //推荐店
        public static final int GOODS_NEW = 6;              //新店商品

        private int itemType;

        public MultipleItem(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /*
*输入毫秒级时间戳,精准到秒
*/
    public static String timeCountDownMinuteSecond(String time) {
        String timeString;

        // Throws NumberFormatException for a non-numeric string. The countdown passes the
        // millisecond value of getTimesnight as text.
        long creatTime = Long.parseLong(time);

        long currentTime = System.currentTimeMillis();
        // Integer division drops the partial second; for example, 3665900 ms left gives 3665 s.
        long total = (creatTime - currentTime) / 1000;
        // At or past the target the result is "00:00", which splits into two parts.
        if (total <= 0) {
            timeString = "00:00";
        } else {
            // Splits the seconds into days, hours, minutes and seconds. Days are not printed, so a
            // gap of a day or more shows only the remainder. For example, 3665 gives 0 days, 1
            // hour, 1 minute and 5 seconds.
            long days = Math.abs(total / (24 * 60 * 60));
            long hours = Math.abs((total - days * (24 * 60 * 60)) / (60 * 60));
            long minutes = Math.abs((total - days * (24 * 60 * 60) - hours * (60 * 60)) / 60);
            long seconds = Math.abs(total - days * (24 * 60 * 60) - hours * (60 * 60) - minutes * 60);

            // Hours above zero give hh:mm:ss, with each part padded to two digits when under 10;
            // for example, 1, 1 and 5 give "01:01:05". Hours of 10 or more print as they are.
            if (hours > 0) {
                if (hours < 10) {
                    if (minutes < 10) {
                        if (seconds < 10) {
                            timeString = "0" + hours + ":0" + minutes + ":0" + seconds;
                        } else {
                            timeString = "0" + hours + ":0" + minutes + ":" + seconds;
                        }
                    } else {
                        if (seconds < 10) {
                            timeString = "0" + hours + ":" + minutes + ":0" + seconds;
                        } else {
                            timeString = "0" + hours + ":" + minutes + ":" + seconds;
                        }
                    }
                } else {
                    if (minutes < 10) {
                        if (seconds < 10) {
                            timeString = hours + ":0" + minutes + ":0" + seconds;
                        } else {
                            timeString = hours + ":0" + minutes + ":" + seconds;
                        }
                    } else {
                        if (seconds < 10) {
                            timeString = hours + ":" + minutes + ":0" + seconds;
                        } else {
                            timeString = hours + ":" + minutes + ":" + seconds;
                        }
                    }
                }
            } else if (minutes > 0) {
                // Under an hour gives mm:ss; for example, 9 min 5 s gives "09:05".
                if (minutes < 10) {
                    if (seconds < 10) {
                        timeString = "0" + minutes + ":0" + seconds;
                    } else {
                        timeString = "0" + minutes + ":" + seconds;
                    }
                } else {
                    if (seconds < 10) {
                        timeString = minutes + ":0" + seconds;
                    } else {
                        timeString = minutes + ":" + seconds;
                    }
                }
            } else {
                // Under a minute gives "00:" plus the seconds; for example, 7 s gives "00:07".
                if (seconds < 10) {
                    timeString = "00:0" + seconds;
                } else {
                    timeString = "00:" + seconds;
                }
            }
        }
        return timeString;
    }
}
