/*
 * Exercises the offline-shop tab of the main screen and the separate offline shop list, with
 * location allowed so that lists start in the city the fake location resolves to. Tests narrow
 * lists by category tab, category dialog, city picker and keyword, and count RecyclerView rows
 * with waitForRows. In the cases shown a page holds ten shops: loading more adds the remaining
 * three, and a further load-more only toasts that nothing is left.
 */
package com.zensario.mobile.weifan.store;

import com.zensario.mobile.weifan.AppTest;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.store.OfflineShopActivity;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The offline tab and the offline shop list. */
public class OfflineShopsTest extends AppTest {

    @Test
    public void theOfflineTabShowsNearbyShopsByCategory() {
        allowLocation();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_reward);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitForRows(list, 10);
        assertEquals("深圳市", text(main, R.id.btn_city));
        // The nearest shop comes first at 0KM, and the horizontal suggestion strip holds three
        // shops.
        assertTrue(shown(row(list, 0)), shown(row(list, 0)).startsWith("味道小厨 | 地址：深圳市福田区深南大道1001号 | 0KM"));
        assertEquals(3, rows((RecyclerView) main.findViewById(R.id.id_recyclerview_horizontal)));

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout);
        assertEquals("休闲娱乐", tabs.getTabAt(2).getText());
        // Selecting tab index 2 narrows the list to that category's two shops.
        tabs.getTabAt(2).select();
        waitForRows(list, 2);
        assertTrue(shown(row(list, 0)).startsWith("星光影城"));

        // Makes a holder straight from the adapter and binds position 1 into it, so clicking it
        // opens the details of the second shop, whose SHOP_ID is 6.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        Activity detail = next(main);
        assertTrue(detail instanceof ShopDetailActivity);
        assertEquals("6", detail.getIntent().getStringExtra("SHOP_ID"));

        // The more-shops link and the city button both open the shop list. Picking a province and
        // then a city reloads it with that city's single shop, and the city name moves onto the
        // button.
        click(main, R.id.suggest_more_shop);
        OfflineShopActivity more = next(main);
        waitForRows((RecyclerView) more.findViewById(R.id.swipe_target), 10);
        click(main, R.id.btn_city);
        OfflineShopActivity city = next(main);
        pick("广东省");
        pick("广州市");
        RecyclerView cityList = (RecyclerView) city.findViewById(R.id.swipe_target);
        waitForRows(cityList, 1);
        assertTrue(shown(row(cityList, 0)).startsWith("羊城早茶"));
        assertEquals("广州市", text(city, R.id.btn_city));
    }

    @Test
    public void theShopListSearchesPagesAndKeepsItsQueryOnRefresh() {
        allowLocation();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_reward);
        click(main, R.id.search_et_input);
        OfflineShopActivity shops = next(main);
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.swipe_target);

        type(shops, R.id.search_et_input, "咖啡");
        click(shops, R.id.offline_shop_list_search);
        waitForRows(list, 1);
        assertTrue(shown(row(list, 0)).startsWith("悦享咖啡"));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) shops.findViewById(R.id.swipe_refresh_widget);
        // A pull-to-refresh must reuse the keyword, so the list stays at the one matching shop
        // instead of going back to all shops.
        swipe.setRefreshing(true);
        settle();
        assertEquals(1, rows(list));

        click(shops, R.id.iv_category);
        waitUntil(dialogShown());
        // Choosing the all-categories entry in the dialog clears the filter and restores a full
        // page of ten.
        tap(dialogView(), "全部分类");
        waitForRows(list, 10);
        click(shops, R.id.iv_category);
        waitUntil(dialogShown());
        ExpandableListView categories = (ExpandableListView) ShadowDialog.getLatestDialog().findViewById(R.id.lin_category_list);
        // Clicking group position 1 of the expandable category list filters the list down to two
        // shops.
        categories.performItemClick(null, 1, 0);
        waitForRows(list, 2);

        click(shops, R.id.btn_city);
        // The nationwide entry followed by the dash entry removes the city filter, so paging runs
        // over every shop: 10 rows, then 13 with 羊城早茶 last, then the no-more toast with the count
        // unchanged.
        pick("全国");
        pick("-");
        waitForRows(list, 10);
        swipe.setLoadingMore(true);
        waitForRows(list, 13);
        assertTrue(shown(row(list, 12)).startsWith("羊城早茶"));
        swipe.setLoadingMore(true);
        settle();
        assertEquals("没有更多了", lastToast());
    }

    /**
     * Polls Robolectric's latest dialog. It answers false while no dialog exists or the latest one
     * is not yet showing, so waitUntil keeps retrying until the popup is up.
     */
    static Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing();
            }
        };
    }

    @Test
    public void aSearchNeedsAKeywordAndMayFindNothing() {
        allowLocation();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_reward);
        click(main, R.id.search_et_input);
        final OfflineShopActivity shops = next(main);
        // A keyword of spaces only is refused with a toast.
        type(shops, R.id.search_et_input, "  ");
        click(shops, R.id.offline_shop_list_search);
        assertEquals("请输入要搜索的店铺名称", lastToast());
        type(shops, R.id.search_et_input, "不存在的店");
        click(shops, R.id.offline_shop_list_search);
        // The empty result is shown as a message that names the current city, not as a toast.
        waitForShown(shops.getWindow().getDecorView(), "在深圳市没有搜到相关店铺");
    }
}
