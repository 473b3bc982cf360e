/*
 * A product detail screen that shows a web page through the browser base activity and adds a
 * native bottom bar for favorite, customer chat, cart, add-to-cart and buy. onCreate reads the
 * intent extras first, then registers a JavaScript bridge and starts the favorite-state and
 * cart-badge lookups. Each finished page load receives the token and the current ids through a
 * javascript:initParams call. Page script calls back through the bridge to share, open the
 * specification dialog, open a shop or switch to a recommended product. The product and store id
 * fields are shared by the bridge, the favorite requests, the chat and the dialog.
 */
package com.zensario.mobile.weifan.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.activity.store.ShopMainActivity;
import com.zensario.mobile.weifan.base.BaseJsBridge;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.dialog.SpecificationDialog;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.im.OpenIMUtils;
import com.zensario.mobile.weifan.response.category.CategoryResponse;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ShareAuthUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CartBadgeView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BrowserActivity implements View.OnClickListener {

    /**
     * Ids are kept as strings and fall back to "0" when absent; goRec replaces them on the UI
     * thread when the page switches products.
     */
    private String mProductId = "0";
    private String mStoreId = "0";
    /**
     * "jifen" selects the points-shop page in getUrl; a missing extra becomes "default" and a null
     * intent leaves it empty.
     */
    private String mFrom = "";
    private TextView tvCollect;
    private CartBadgeView mTvCartNumber;

    @Override
    protected void initStatusBarImmersion() {
        // onPageFinished repeats this call, so a successful load restores this color after
        // onPageLoadFailure has changed it.
        StatusBar.setColor(this, Color.WHITE, 0x33);
    }

    @Override
    protected String getUrl() {
        // For example, product_from "jifen" loads Constants.JifenShops, while "default" or any
        // other value loads Constants.CategoryDetail.
        if ("jifen".equals(mFrom)) {
            return Constants.JifenShops;
        } else {
            return Constants.CategoryDetail;
        }
    }

    @Override
    protected View getBottomView() {
        // The bar is inflated without a parent, and every button click is routed to onClick. The
        // collect view and badge are kept in fields because favorite and cart updates later change
        // them.
        View bottomView = View.inflate(this, R.layout.layout_goods_detail_bottom, null);
        bottomView.findViewById(R.id.tv_service).setOnClickListener(this);
        bottomView.findViewById(R.id.tv_car).setOnClickListener(this);
        bottomView.findViewById(R.id.tv_add_car).setOnClickListener(this);
        bottomView.findViewById(R.id.tv_buy).setOnClickListener(this);

        tvCollect = (TextView) bottomView.findViewById(R.id.tv_collect);
        tvCollect.setOnClickListener(this);
        mTvCartNumber = (CartBadgeView) bottomView.findViewById(R.id.tv_car_number);
        return bottomView;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing key, and TextUtils.isEmpty treats null
            // like "", so both cases take the fallback.
            mStoreId = intent.getStringExtra("store_id");
            if (TextUtils.isEmpty(mStoreId)) {
                mStoreId = "0";
            }
            mProductId = intent.getStringExtra("product_id");
            if (TextUtils.isEmpty(mProductId)) {
                mProductId = "0";
            }
            mFrom = intent.getStringExtra("product_from");
            if (TextUtils.isEmpty(mFrom)) {
                mFrom = "default";
            }
        } else {
            mStoreId = "0";
            mProductId = "0";
            mFrom = "";
        }
        LogUtils.d("mStoreId=" + mStoreId + ",mProductId=" + mProductId + ",mFrom=" + mFrom);
    }

    @Override
    protected void onPageLoadFailure(String failedUrl) {
        super.onPageLoadFailure(failedUrl);
        StatusBar.setColor(this, -1302746);
    }

    /*
    Passes the token and the current product and store ids to the page script.
     */
    private void initParams() {
        String token = Constants.getToken();
        // For example, token abc, product 12 and store x7 produce
        // javascript:initParams('abc',12,"x7").
        browser.loadUrl("javascript:initParams('" + token + "'," + toJsLiteral(mProductId) + "," + toJsLiteral(mStoreId) + ")");
    }

    private static String toJsLiteral(String value) {
        // A value made only of digits, with an optional leading minus, is passed bare as a JS
        // number; anything else becomes a JSON-quoted string literal.
        if (value != null && value.matches("-?\\d+")) {
            return value;
        }
        return JSONObject.quote(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect:
                initCollect();
                break;
            case R.id.tv_service:
                onChat();
                break;
            case R.id.tv_car:
                UIUtils.switchTabPager(this, EnumValue.TabIndex_ShopCart);
                break;
            case R.id.tv_add_car:
                // Add-to-cart and buy open the same specification dialog and differ only in the
                // buy flag.
                chooseSpecification(false);
                break;
            case R.id.tv_buy:
                chooseSpecification(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The ids and source are read before super.onCreate, so they are already set while the
        // base activity sets itself up.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Page script reaches the JsBridge methods through this name.
        browser.addJsBridge("AndroidToast", new JsBridge(this));

        // Both lookups start at creation, independent of when the page finishes loading.
        initFavoriteState();
        initCartNumber();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        StatusBar.setColor(this, Color.WHITE, 0x33);
        // This runs after every finished load, reloads included, so the page always receives the
        // ids held at that moment.
        initParams();
    }


    private void initCartNumber() {
        // The badge view loads its own count; it is called again after a successful add-to-cart.
        mTvCartNumber.initData();
    }

    private void onChat() {
        // The product id is passed so that the customer chat is tied to this product.
        OpenIMUtils.getInstance().chatWithCustomer(this, mProductId);
    }

    /**
     * 选择规格
     *
     * @param buy true 一键购买 ，false加入购物车
     */
    private void chooseSpecification(boolean buy) {
        // The callback refreshes only the cart badge after the dialog reports a successful add.
        SpecificationDialog.show(this, mProductId, buy, new SpecificationDialog.AddCartCallback() {
            @Override
            public void onAddCartSuccess() {
                initCartNumber();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to ShareAuthUtils, which is released in
        // onDestroy.
        ShareAuthUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareAuthUtils.release(this);
    }

    private static class JsBridge extends BaseJsBridge {

        private GoodsDetailActivity activity;

        private JsBridge(GoodsDetailActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        @JavascriptInterface
        public void goShare(final String args) {
            LogUtils.v(TAG + "分享：" + args);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For example, "\"A\",\"B\",\"x.png\"" becomes A, B, x.png: field 1 and field
                    // 0 are passed in that order, and field 2 is appended to the image base URL.
                    // Any other field count, such as one caused by a comma inside a value, falls
                    // back to the fixed default share content.
                    String[] shareFields = args.replaceAll("\"", "").split(",");

                    if (shareFields.length == 3) {
                        DialogUtils.showShare(activity,
                                "示例商城商品",
                                shareFields[1],
                                shareFields[0], Constants.baseImaUrl()+shareFields[2]);
                    } else {
                        DialogUtils.showShare(activity,
                                "",
                                "示例商城-示例购物，线上，线下消费用示例商城，让花掉的钱变收益，充话费也能100%全返！让示例重新定义消费！",
                                "http://shop.example",
                                "");
                    }
                }
            });
        }

        @JavascriptInterface
        public void goSpec(final String arg) {

            LogUtils.v(TAG + "选择规格：" + arg);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The argument is only logged; the dialog always opens in add-to-cart mode.
                    activity.chooseSpecification(false);
                }
            });
        }

        @JavascriptInterface
        public void goShop(final String arg) {

            LogUtils.v(TAG + "进入店铺：" + arg);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty shop id shows a toast; otherwise the shop screen opens with the id
                    // under SHOP_ID.
                    if (TextUtils.isEmpty(arg)) {
                        ToastUtils.showToast(activity, "进入店铺失败");
                    } else {
                        Intent intent = new Intent(activity, ShopMainActivity.class);
                        intent.putExtra("SHOP_ID", arg);
                        activity.startActivity(intent);
                    }
                }
            });
        }

        @JavascriptInterface
        public void goRec(final String arg) {

            LogUtils.v(TAG + "进入推荐产品：" + arg);
            String unquoted = arg;
            // One surrounding pair of quotes is removed only when the string both starts and ends
            // with one. For example, "\"15,3\"" becomes 15,3, giving product 15 and store 3.
            if (arg.indexOf("\"") == 0 && arg.lastIndexOf("\"") == arg.length() - 1) {
                unquoted = arg.substring(1, arg.length() - 1);
            }
            String[] ids = unquoted.split(",");
            // The ids are parsed on the bridge thread, but the fields are written on the UI
            // thread together with the initParams call.
            final String productId = ids[0];
            final String storeId = ids[1];
            LogUtils.v(TAG+"：storeId="+storeId+", productId="+productId);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page is not reloaded here; sending initParams again and re-querying the
                    // favorite state bring the page and the collect icon up to date with the new
                    // product.
                    activity.mProductId = productId;
                    activity.mStoreId  = storeId;
                    activity.initParams();
                    activity.initFavoriteState();
                }
            });
        }

    }

    /*
    * 收藏
    * */

    public void initFavoriteState() {
        // Logged-out users trigger no request, so the collect icon keeps its layout drawable.
        if(MyApplication.isLogin()){
            HashMap<String, String> params = new HashMap<>();
            params.put("goodsid", mProductId);
            VolleyUtils.post("shop/goods/favorite", params, new VolleyUtils.Callback() {
                @Override
                public void onSuccess(JSONObject jsonObject) throws JSONException {
                    // A data value of 1 selects the collected drawable; any other value, including
                    // a missing one that defaults to 0, selects the uncollected drawable.
                    int data=jsonObject.optInt("data",0);
                    if(data==1){//已收藏
                        UIUtils.setTopDrawable(tvCollect,R.drawable.sort_collected);
                    }else{
                        UIUtils.setTopDrawable(tvCollect,R.drawable.sort_collection);
                    }
                }

                @Override
                public void onUnlogin(boolean isTokenExpire) {
                    // A logged-out response is only logged here, with no other action.
                    LogUtils.d(getClass().getName() + "此接口，在被挤掉线后不应该跳转登录页的");
                }
            });
        }

    }
    public void initCollect() {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsid", mProductId);
        // The request shows a loading indicator. On success the icon is not flipped locally;
        // initFavoriteState asks the server again, so the icon shows the stored state.
        VolleyUtils.with(this).postShowLoading("member/favorite", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                initFavoriteState();
            }
        });
    }
    /**
     * A RecyclerView adapter over category children, where each row is a bare MyViewHolder.
     */
    public class ViewHolder extends RecyclerView.Adapter<ViewHolder.MyViewHolder> {
        Context context;
        ArrayList<CategoryResponse.DataBean.ChildrenBean> datas;

        public ViewHolder(Context context, ArrayList<CategoryResponse.DataBean.ChildrenBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        public void setData(ArrayList<CategoryResponse.DataBean.ChildrenBean> datas) {
            // The list reference is replaced and every row is redrawn.
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from fragment_myorder without a parent view.
            View inflate = View.inflate(context, R.layout.fragment_myorder, null);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            if (holder != null) {
                if (datas != null && datas.size() > 0) {
                }
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            public MyViewHolder(View inflate) {
                super(inflate);
            }

        }
    }

}
