/*
 * Shows the shopping cart as an expandable list with one store per group and its goods as
 * children, and keeps the checked total, the edit mode and the server copy in step. Each load
 * draws the cached cart first, then posts to the cart endpoint, caches the returned array and
 * redraws it through handleJsonData. Check-box, quantity and edit events arrive from
 * ShopCartAdapter and mutate the shared groups and children collections in place. After each
 * change calculateNumberAndPrice recomputes the checked total, and the adapter is refreshed.
 * Quantity edits reach the server only when editing finishes, as one request per item sent in
 * sequence; deletes and reloads go through the same refresh path.
 */
package com.zensario.mobile.weifan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.activity.goods.OrderAffirmActivity;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.activity.store.ShopMainActivity;
import com.zensario.mobile.weifan.adapter.goods.ShopCartAdapter;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.config.CacheKey;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.shopcar.GoodsInfo;
import com.zensario.mobile.weifan.response.shopcar.ShopCarBean;
import com.zensario.mobile.weifan.response.shopcar.StoreInfo;
import com.zensario.mobile.weifan.utils.CacheUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class ShopCartFragment extends BaseFragment implements OnRefreshListener, ShopCartAdapter.OnCheckListener, ShopCartAdapter.OnModifyCountListener, ShopCartAdapter.OnGroupEditListener, View.OnClickListener, ShopCartAdapter.OnStoreClickListener, ShopCartAdapter.OnGoodsClickListener {

    /**
     * Toggles between edit and done; its text and the pay/delete button visibility follow
     * editFlag.
     */
    private TextView tvEdit;
    private CheckBox allCheckbox;

    private SwipeToLoadLayout swipeRefresh;
    private ExpandableListView exListView;
    private ShopCartAdapter adapter;
    /**
     * One StoreInfo per store, in server order; positions here are the group positions the adapter
     * reports back.
     */
    private List<StoreInfo> groups;// 组元素数据列表
    /**
     * Goods per store, keyed by store id; every id in groups must have an entry here, since the
     * loops call size() on the lookup without a null check.
     */
    private Map<String, List<GoodsInfo>> children;// 子元素数据列表

    private TextView tvTotalPrice;
    private TextView tvReward;
    private TextView tvPay;
    private TextView tvDelete;

    /**
     * Sum of price times count over checked goods only, rebuilt from scratch by
     * calculateNumberAndPrice.
     */
    private double totalPrice = 0.00;// 购买的商品总价
    /**
     * Number of checked goods lines, not the sum of their quantities; zero blocks pay and delete.
     */
    private int totalCount = 0;// 购买的商品总数量
    /**
     * 0 means normal mode, 1 means edit mode; doEdit flips it with a modulo so it never leaves
     * that range.
     */
    private int editFlag = 0;// 编辑状态的切换标识

    private View viewHasData;
    private View viewNoData;

    /**
     * Set only by a pull-down refresh so setDataAndRefreshView shows the spinner; every network
     * callback resets it.
     */
    private boolean isPullRefresh = false;// 是否是下拉刷新

    @Override
    public View initView() {
        // Inflates the layout, wires every click target to onClick, and hands the list an adapter
        // backed by the same groups and children objects this fragment later fills.
        View view = View.inflate(activity, R.layout.fragment_shop_cart, null);
        // 编辑
        tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);// 编辑商品
        // 右上角消息
        view.findViewById(R.id.tv_message).setOnClickListener(this);// 消息中心

        // 有数据
        viewHasData = view.findViewById(R.id.shop_cart_container);
        // 没有数据
        viewNoData = view.findViewById(R.id.shop_cart_empty);
        // Both the list and the empty page start hidden so neither flashes before the first parse
        // decides which to show.
        viewHasData.setVisibility(View.GONE);
        viewNoData.setVisibility(View.GONE);
        view.findViewById(R.id.shop_cart_empty_go).setOnClickListener(this);// 没有数据 去购物

        // 下拉刷新组件
        swipeRefresh = (SwipeToLoadLayout) view.findViewById(R.id.shop_car_refresh);
        // 下拉刷新
        swipeRefresh.setRefreshEnabled(true);
        // 不加载更多
        swipeRefresh.setLoadMoreEnabled(false);
        // 下拉刷新
        swipeRefresh.setOnRefreshListener(this);// 下拉刷新监听事件

        // 列表数据主体
        exListView = (ExpandableListView) view.findViewById(R.id.swipe_target);

        // 总额
        tvTotalPrice = (TextView) view.findViewById(R.id.shop_car_total_price);
        // 优惠
        tvReward = (TextView) view.findViewById(R.id.shop_car_reward);
        // 全选
        allCheckbox = (CheckBox) view.findViewById(R.id.shop_car_checkbox);
        allCheckbox.setOnClickListener(this);// 全选操作
        view.findViewById(R.id.shop_car_checkall).setOnClickListener(this);// 全选操作
        // 支付
        tvPay = (TextView) view.findViewById(R.id.shop_car_pay);
        tvPay.setOnClickListener(this);// 生成订单
        // 删除
        tvDelete = (TextView) view.findViewById(R.id.shop_car_delete);
        tvDelete.setOnClickListener(this);//删除确认

        // 初始化数据源
        groups = new ArrayList<>();
        // These two collections are created once and only cleared and refilled afterwards, so the
        // adapter and the fragment keep sharing the same instances.
        children = new HashMap<>();
        // 设置适配器
        adapter = new ShopCartAdapter();
        adapter.setOnStoreClickListener(this);// 设置监听器
        adapter.setOnGoodsClickListener(this);// 设置监听器
        adapter.setOnCheckListener(this);// 设置监听器
        adapter.setOnModifyCountListener(this);// 设置数量修改监听器
        adapter.setOnGroupEditListener(this);// 设置编辑Group的监听器
        // The adapter reports clicks, checks and count changes back through the five listener
        // setters above, all implemented by this fragment.
        exListView.setAdapter(adapter);
        return view;
    }

    /**
     * Offsets the content below a transparent status bar, then runs the first load of cached and
     * server data.
     */
    @Override
    public void initData() {

        //获取状态栏高度  设置状态栏颜色
        StatusBar.setTransparentForImageViewInFragment(activity, rootView.findViewById(R.id.shop_cart_status_bar_offset));
        // 设置页面内容
        setDataAndRefreshView();
    }

    // 页面初次显示 和 各个操作执行完毕后停止加载时 调用
    private void setDataAndRefreshView() {
        //通知主页面更新购物车数量
        activity.sendBroadcast(new Intent("action.UPDATE_CART_NUMBER"));

        // 有缓存  先设置数据
        String jsonStr = CacheUtils.getCache(activity, CacheKey.SHOP_CART);
        // With a cached copy the page renders at once; an empty or missing cache leaves the views
        // hidden until the server answers.
        if (!TextUtils.isEmpty(jsonStr)) {
            handleJsonData(jsonStr);
        }
        //显示下拉刷新
        swipeRefresh.setRefreshing(isPullRefresh);

        // 获取服务器最新数据
        VolleyUtils.post("shop/cart", null, new VolleyUtils.Callback() {
            // Only the "data" array is kept; it is stored as the new cache and parsed by the same
            // code that handled the cached copy.
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                isPullRefresh = false;
                swipeRefresh.setRefreshing(false);
                // getJSONArray throws JSONException when the key is missing, so the cache is only
                // overwritten after a successful read.
                String jsonStr = jsonObject.getJSONArray("data").toString();
                CacheUtils.setCache(activity, CacheKey.SHOP_CART, jsonStr);
                handleJsonData(jsonStr);
            }

            @Override
            public void onFailure(int code, String message) {
                // Failure paths stop the spinner and keep whatever the cache drew, then pass on to
                // the base callback's handling.
                isPullRefresh = false;
                swipeRefresh.setRefreshing(false);
                super.onFailure(code, message);
            }

            @Override
            public void onError(VolleyError error) {
                isPullRefresh = false;
                swipeRefresh.setRefreshing(false);
                super.onError(error);
            }
        });
    }

    // 处理json数据
    private void handleJsonData(String jsonStr) {
        // 默认不在编辑状态
        if (editFlag == 0) {
            // Outside edit mode each parse restores the pay button and hides delete, matching the
            // state that doEdit leaves on a return to normal mode.
            tvEdit.setText("编辑");
            tvDelete.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
        }

        //Gson解析数据
        Type type = new TypeToken<ArrayList<ShopCarBean.DataBean>>() {
        }.getType();
        // Parses the raw array into one DataBean per store, each holding a store bean and its
        // goods list.
        ArrayList<ShopCarBean.DataBean> data = new Gson().fromJson(jsonStr, type);

        // An empty or null parse only swaps in the empty page and hides the edit button; groups
        // and children are not cleared on this path.
        if (data == null || data.size() == 0) {
            viewHasData.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
        } else {
            // 初始化数据源
            groups.clear();
            // Rebuilding from scratch drops all previous check marks, so after any reload nothing
            // is selected.
            children.clear();
            viewHasData.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);

            // 获取数据并重新计算总价格和总数
            ShopCarBean.DataBean.StoreBean store;
            StoreInfo storeInfo;
            String storeId;
            GoodsInfo goodsInfo;
            // For each store bean one group and one goods list are built, and the list is stored
            // under the store id from the store bean.
            for (ShopCarBean.DataBean bean : data) {
                //店铺
                store = bean.getStore();
                storeId = store.getId();

                //店铺信息
                storeInfo = new StoreInfo(storeId, store.getStorename());
                // Every store and item arrives unchecked, which is why the later
                // calculateNumberAndPrice reaches its zero-count branch on every fresh load.
                storeInfo.setChecked(false);
                storeInfo.setActive_content(store.getActive_content());
                groups.add(storeInfo);

                // 商品
                List<ShopCarBean.DataBean.GoodsBean> goods = bean.getGoods();
                ArrayList<GoodsInfo> products = new ArrayList<>();
                for (ShopCarBean.DataBean.GoodsBean gb : goods) {
                    goodsInfo = new GoodsInfo();
                    goodsInfo.setId(gb.getGoodsid());
                    goodsInfo.setChecked(false);
                    goodsInfo.setStoreId(gb.getStoreid());
                    goodsInfo.setName(gb.getTitle());
                    // The thumb field is a relative path and gets the configured image base
                    // prepended.
                    goodsInfo.setImageUrl(Constants.baseImaUrl() + gb.getThumb());
                    goodsInfo.setCount(gb.getTotal());
                    goodsInfo.setPrice(gb.getMarketprice());
                    goodsInfo.setStock(gb.getStock());
                    goodsInfo.setOptionId(gb.getOptionid());
                    goodsInfo.setOptionName(gb.getOptiontitle());
                    goodsInfo.setOptionStock(gb.getOptionstock());
                    goodsInfo.setType(gb.getType());
                    products.add(goodsInfo);
                }
                // Children are keyed by the store bean's id, while each item also keeps the
                // storeid from the goods bean; doPay counts stores using the latter.
                children.put(storeId, products);
            }

            // Both lists are passed again so the adapter redraws with the rebuilt contents.
            adapter.updateData(groups, children);

            // 展开所有group
            for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
                exListView.expandGroup(i);
            }

            // Recomputes the zero totals and, because nothing is checked, runs changeCartNumber,
            // which clears the page when every store has no goods.
            calculateNumberAndPrice();
        }

    }

    // 同步店铺选中状态，购物车没有商品时清空
    private void changeCartNumber() {
        // Counts all goods, checked or not, across stores while unchecking select-all and every
        // store.
        int count = 0;
        allCheckbox.setChecked(false);
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChecked(false);
            // Example: stores with 2 and 0 goods give count 2 and keep the page; two stores with 0
            // goods give 0 and clear the cart.
            count = count + children.get(groups.get(i).getId()).size();
        }

        // 清理 购物车
        if (count == 0) {
            // Only a cart whose stores hold no goods at all is cleared; a cart that is merely
            // unchecked keeps its list.
            clearCart();
        }
    }

    // 判断  每组是不是都选中了
    private boolean isAllCheck() {
        // Starts true, so an empty groups list counts as fully checked.
        boolean allCheck = true;
        for (StoreInfo group : groups) {
            if (!group.isChecked()) {
                allCheck = false;
                break;
            }
        }
        return allCheck;
    }

    // 全选操作
    private void doCheckAll() {
        // A CheckBox toggles itself before onClick runs, so isChecked() is already the new state.
        // A click on the separate check-all view toggles it in onClick before this runs.
        for (int i = 0, size = groups.size(); i < size; i++) {
            // Stores and every one of their goods copy the single select-all state, so after this
            // call all items share one check value.
            groups.get(i).setChecked(allCheckbox.isChecked());
            StoreInfo group = groups.get(i);

            for (int j = 0, sizeChild = children.get(group.getId()).size(); j < sizeChild; j++) {
                children.get(group.getId()).get(j).setChecked(allCheckbox.isChecked());
            }
        }
        calculateNumberAndPrice();
        adapter.updateData(groups, children);
    }

    // 删除确认， 用来删除被选中的商品
    private void doDeleteConfirm() {
        // totalCount is the number of checked lines, so zero means nothing is selected for
        // removal.
        if (totalCount == 0) {
            ToastUtils.showToast(activity, "请选择要移除的商品");
        } else {
            // Removal happens only when the dialog's yes callback runs.
            DialogUtils.showAlert(activity, "您确定要将这些商品从购物车中移除吗？", new DialogUtils.AlertCallback() {
                @Override
                public void onYes() {
                    doDelete();
                }
            });
        }

    }

    private void doDelete() {
        // Collects checked goods per store id; stores with nothing checked still get an empty
        // list, which adds no ids later.
        Map<String, List<GoodsInfo>> toBeDeleteGoodsList = new HashMap<>();// 待删除的店铺集合

        // 遍历店铺数据
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo storeInfo = groups.get(i);

            List<GoodsInfo> toBeDeleteProducts = new ArrayList<>();// 待删除的商品
            //遍历 该店铺下面的商品
            for (int j = 0, childCount = children.get(storeInfo.getId()).size(); j < childCount; j++) {
                if (children.get(storeInfo.getId()).get(j).isChecked()) {
                    toBeDeleteProducts.add(children.get(storeInfo.getId()).get(j));
                }
            }

            //添加到待删除列表
            toBeDeleteGoodsList.put(storeInfo.getId(), toBeDeleteProducts);
        }

        // 删除操作  以及联网操作
        deleteCheckedGoodsFromNetwork(toBeDeleteGoodsList);
    }

    // 点击编辑和完成的时候调用
    private void doEdit() {
        // Entering edit mode only swaps buttons; leaving it also pushes every item's current
        // option and count to the server.
        if (editFlag == 0) {
            tvPay.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            tvEdit.setText("完成");
        } else if (editFlag == 1) {
            tvPay.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            tvEdit.setText("编辑");
            //编辑完成，网络更新
            LinkedList<GoodsInfo> editGoodsList = new LinkedList<>();
            // 遍历店铺数据
            for (StoreInfo storeInfo : groups) {
                //遍历 该店铺下面的商品
                editGoodsList.addAll(children.get(storeInfo.getId()));
            }
            // The list holds every item of every store, not only the checked ones, so each
            // quantity changed in edit mode is sent.
            LogUtils.d("edit goods info: " + editGoodsList.toString());
            //网络更新
            editOptionAndNumFromNetwork(editGoodsList, null);
        }

        // Example: 0 becomes 1 on entering edit, 1 becomes 0 on finishing.
        editFlag = (editFlag + 1) % 2;
        // 更新界面
        for (int i = 0, size = groups.size(); i < size; i++) {
            boolean isEdit = editFlag == 1;// 1是编辑 0是完成
            groups.get(i).setEdit(isEdit);
        }

        // Every store is marked with the new edit state so the adapter can draw its per-store edit
        // controls.
        adapter.updateData(groups);
    }

    // 生成订单
    private void doPay() {
        // No checked lines means no order can be built.
        if (totalCount == 0) {
            ToastUtils.showToast(activity, "请选择要支付的商品");
        } else {
            String id;
            String optionId;
            String count;
            int storeCount = 0;
            // Starts empty so the first checked item always counts as a new store.
            String lastStoreId = "";

            ArrayList<String> checkedGoodsList = new ArrayList<>();
            // 遍历店铺数据
            for (StoreInfo storeInfo : groups) {
                List<GoodsInfo> goodsInfos = children.get(storeInfo.getId());

                for (GoodsInfo goodsInfo : goodsInfos) {
                    if (goodsInfo.isChecked()) {
                        String storeId = goodsInfo.getStoreId();
                        // Counts changes of store id between consecutive checked items; since
                        // goods are walked store by store, checked goods from stores A and B give
                        // storeCount 2.
                        if (!lastStoreId.equals(storeId)) {
                            lastStoreId = storeId;
                            storeCount++;
                        }
                        id = goodsInfo.getId();
                        optionId = goodsInfo.getOptionId();
                        count = String.valueOf(goodsInfo.getCount());
                        // Each checked item becomes "id,optionId,count", e.g. item 17 with option
                        // 3 and count 2 gives "17,3,2".
                        checkedGoodsList.add(id + "," + optionId + "," + count);
                    }
                }
            }
            // Goods from more than one store are refused with an alert; zero or one store opens
            // order confirmation with the list.
            if (storeCount > 1) {
                DialogUtils.showAlert(activity, "目前只支持一起结算同一个店铺的商品，不支持跨店铺结算");
            } else {
                OrderAffirmActivity.confirmOrderFromCart(activity, checkedGoodsList);
            }
        }
    }

    // 聊天消息
    private void doMessage() {
        activity.startActivity(new Intent(activity, MessageHomeActivity.class));
    }

    // 计算 商品总价和数量
    private void calculateNumberAndPrice() {
        // 重新计算
        totalCount = 0;
        // Totals are reset before summing so repeated calls never accumulate.
        totalPrice = 0.00;
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<GoodsInfo> childs = children.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                GoodsInfo product = childs.get(j);
                if (product.isChecked()) {
                    totalCount++;
                    // Example: checked lines priced 12.5 x 2 and 3 x 1 give totalPrice 28.0,
                    // totalCount 2 and a pay label of "结算(2)".
                    totalPrice += (product.getPrice() * product.getCount());
                }
            }
        }

        // 更新界面
        String priceFormat = "￥" + StringUtils.formatBalance(totalPrice);
        // Price text is the currency sign plus the formatted total.
        tvTotalPrice.setText(priceFormat);
        // The reward line shows the same string as the total.
        tvReward.setText(priceFormat);
        tvPay.setText("结算(" + totalCount + ")");
        // When nothing is checked, changeCartNumber unchecks select-all and every store and
        // clears the page if no store has any goods. A fresh load lands here too, because every
        // item arrives unchecked.
        if (totalCount == 0) {
            changeCartNumber();
        }
    }

    // 清空购物车
    private void clearCart() {
        // Empties the shared collections and totals so later loops and the adapter see no stores.
        groups.clear();
        children.clear();
        totalPrice = 0.00;
        totalCount = 0;

        // 默认不在编辑状态
        editFlag = 0;
        // Edit mode is reset and its button hidden because an empty cart has nothing to edit.
        tvEdit.setVisibility(View.GONE);

        viewHasData.setVisibility(View.GONE);
        viewNoData.setVisibility(View.VISIBLE);

        adapter.updateData(groups, children);
    }

    /* 点击 完成 编辑按钮调用的各种方法  修改网络数据 start */
    // 修改 商品的 规格及数量
    private void editOptionAndNumFromNetwork(final LinkedList<GoodsInfo> editGoodsList, VolleyUtils.Callback callback) {
        // An empty list ends the chain: edit mode is reset, the cart is reloaded from the server
        // and the cart badge broadcast is sent again.
        if (editGoodsList.size() == 0) {
            // 重新获取数据
            editFlag = 0;
            setDataAndRefreshView();
            activity.sendBroadcast(new Intent("action.UPDATE_CART_NUMBER"));
        } else {
            GoodsInfo goodsInfo = editGoodsList.getFirst();
            // The first call builds a callback; every later call reuses that same callback, so
            // requests go out one at a time in list order.
            if (callback != null) {
                editOptionAndNumFromNetwork(goodsInfo.getId(), goodsInfo.getOptionId(), goodsInfo.getCount(), callback);
            } else {
                // 设置回调接口
                editOptionAndNumFromNetwork(goodsInfo.getId(), goodsInfo.getOptionId(), goodsInfo.getCount(), new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        // Only success advances the chain by dropping the sent item and recursing;
                        // the other callback paths do not recurse.
                        editGoodsList.removeFirst();
                        editOptionAndNumFromNetwork(editGoodsList, this);
                    }
                });
            }

        }
    }

    /**
     * 修改购物车 商品数量
     *
     * @param goodsid  商品Id
     * @param optionid 规格ID
     * @param num      数量
     */
    private void editOptionAndNumFromNetwork(String goodsid, String optionid, int num, VolleyUtils.Callback callback) {
        // Sends one item's goods id, option id and new total as string form fields.
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsid);
        params.put("optionid", optionid);
        params.put("total", String.valueOf(num));
        // The caller's callback receives the response, which is how the list-based overload chains
        // its requests.
        VolleyUtils.post("shop/cart/set-total", params, callback);
    }
    /* 点击 完成 编辑按钮调用的各种方法  修改网络数据 end */

    /* 点击 确认  删除按钮调用的各种方法  删除网络数据 start */
    /**
     * 删除购物车 商品
     *
     * @param ids ids数组  格式  goodsId_optionId
     */
    private void deleteCheckedGoodsFromNetwork(List<String> ids) {
        // Ids are sent as one JSON array string in the "ids" form field.
        JSONArray jsonArray = new JSONArray(ids);
        String json = jsonArray.toString();
        LogUtils.d("delete ids=" + json);
        Map<String, String> params = new HashMap<>();
        params.put("ids", json);
        // postShowLoading keeps a loading indicator up during removal.
        VolleyUtils.with(activity).postShowLoading("shop/cart/remove", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // 重新获取数据
                editFlag = 0;
                // After a successful removal edit mode is reset and the cart reloaded, so the list
                // reflects the server rather than a local edit.
                setDataAndRefreshView();
                activity.sendBroadcast(new Intent("action.UPDATE_CART_NUMBER"));
            }
        });
    }

    /**
     * 删除单个商品
     *
     * @param goodsInfo 商品信息
     */
    private void deleteCheckedGoodsFromNetwork(GoodsInfo goodsInfo) {
        ArrayList<String> ids = new ArrayList<>();
        // Single-item delete uses the same "goodsId_optionId" key as the batch delete, e.g.
        // "17_3".
        ids.add(goodsInfo.getId() + "_" + goodsInfo.getOptionId());
        deleteCheckedGoodsFromNetwork(ids);
    }

    /**
     * 删除购物车 商品
     *
     * @param toBeDeleteGoodsList 批量删除
     */
    private void deleteCheckedGoodsFromNetwork(Map<String, List<GoodsInfo>> toBeDeleteGoodsList) {
        ArrayList<String> ids = new ArrayList<>();
        // 删除网络数据
        for (Map.Entry<String, List<GoodsInfo>> goodsInfos : toBeDeleteGoodsList.entrySet()) {
            for (GoodsInfo goodsInfo : goodsInfos.getValue()) {
                // Flattens every store's checked goods into one id list so a batch delete is a
                // single request.
                ids.add(goodsInfo.getId() + "_" + goodsInfo.getOptionId());
            }
        }
        deleteCheckedGoodsFromNetwork(ids);
    }

    /**
     * Pull-down refresh leaves edit mode and clears select-all before reloading, since the reload
     * unchecks every item anyway.
     */
    @Override
    public void onRefresh() {
        editFlag = 0;
        // Makes setDataAndRefreshView keep the spinner showing until a callback resets it.
        isPullRefresh = true;
        allCheckbox.setChecked(false);
        setDataAndRefreshView();
    }

    //各种按钮点击事件{全选、编辑、支付、删除、去购物、消息}
    @Override
    public void onClick(View v) {
        // Routes each clickable view id to its action; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.tv_message://消息
                doMessage();
                break;
            case R.id.tv_edit://编辑
                doEdit();
                break;
            case R.id.shop_car_checkbox://全选
                doCheckAll();
                break;
            case R.id.shop_car_checkall://全选
                // The check-all area is a separate view, so the check box is flipped here before
                // doCheckAll reads it.
                allCheckbox.toggle();
                doCheckAll();
                break;
            case R.id.shop_car_pay://支付
                doPay();
                break;
            case R.id.shop_car_delete://删除
                doDeleteConfirm();
                break;
            case R.id.shop_cart_empty_go://去购物
                UIUtils.switchTabPager(activity, EnumValue.TabIndex_Category);
                break;
        }
    }

    //实现接口OnCheckListener中的 checkGroup()方法：当CheckBox状态发生改变时调用——商家列表的
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Copies the store's new check state onto every item in that store.
        int sz = children.get(groups.get(groupPosition).getId()).size();
        for (int i = 0; i < sz; i++) {
            children.get(groups.get(groupPosition).getId()).get(i).setChecked(isChecked);
        }
        // 判断是否全选
        if (isAllCheck()) {
            // Select-all follows whether every store is now checked.
            allCheckbox.setChecked(true);
        } else {
            allCheckbox.setChecked(false);
        }

        calculateNumberAndPrice();
        adapter.updateData(groups, children);
    }

    //实现接口OnCheckListener中的 checkChild()方法：当CheckBox状态发生改变时调用——商品列表的
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // Decides the store's state: if all its items now share the new state the store takes that
        // state, otherwise it is unchecked.
        boolean allChildSameState = true; // 判断该组下面的所有子元素是否处于同一状态
        int sz = children.get(groups.get(groupPosition).getId()).size();
        for (int i = 0; i < sz; i++) {
            // 存在状态不同的子元素
            if (children.get(groups.get(groupPosition).getId()).get(i).isChecked() != isChecked) {
                // One mismatching item is enough; the loop stops at the first.
                allChildSameState = false;
                break;
            }
        }

        // 如果所有子元素状态相同，那么对应的组元素被设为这种统一状态 // 否则，组元素一律设置为未选中状态
        if (allChildSameState) {
            // Example: checking the last unchecked item of a store checks the store; unchecking
            // any item unchecks it.
            groups.get(groupPosition).setChecked(isChecked);
        } else {
            groups.get(groupPosition).setChecked(false);
        }

        // 判断是否全选
        if (isAllCheck()) {
            allCheckbox.setChecked(true);
        } else {
            allCheckbox.setChecked(false);
        }

        calculateNumberAndPrice();
        adapter.updateData(groups, children);
    }

    //实现接口OnModifyCountListener中的 doPlus()方法：当商品数量的加号被点击时调用
    @Override
    public void doPlus(int groupPosition, int childPosition, TextView showCountView, boolean isChecked) {
        // Counts change only in memory here; the server learns them when editing finishes.
        GoodsInfo product = adapter.getChild(groupPosition, childPosition);
        int currentCount = product.getCount();
        currentCount++;
        product.setCount(currentCount);
        showCountView.setText(String.valueOf(currentCount));
        calculateNumberAndPrice();
        // Only that one child is refreshed in the adapter instead of the whole list.
        adapter.updateData(groupPosition, childPosition, product);
    }

    //实现接口OnModifyCountListener中的 doReduce()方法：当商品数量的减号被点击时调用
    @Override
    public void doReduce(int groupPosition, int childPosition, TextView showCountView, boolean isChecked) {
        GoodsInfo product = adapter.getChild(groupPosition, childPosition);
        int currentCount = product.getCount();
        // A count of 1 is the floor; the minus button does nothing at that value.
        if (currentCount == 1) {
            return;
        }

        currentCount--;
        product.setCount(currentCount);
        showCountView.setText(String.valueOf(currentCount));
        calculateNumberAndPrice();
        adapter.updateData(groupPosition, childPosition, product);
    }

    //实现接口OnModifyCountListener中的 doNumEdit()方法：当商品数量的edittext修改时调用
    @Override
    public void doNumEdit(int groupPosition, int childPosition, EditText showCountView, int num) {
        // Typed quantities are clamped to between 1 and the item's stock, which is held as a
        // string and parsed here.
        GoodsInfo product = adapter.getChild(groupPosition, childPosition);
        if (product != null) {
            String stock = product.getStock();
            int stockI = Integer.parseInt(stock);
            // Example: stock "5" and input 8 set the count and field to 5, move the cursor to the
            // end and show a toast.
            if (num > stockI) {
                product.setCount(stockI);
                showCountView.setText(stock);
                showCountView.setSelection(stock.length());
                ToastUtils.showToast(activity, "不能超过库存");
            } else if (num < 1) {
                // Anything below 1, such as 0, is reset to 1 both in the model and in the field.
                product.setCount(1);
                showCountView.setText("1");
            } else {
                product.setCount(num);
            }

            calculateNumberAndPrice();
            // The model is updated without redrawing so the field being typed in keeps focus.
            adapter.updateDataNotRefreshUI(groupPosition, childPosition, product);
        }
    }

    /* 编辑状态下按钮点击事件 */
    //实现接口OnGroupEditListener中的 childDelete()方法：当商品点击删除按钮时调用
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // Deletes one item straight away with no confirmation, using the store id at that group
        // position to find the item.
        deleteCheckedGoodsFromNetwork(children.get(groups.get(groupPosition).getId()).get(childPosition));
    }

    //实现接口OnGroupEditListener中的 groupEdit()方法：点击店铺编辑按钮时调用
    @Override
    public void groupEdit(int groupPosition, boolean isEdit) {
        LogUtils.d(String.format(Locale.PRC, "isEdit=%s", isEdit));
        // Only the transition reported as true sends that store's items to the server; the other
        // state only logs.
        if (isEdit) {
            //编辑完成，网络更新
            LinkedList<GoodsInfo> editGoodsList = new LinkedList<>();
            //遍历 该店铺下面的商品
            editGoodsList.addAll(children.get(groups.get(groupPosition).getId()));
            //网络更新
            editOptionAndNumFromNetwork(editGoodsList, null);

            // After the store's edit ends every store and item is unchecked through the same
            // select-all path.
            allCheckbox.setChecked(false);
            doCheckAll();
        }
    }

    /* 点击事件 */
    //实现接口OnStoreClickListener中的 onStoreClick()方法：店铺的 点击事件
    @Override
    public void onStoreClick(StoreInfo storeInfo) {
        // Opens the store's main page, passing its id under "SHOP_ID".
        Intent intent = new Intent(activity, ShopMainActivity.class);
        intent.putExtra("SHOP_ID", storeInfo.getId());
        activity.startActivity(intent);
    }

    //实现接口OnGoodsClickListener中的 onGoodsClick()方法：商品的 点击事件
    @Override
    public void onGoodsClick(StoreInfo storeInfo, GoodsInfo goodsInfo) {
        Intent detailIntent = new Intent(activity, GoodsDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("store_id", storeInfo.getId());
        b.putString("product_id", goodsInfo.getId());
        String product_from = "";
        // An item of type "2" is opened with product_from set to "jifen"; every other type sends
        // an empty string.
        if ("2".equals(goodsInfo.getType())) {
            product_from = "jifen";
        }
        b.putString("product_from", product_from);
        detailIntent.putExtras(b);
        activity.startActivity(detailIntent);
    }
}
