/*
 * Lets the user choose a quantity and a complete set of spec items for one goods id, then either
 * opens order confirmation or posts the item to the cart. A static show method builds the dialog
 * and posts the id to shop/goods. The dialog is filled by initData and shown only when that
 * request succeeds. Tapping a spec item records it per spec group; once the choices match an
 * option, the option's stock and price replace the goods values. The confirm button checks login,
 * sale window, stock, quantity and spec completeness, then calls the Callback and goBuy or
 * addToCart.
 */
package com.zensario.mobile.weifan.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.OrderAffirmActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.CacheKey;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.store.GoodsDetailResponse;
import com.zensario.mobile.weifan.utils.CacheUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.GoodsSpecView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入购物车选购规格
 */
public class SpecificationDialog extends BaseDialog {
    /**
     * Set only when show receives an Activity. While it is null, goBuy and addToCart just log, so
     * a dialog opened from a plain Context reports its result only through the callback.
     */
    private Activity activity;
    private Callback callback;
    /**
     * True opens order confirmation and false adds to the cart. The public Context overloads
     * always pass false; only the Activity overloads carry a caller's value.
     */
    private boolean isBuy;
    private String goodsId;

    private EditText tvGoodsNum;
    private SimpleDraweeView ivGoodsPic;
    private TextView tvGoodName;
    private TextView tvGoodsStock;
    private TextView tvGoodsPrice;
    private GoodsSpecView goodsSpecView;
    /**
     * Keyed by the item's spec group id (getSpecid), so picking another item in the same group
     * replaces the earlier one. The size equals the number of groups that have a choice.
     */
    private HashMap<String, GoodsDetailResponse.DataBean.SpecsBean.ItemsBean> selectedSpecItems = new HashMap<>();
    private GoodsDetailResponse.DataBean dataBean;

    /**
     * Kept in step with the quantity field by the plus and minus buttons. It is forced to 0 when
     * stock is 0, and re-read from the field on confirm because the user can type into it.
     */
    private int goodsNum = 1;
    /**
     * Starts as the goods total and becomes the matched option's stock once a full selection is
     * found. It bounds both the plus button and the confirm check.
     */
    private int stock = 0;


    /**
     * Invoked on confirm before the buy or cart step. Goods without specs report optionId "0" with
     * an empty name.
     */
    public interface Callback {
        /**
         * @param goodsNum 商品购买数量
         * @param optionId 选购规格option id
         * @param optionName 选购规格option名字
         */
        void onResult(String goodsNum, String optionId, String optionName);
    }

    /**
     * Its onResult is empty, so subclasses only act on onAddCartSuccess, which addToCart calls
     * after the cart request succeeds.
     */
    public abstract static class AddCartCallback implements Callback{

        public abstract void onAddCartSuccess();

        @Override
        public void onResult(String goodsNum, String optionId, String optionName) {
        }
    }


    /**
     * Private, so instances come only from the static show methods, which set the fields and load
     * data before display.
     */
    private SpecificationDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    public static void show(Activity activity, String goodsId, boolean isBuy){
        show(activity, goodsId, isBuy, null);
    }

    public static void show(Activity activity, String goodsId, boolean isBuy, Callback callback){
        show(activity, isBuy, goodsId, 1, callback);
    }


    public static void show(Context context, String goodsId, Callback callback){
        show(context, false, goodsId, 1, callback);
    }

    public static void show(Context context, String goodsId, int goodsNum, Callback callback){
        show(context, false, goodsId, goodsNum, callback);
    }

    /**
     * The fields are set before the request so initData and the later confirm step can read them.
     * initData writes into the views bound in findViewAndSetListener, so those views must exist by
     * the time the response arrives. show() is called only inside onSuccess.
     */
    protected static void show(Context context, final boolean isBuy, final String goodsId, int goodsNum, final Callback callback){
        final SpecificationDialog dialog = new SpecificationDialog(context);
        if (context instanceof Activity) {
            dialog.activity = (Activity) context;
        }
        dialog.isBuy = isBuy;
        dialog.goodsId = goodsId;
        dialog.goodsNum = goodsNum;
        dialog.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        VolleyUtils.with(context).postShowLoading("shop/goods", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonStr = jsonObject.getJSONObject("data").toString();
                // The data object of the response is parsed with Gson into a DataBean and handed
                // to initData.
                dialog.initData(new Gson().fromJson(jsonStr, GoodsDetailResponse.DataBean.class));
                dialog.show();
            }
        });
    }


    /**
     * 直接购买
     */
    private void goBuy(String optionId) {
        if (activity == null) {
            LogUtils.d("activity is null, is context mode");
        } else {
            // The quantity is passed as a string, taken from goodsNum as validated in
            // buyOrAddToCart.
            OrderAffirmActivity.confirmOrderFromBuy(activity, goodsId, optionId, String.valueOf(goodsNum));
        }
    }

    /**
     * 添加到购物车
     */
    private void addToCart(String optionId) {
        if (activity == null) {
            LogUtils.d("activity is null, is context mode");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("goodsid", goodsId);
            params.put("num", String.valueOf(goodsNum));
            params.put("optionid", optionId);
            // The request is made with the stored activity. On success it notifies an
            // AddCartCallback, broadcasts action.UPDATE_CART_NUMBER, shows a toast, and refetches
            // the cart into the cache.
            VolleyUtils.with(activity).postShowLoading("shop/cart/add", params, new VolleyUtils.Callback() {

                @Override
                public void onSuccess(JSONObject jsonObject) throws JSONException {
                    // A plain Callback already received onResult in buyOrAddToCart. Only an
                    // AddCartCallback gets this extra success hook.
                    if (SpecificationDialog.this.callback != null) {
                        if (callback instanceof AddCartCallback) {
                            ((AddCartCallback) callback).onAddCartSuccess();
                        }
                    }
                    activity.sendBroadcast(new Intent("action.UPDATE_CART_NUMBER"));
                    ToastUtils.showToast(activity, "添加购物车成功");
                    updateShopCartCache();
                }
            });
        }
    }

    private void updateShopCartCache() {
        // Posts shop/cart with no parameters and stores the response's data array, as JSON text,
        // under CacheKey.SHOP_CART.
        VolleyUtils.post("shop/cart", null, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonStr = jsonObject.getJSONArray("data").toString();
                CacheUtils.setCache(activity, CacheKey.SHOP_CART, jsonStr);
            }
        });
    }


    @Override
    protected int getWindowGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_shop_specification;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        tvGoodsNum = (EditText) view.findViewById(R.id.add_cart_num);
        // Focus is cleared so the quantity field is not active as soon as the layout is bound.
        tvGoodsNum.clearFocus();
        view.findViewById(R.id.close_add_cart).setOnClickListener(this);
        ivGoodsPic = (SimpleDraweeView) view.findViewById(R.id.add_cart_goods_img);
        tvGoodName = (TextView) view.findViewById(R.id.add_cart_goods_name);
        tvGoodsStock = (TextView) view.findViewById(R.id.add_cart_goods_stock);
        tvGoodsPrice = (TextView) view.findViewById(R.id.add_cart_goods_price);
        goodsSpecView = (GoodsSpecView) view.findViewById(R.id.category_kind_list);
        view.findViewById(R.id.add_cart_reduce).setOnClickListener(this);
        view.findViewById(R.id.add_cart_plus).setOnClickListener(this);
        view.findViewById(R.id.buy_or_cart).setOnClickListener(this);

    }

    private void initData(GoodsDetailResponse.DataBean dataBean) {
        this.dataBean = dataBean;
        List<GoodsDetailResponse.DataBean.SpecsBean> specsBeanList = this.dataBean.getSpecs();
        LogUtils.d("规格数据："+new Gson().toJson(specsBeanList));
        GoodsDetailResponse.DataBean.GoodsBean goods = this.dataBean.getGoods();

        // The goods total is the initial stock. When it is 0, the quantity shown also becomes 0,
        // and the plus and minus buttons only warn.
        stock = Integer.parseInt(goods.getTotal());
        if (stock == 0){
            goodsNum = 0;
        }
        ImageUtils.loadUrl(Constants.baseImaUrl() + goods.getThumb(), ivGoodsPic);
        tvGoodName.setText(goods.getTitle());
        // Shows the goods market price until a complete spec selection supplies the option's
        // price.
        tvGoodsPrice.setText(String.format(Locale.PRC, "￥%s", goods.getMarketprice()));
        tvGoodsNum.setText(String.valueOf(goodsNum));
        tvGoodsStock.setText(String.format(Locale.PRC, "库存：%s", stock));
        // The spec view is filled only when specs exist. Its listener casts each tapped value to
        // ItemsBean and hands it to onSpecificationClicked.
        if (specsBeanList != null && specsBeanList.size() > 0){

            goodsSpecView.setData(specsBeanList, new GoodsSpecView.OnSelectedListener() {
                @Override
                public <N, V> void onSelected(N specName, V specValue) {
                    //现在specValue是单个Items
                    onSpecificationClicked(((GoodsDetailResponse.DataBean.SpecsBean.ItemsBean) specValue));
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_cart_plus:
                // With no stock, both buttons toast and return early, leaving goodsNum at 0.
                if (stock == 0){
                    ToastUtils.showToast("所选商品已经没有库存了");
                    return;
                }
                // Example: with stock 3 and goodsNum 3, plus toasts instead of reaching 4. Minus
                // likewise stops at 1.
                if (goodsNum < stock){
                    goodsNum++;
                    tvGoodsNum.setText(String.valueOf(goodsNum));
                }else {
                    ToastUtils.showToast("购买数量不能超过库存");
                }
                break;
            case R.id.close_add_cart:
                dismiss();
                break;
            case R.id.add_cart_reduce:
                if (stock == 0){
                    ToastUtils.showToast("所选商品已经没有库存了");
                    return;
                }
                if (goodsNum > 1){
                    goodsNum--;
                    tvGoodsNum.setText(String.valueOf(goodsNum));
                }else {
                    ToastUtils.showToast("购买数量不能少于一件");
                }
                break;
            case R.id.buy_or_cart:
                buyOrAddToCart();
                break;

            default:
                break;
        }
    }

    private void buyOrAddToCart(){
        // The checks run in a fixed order. Missing data, a closed sale window or no stock toast
        // and dismiss. Quantity problems toast, correct the field and leave the dialog open so the
        // user can confirm again.
        if (!MyApplication.isLogin()){
            UIUtils.goToLogin();
        }
        else {
            if (dataBean == null){
                ToastUtils.showToast("获取商品信息失败！");
                dismiss();
            }
            else {
                GoodsDetailResponse.DataBean.GoodsBean goodsBean = dataBean.getGoods();
                String timebuy = goodsBean.getTimebuy();
                // Going by the toasts, "-1" means the timed sale has not started and "1" means it
                // has ended. Any other value, including null, passes this check.
                if ("-1".equals(timebuy)){
                    ToastUtils.showToastLong("限时购活动还未开始！");
                    dismiss();
                }
                else if ("1".equals(timebuy)){
                    ToastUtils.showToastLong("限时购活动已经结束！");
                    dismiss();
                }
                else if (stock == 0){
                    ToastUtils.showToastLong("该商品已经没有库存了");
                    dismiss();
                }else {
                    String goodsNumStr = tvGoodsNum.getText().toString().trim();
                    if (TextUtils.isEmpty(goodsNumStr)) {
                        ToastUtils.showToast("请先指定购买数量");
                        tvGoodsNum.setText("1");
                    }
                    else {
                        // goodsNum takes the typed value before the range checks. Example: with
                        // stock 5 and 8 typed, the field is reset to 5 but goodsNum stays 8 until
                        // the next confirm re-reads the field.
                        goodsNum = Integer.parseInt(goodsNumStr);
                        if (goodsNum < 1) {
                            ToastUtils.showToast("购买数量不能少于一件");
                            tvGoodsNum.setText("1");
                        }
                        else if (goodsNum > stock){
                            ToastUtils.showToast("购买数量不能超过库存");
                            tvGoodsNum.setText(String.valueOf(stock));
                        }
                        else {
                            // A maxbuy of 0 or less means no per-order limit. Example: with maxbuy
                            // 2 and goodsNum 3, the field is set to 2.
                            int maxBuy = Integer.parseInt(goodsBean.getMaxbuy());
                            if (maxBuy > 0 && goodsNum > maxBuy){
                                ToastUtils.showToast("单次最多可购买"+maxBuy+"件");
                                tvGoodsNum.setText(String.valueOf(maxBuy));
                            }
                            else {
                                List<GoodsDetailResponse.DataBean.SpecsBean> specsBeanList = dataBean.getSpecs();
                                List<GoodsDetailResponse.DataBean.OptionsBean> optionsBeanList = dataBean.getOptions();
                                // If the goods lack either specs or options, no spec selection is
                                // required. The dialog closes before the callback and the buy or
                                // cart step run.
                                if (specsBeanList == null || specsBeanList.size() == 0
                                        || optionsBeanList == null || optionsBeanList.size() == 0) {
                                    dismiss();
                                    String optionId = "0";
                                    String optionName = "";
                                    LogUtils.d("该商品无规格，goodsNum=" + goodsNum);
                                    if (callback != null) {
                                        callback.onResult(String.valueOf(goodsNum), optionId, optionName);
                                    }
                                    if (isBuy) {
                                        // 跳到确认订单，然后请求下单
                                        goBuy(optionId);
                                    } else {
                                        // 添加到购车
                                        addToCart(optionId);
                                    }
                                }
                                else {
                                    // Only a fully empty selection is caught here. A partial
                                    // selection reaches the option == null branch.
                                    if (selectedSpecItems.size() == 0){
                                        ToastUtils.showToast("请选择规格");
                                    }
                                    else {
                                        // A full selection that matches no option also lands in
                                        // the null branch below, and the dialog stays open.
                                        GoodsDetailResponse.DataBean.OptionsBean option = findOptionBySelectedSpecsItemsId();
                                        if (option == null){
                                            ToastUtils.showToast("规格未选择完整");
                                        }
                                        else {
                                            dismiss();
                                            String optionId = option.getId();
                                            String optionName = option.getTitle();
                                            LogUtils.d("optionId=" + optionId + "，optionName=" + optionName + "，goodsNum=" + goodsNum);
                                            if (callback != null) {
                                                callback.onResult(String.valueOf(goodsNum), optionId, optionName);
                                            }
                                            if (isBuy) {
                                                // 跳到确认订单，然后请求下单
                                                goBuy(optionId);
                                            } else {
                                                // 添加到购车
                                                addToCart(optionId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }


        }


    }

    @Nullable
    private GoodsDetailResponse.DataBean.OptionsBean findOptionBySelectedOptionId(String optionId){
        if (dataBean == null){
            return null;
        }
        List<GoodsDetailResponse.DataBean.OptionsBean> optionsBeanList = dataBean.getOptions();
        if (optionsBeanList == null || optionsBeanList.size() == 0){
            return null;
        }
        for (GoodsDetailResponse.DataBean.OptionsBean options : optionsBeanList){
            String optionid = options.getId();
            if (optionid.equals(optionId)){
                return options;
            }
        }
        return null;
    }

    @Nullable
    private GoodsDetailResponse.DataBean.OptionsBean findOptionBySelectedSpecsItemsId(){
        if (dataBean == null){
            return null;
        }
        List<GoodsDetailResponse.DataBean.SpecsBean> specsBeanList = dataBean.getSpecs();
        List<GoodsDetailResponse.DataBean.OptionsBean> optionsBeanList = dataBean.getOptions();
        if (specsBeanList == null || specsBeanList.size() == 0 || optionsBeanList == null || optionsBeanList.size() == 0){
            return null;
        }

        for (GoodsDetailResponse.DataBean.OptionsBean optionsBean : optionsBeanList){
            int matchedSpecs = 0;
            List<String> optionsSpecItemIds = optionsBean.getSpecs();
            for (String optionsSpecItemId : optionsSpecItemIds){
                for (GoodsDetailResponse.DataBean.SpecsBean specsBean : specsBeanList){
                    // Selections are looked up by each group id in specs, so only chosen items
                    // whose group appears in specs are counted.
                    GoodsDetailResponse.DataBean.SpecsBean.ItemsBean selectedSpecItem = selectedSpecItems.get(specsBean.getId());
                    if (selectedSpecItem != null){
                        if (optionsSpecItemId.equals(selectedSpecItem.getId())){
                            matchedSpecs++;
                        }
                    }
                }
            }
            if (matchedSpecs == optionsSpecItemIds.size()){
                return optionsBean;
            }
        }
        return null;
    }

    private void onSpecificationClicked(GoodsDetailResponse.DataBean.SpecsBean.ItemsBean spec) {
        String specId = spec.getId();

        String specGroupId = spec.getSpecid();
        String specName = spec.getTitle();
        String specThumb = spec.getThumb();

        LogUtils.d("specid=" + specId + ",specGroupId=" + specGroupId + ",specname=" + specName + ",specthumb=" + specThumb);
        // The tapped item's own thumbnail, if it has one, replaces the picture straight away.
        if (!TextUtils.isEmpty(specThumb)) {
            ImageUtils.loadUrl(Constants.baseImaUrl() + specThumb, ivGoodsPic);
        }

        // put replaces any earlier choice in the same group. The summary is then rebuilt from the
        // map in HashMap order, not in the order of taps.
        selectedSpecItems.put(specGroupId,spec);
        StringBuilder sb = new StringBuilder("已选：");
        int count = selectedSpecItems.size();
        int i =0;
        for (Map.Entry<String, GoodsDetailResponse.DataBean.SpecsBean.ItemsBean> entry : selectedSpecItems.entrySet()) {
            GoodsDetailResponse.DataBean.SpecsBean.ItemsBean itemsBean = entry.getValue();
            sb.append(itemsBean.getTitle());
            // The separator goes only between entries: two picks give "已选：A；B". The summary
            // replaces the goods name text.
            if (i < count - 1){
                sb.append("；");
            }
            i++;
        }
        tvGoodName.setText(sb.toString());

        // Stock and price switch to the option's only once the selection is complete. goodsNum is
        // not changed here; the confirm step checks it against the new stock.
        GoodsDetailResponse.DataBean.OptionsBean option = findOptionBySelectedSpecsItemsId();
        if (option != null){
            stock = Integer.parseInt(option.getStock());
            tvGoodsStock.setText(String.format(Locale.PRC, "库存：%s", option.getStock()));
            tvGoodsPrice.setText(String.format(Locale.PRC, "￥%s", option.getMarketprice()));

            // The option's thumbnail is used only when the tapped item had none of its own.
            if (TextUtils.isEmpty(specThumb)) {
                specThumb = option.getThumb();
                if (!TextUtils.isEmpty(specThumb)) {
                    ImageUtils.loadUrl(Constants.baseImaUrl() + specThumb, ivGoodsPic);
                }
            }
            LogUtils.d("optionid=" + option.getId() + ",optionname=" + option.getTitle() + ",optionthumb=" + specThumb);
        }
    }


}
