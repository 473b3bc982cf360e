/*
 * Shows one store's details. The store id arrives as the SHOP_ID intent extra and is posted to the
 * details endpoint; the JSON reply is turned into shopItem and written into the bound views.
 * shopItem is the state every action depends on: until a details reply has been handled it is
 * null, and the collect, navigation, phone and QR code actions are refused with a toast. Toggling
 * the collection posts to the collection endpoint and then reloads the details, so the button and
 * count are only ever set from a server reply.
 */
package com.zensario.mobile.weifan.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.module.map.MapNaviUtils;
import com.zensario.mobile.weifan.response.offline.ShopDetailResponse;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺详情
 */
public class ShopDetailActivity extends BaseActivity {

    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_recommend_xing)
    TextView mTvRecommendXing;
    @Bind(R.id.iv_store_background)
    View ivBackground;
    @Bind(R.id.iv_store_icon)
    ImageView ivLogo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address_detail)
    TextView tvAddress;
    @Bind(R.id.tv_start_time_detail)
    TextView tvStartTimeDetail;
    @Bind(R.id.tv_offline_shop_detail_tel)
    TextView tvPhone;
    @Bind(R.id.shop_detail_text)
    TextView tvDescription;
    @Bind(R.id.rb_star)
    RatingBar rbStar;
    @Bind(R.id.iv_offline_shop_detail_img)
    ImageView ivImage;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.tv_collect_count)
    TextView tvCollectCount;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Null until the first successful details reply, and replaced by each later one.
     */
    private ShopDetailResponse.SetBean shopItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_shop_list_last);
        // Must follow setContentView, because binding looks up every view in the inflated layout
        // and fails if any is missing.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mTvTitle.setText("店铺详情");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        // A missing extra gives null, which getShopDetail treats like an empty id.
        String shopId = getIntent().getStringExtra("SHOP_ID");
        getShopDetail(shopId);
    }

    /**
     * 获取店铺详情
     */
    private void getShopDetail(String storeId) {
        // A null or empty id stops here with a toast, so no request is sent and shopItem keeps its
        // previous value.
        if (TextUtils.isEmpty(storeId)) {
            ToastUtils.showToast(getBaseContext(), "离线获取店铺信息失败");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("storeid", storeId);
        // Only onSuccess is implemented here, so the views change only when a reply is handled as
        // a success.
        VolleyUtils.with(this).postShowLoading("shop/store/details", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                //解析店铺详情数据
                String setJsonStr = jsonObject.getJSONObject("data").getJSONObject("set").toString();
                // Only data.set is mapped to SetBean; data.advs is read separately below from the
                // same reply.
                shopItem = new Gson().fromJson(setJsonStr, ShopDetailResponse.SetBean.class);

                //店铺背景
                if (!TextUtils.isEmpty(shopItem.getImg())) {
                    // The background is skipped when img is empty, whereas the logo below is
                    // always requested by prefixing the image base URL to getLogo.
                    ImageUtils.loadUrl(Constants.baseImaUrl() + shopItem.getImg(), ivBackground);
                }
                //店铺图标
                ImageUtils.loadUrl(Constants.baseImaUrl() + shopItem.getLogo(), ivLogo);
                //店铺名称
                tvName.setText(shopItem.getStorename());
                //店铺地址
                tvAddress.setText(shopItem.getAddress());
                //店铺入驻时间
                tvStartTimeDetail.setText(shopItem.getCreatetime() == null ? "" : DateTimeUtils.stampToDate(shopItem.getCreatetime()));
                //店铺收藏
                String collectCount = shopItem.getCollection();
                // The count is shown exactly as returned, followed by the suffix; for example,
                // "12" becomes "12收藏".
                tvCollectCount.setText(collectCount + "收藏");
                //判断是否已收藏的逻辑
                if (shopItem.getFavorite() == 0) {
                    // A favorite value of 0 means not yet collected and shows the collect label in
                    // white. Any other value, not only 1, shows the cancel label in red.
                    tvCollect.setText("收藏店铺");
                    tvCollect.setBackgroundResource(R.drawable.outline_bomb_collect);
                    tvCollect.setTextColor(Color.WHITE);
                } else {
                    tvCollect.setText("取消收藏");
                    tvCollect.setBackgroundResource(R.drawable.outline_bomb_collection);
                    tvCollect.setTextColor(Color.RED);
                }
                //店铺描述
                tvDescription.setText(shopItem.getDescription());
                //店铺星级
                String star = shopItem.getStar();
                // An empty star value leaves the rating untouched, while "4.5" sets 4.5 stars.
                if (!TextUtils.isEmpty(star)) {
                    try {
                        rbStar.setRating(Float.parseFloat(star));
                    } catch (NumberFormatException e) {
                        // An unreadable star value leaves the rating bar as it was.
                    }
                }
                //店铺广告图
                JSONArray advsArray = jsonObject.getJSONObject("data").optJSONArray("advs");
                // Only the first ad's thumb is shown; a missing or empty advs array leaves ivImage
                // as it was.
                if (advsArray != null && advsArray.length() > 0) {
                    ImageUtils.loadUrl(Constants.baseImaUrl() + advsArray.optJSONObject(0).optString("thumb"), ivImage);
                }
            }
        });
    }

    /**
     * 切换收藏状态，成功后重新加载店铺详情
     */
    private void getCollect() {
        // Guards against a call before the details have loaded; the tv_collect click already
        // checks this through storeInfoValid.
        if (shopItem == null) {
            ToastUtils.showToast(getBaseContext(), "获取店铺信息失败");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Held in a final local so the callback can reload the same store even if shopItem is
        // replaced before the reply arrives.
        final String storeId;
        //店铺ID
        storeId = shopItem.getId();
        params.put("storeid", storeId);
        VolleyUtils.with(this).postShowLoading("shop/store/collection", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Reloading instead of flipping the label locally lets the reply decide the new
                // favorite state and collection count.
                getShopDetail(storeId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fifteen bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_collect, R.id.rl_address_container, R.id.iv_address_locate, R.id.tv_address_detail, R.id.offline_shop_detail_tel_container,
            R.id.offline_shop_detail_qrcode_container, R.id.iv_title_left, R.id.rl_left, R.id.tv_title_right, R.id.iv_title_right})
    public void onClick(View v) {
        // rl_left and iv_title_left close the screen. tv_title_right and iv_title_right are routed
        // here too, but they match no case and fall to default.
        switch (v.getId()) {
            case R.id.rl_left:
            case R.id.iv_title_left:
                finish();
                break;
            //收藏
            case R.id.tv_collect:
                if (storeInfoValid()) {
                    getCollect();
                }
                break;

            case R.id.rl_address_container:
            case R.id.iv_address_locate:
            case R.id.tv_address_detail:
                if (storeInfoValid()) {
                    // All three address views start navigation with the store's lat, lng and
                    // address as received from the server.
                    MapNaviUtils.with(activity).startNavi(shopItem.getLat(), shopItem.getLng(), shopItem.getAddress());
                }
                break;
            case R.id.offline_shop_detail_tel_container:
                if (storeInfoValid()) {
                    DialogUtils.callPhone(activity, shopItem.getPhone());
                }
                break;
            case R.id.offline_shop_detail_qrcode_container:
                if (storeInfoValid()) {
                    Intent intent = new Intent(this, ShopQrcodeActivity.class);
                    intent.putExtra("url", shopItem.getQrcode());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * shopItem是否有效
     */
    private boolean storeInfoValid() {
        // shopItem is set only in the details callback, so this returns true once a details reply
        // has been parsed; otherwise the user sees a toast and the action is dropped.
        if (shopItem != null) {
            return true;
        } else {
            ToastUtils.showToast(activity, "获取店铺信息失败");
            return false;
        }
    }
}
