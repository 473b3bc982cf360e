package com.zensario.mobile.weifan.store;

import com.zensario.mobile.weifan.AppTest;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.store.OfflineShopActivity;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 1-2: the offline tab and the offline shop list. */
public class OfflineShopsTest extends AppTest {

    /** Lets the app locate this machine (LocationSetting: Futian, Shenzhen), as a user who allows it. */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** What the list's row shows, bound through the list's own adapter. */
    @SuppressWarnings("unchecked")
    static String row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return shown(holder.itemView);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the list shows the given number of rows. */
    static void waitForRows(final RecyclerView list, final int rows) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == rows;
            }
        });
    }

    /** Taps the option with this text in the picker dialog shown last. */
    static void pick(String option) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof AlertDialog && dialog.isShowing();
            }
        });
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) {
                shadowOf(options).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    @Test
    public void theOfflineTabShowsNearbyShopsByCategory() {
        allowLocation();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_reward);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitForRows(list, 10);
        assertEquals("深圳市", text(main, R.id.btn_city));
        assertTrue(row(list, 0), row(list, 0).startsWith("味道小厨 | 地址：深圳市福田区深南大道1001号 | 0KM"));
        assertEquals(3, count((RecyclerView) main.findViewById(R.id.id_recyclerview_horizontal)));

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout);
        assertEquals("休闲娱乐", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        waitForRows(list, 2);
        assertTrue(row(list, 0).startsWith("星光影城"));

        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        Activity detail = next(main);
        assertTrue(detail instanceof ShopDetailActivity);
        assertEquals("6", detail.getIntent().getStringExtra("SHOP_ID"));

        click(main, R.id.suggest_more_shop);
        OfflineShopActivity more = next(main);
        waitForRows((RecyclerView) more.findViewById(R.id.swipe_target), 10);
        click(main, R.id.btn_city);
        OfflineShopActivity city = next(main);
        pick("广东省");
        pick("广州市");
        RecyclerView cityList = (RecyclerView) city.findViewById(R.id.swipe_target);
        waitForRows(cityList, 1);
        assertTrue(row(cityList, 0).startsWith("羊城早茶"));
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
        assertTrue(row(list, 0).startsWith("悦享咖啡"));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) shops.findViewById(R.id.swipe_refresh_widget);
        swipe.setRefreshing(true);
        settle();
        assertEquals(1, count(list));

        click(shops, R.id.iv_category);
        waitUntil(dialogShown());
        ExpandableListView categories = (ExpandableListView) ShadowDialog.getLatestDialog().findViewById(R.id.lin_category_list);
        categories.performItemClick(null, 1, 0);
        waitForRows(list, 2);

        click(shops, R.id.btn_city);
        pick("全国");
        pick("-");
        waitForRows(list, 10);
        swipe.setLoadingMore(true);
        waitForRows(list, 13);
        assertTrue(row(list, 12).startsWith("羊城早茶"));
        swipe.setLoadingMore(true);
        settle();
        assertEquals("没有更多了", lastToast());
    }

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
        type(shops, R.id.search_et_input, "  ");
        click(shops, R.id.offline_shop_list_search);
        assertEquals("请输入要搜索的店铺名称", lastToast());
        type(shops, R.id.search_et_input, "不存在的店");
        click(shops, R.id.offline_shop_list_search);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(shops.getWindow().getDecorView()).contains("在深圳市没有搜到相关店铺");
            }
        });
    }
}
