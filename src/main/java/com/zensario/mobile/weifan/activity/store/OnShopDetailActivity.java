/*
 * Shows one store's profile. onCreate inflates the layout, binds the views and reads storeid and
 * goodsid from the launching intent, then posts storeid to "shop/store/details". The success
 * callback parses the response's data object with Gson into shopItem and fills the images, name,
 * address, goods count, collect button, opening date, star rating and, for type "0", the comment
 * scores. The collect button posts to "shop/store/collection" and then reloads the details so the
 * button reflects the new state. shopItem stays null until the first successful load, and
 * storeInfoValid guards both the collect and chat actions against that.
 */
package com.zensario.mobile.weifan.activity.store;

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
import com.zensario.mobile.weifan.module.im.OpenIMUtils;
import com.zensario.mobile.weifan.response.offline.ShopDetailResponse;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OnShopDetailActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.iv_background)
    ImageView ivBackground;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.tv_total_score)
    TextView tvTotalScore;
    @Bind(R.id.tv_total_score1)
    TextView tvTotalScore1;
    @Bind(R.id.rb_star)
    RatingBar rbStar;
    @Bind(R.id.tv_desc_score)
    TextView tvDescScore;
    @Bind(R.id.tv_service_score)
    TextView tvServiceScore;
    @Bind(R.id.online_shop_im)
    TextView online_shop_im;
    @Bind(R.id.tv_message_score)
    TextView tvMessageScore;
    @Bind(R.id.tv_all_shop_number)
    TextView tvAllShopNumber;
    @Bind(R.id.tv_addressd)
    TextView tvAddressd;
    @Bind(R.id.tv_start_time_detail)
    TextView tvStartTimeDetail;


    /**
     * Starts empty, is replaced by the intent extra, and later by the id taken from the loaded
     * details in getCollect.
     */
    private String storeid = "";
    private String goodsid = "";
    /**
     * Null until a details request succeeds; each reload replaces it with a freshly parsed object.
     */
    private ShopDetailResponse shopItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shop_list_last);
        // Must run before initData, which writes to the bound views.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        tvTitle.setText("店铺简介");
        ivTitleLeft.setImageResource(R.drawable.sign_back);

        // getStringExtra returns null when the extra is absent, and that null is sent as the
        // storeid parameter as it is.
        storeid = getIntent().getStringExtra("storeid");
        goodsid = getIntent().getStringExtra("goodsid");
        LogUtils.d("storeid=" + storeid + ",goodsid=" + goodsid);

        getShopItem();
    }

    public void getShopItem() {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeid", storeid);

        // Only onSuccess is overridden here, so a failed request leaves shopItem and the views as
        // they were.
        VolleyUtils.with(this).postShowLoading("shop/store/details", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // getJSONObject throws JSONException when "data" is missing or not an object,
                // which onSuccess passes on through its throws clause.
                String data = jsonObject.getJSONObject("data").toString();
                LogUtils.i("storeid", data);
                shopItem = new Gson().fromJson(data, ShopDetailResponse.class);

                // With an empty img the background keeps whatever the layout set. The logo below
                // is loaded without a check, so an empty logo yields just the base URL.
                if (!TextUtils.isEmpty(shopItem.getSet().getImg())) {
                    ImageUtils.loadUrl(Constants.baseImaUrl() + shopItem.getSet().getImg(), ivBackground);
                }

                ImageUtils.loadUrl(Constants.baseImaUrl() + shopItem.getSet().getLogo(), ivLogo);
                tvAllShopNumber.setText(shopItem.getGoods_total());
                tvName.setText(shopItem.getSet().getStorename());
                tvAddressd.setText(shopItem.getSet().getAddress());
                // A favorite value of 0 selects the white, outline_bomb_collect style; any other
                // value, not only 1, selects the red, outline_bomb_collection style.
                if (shopItem.getSet().getFavorite() == 0) {
                    tvCollect.setText("收藏店铺");
                    tvCollect.setBackgroundResource(R.drawable.outline_bomb_collect);
                    tvCollect.setTextColor(Color.WHITE);
                } else {
                    tvCollect.setText("取消收藏");
                    tvCollect.setBackgroundResource(R.drawable.outline_bomb_collection);
                    tvCollect.setTextColor(Color.RED);
                }
                String createtime = shopItem.getSet().getCreatetime();
                // A timestamp of "0" is treated like an empty one, leaving the date view with the
                // layout's text.
                if (!TextUtils.isEmpty(createtime) && !createtime.equals("0")) {
                    tvStartTimeDetail.setText(DateTimeUtils.stampToDate(createtime));
                }
                String star = shopItem.getSet().getStar();
                // For example, "4.5" sets the rating to 4.5, while text that is not a number is
                // caught below.
                if (!TextUtils.isEmpty(star)) {
                    try {
                        rbStar.setRating(Float.parseFloat(star));
                    } catch (NumberFormatException e) {
                        // An unreadable star value leaves the rating bar as it was.
                    }
                }

                String type = shopItem.getSet().getType();
                // Any other type, or null, leaves all score views untouched; for type "0"
                // getComment() must not be null.
                if (type != null && type.equals("0")) {

                    ShopDetailResponse.SetBean.CommentBean comment = shopItem.getSet().getComment();
                    // The comprehensive score fills both tvDescScore and tvTotalScore1.
                    tvDescScore.setText(StringUtils.formatBalance(String.valueOf(comment.getComprehensive())));
                    tvServiceScore.setText(StringUtils.formatBalance(comment.getService_fraction()));
                    tvMessageScore.setText(StringUtils.formatBalance(comment.getLogistics__fraction()));
                    tvTotalScore1.setText(StringUtils.formatBalance(comment.getComprehensive()));
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    private void getCollect() {
        HashMap<String, String> params = new HashMap<>();
        // Replaces the intent's id with the one from the loaded details, so this request and every
        // later reload use it.
        storeid = shopItem.getSet().getId();
        params.put("storeid", storeid);
        VolleyUtils.with(this).postShowLoading("shop/store/collection", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Reloading re-reads favorite from the server, which flips the collect button's
                // label and style.
                getShopItem();
            }
        });
    }


    @OnClick({R.id.tv_collect, R.id.rl_left, R.id.online_shop_im_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                // Collecting needs shopItem, because getCollect reads the store id from it.
                if (storeInfoValid()) {
                    getCollect();
                }
                break;

            case R.id.rl_left:
                finish();
                break;

            case R.id.online_shop_im_container:
                if (storeInfoValid()) {
                    // goodsid comes straight from the intent and may be null.
                    OpenIMUtils.getInstance().chatWithCustomer(this, goodsid);
                }
                break;
        }
    }

    /**
     * Shows a toast and returns false when no details have loaded yet; otherwise returns true
     * silently.
     */
    private boolean storeInfoValid() {
        boolean retValue = true;
        if (shopItem == null) {
            ToastUtils.showToast(activity, "获取店铺信息失败");
            retValue = false;
        }
        return retValue;
    }
}
