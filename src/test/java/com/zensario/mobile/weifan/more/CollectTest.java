/*
 * Robolectric tests for the favourites screen that opens from the More tab. Each test opens it
 * through openFavourites and waits for one tab's list to show the single favourite held by the
 * test server. It then checks the row's text and the intent that tapping the row starts. Finally
 * it removes the favourite through the row's bubble menu and checks that the matching server
 * collection is empty. The goods test uses the tab shown first. The shop test selects the second
 * tab and then reloads the emptied list to check its empty text.
 */
package com.zensario.mobile.weifan.more;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.MyCollectActivity;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;
import com.zensario.mobile.weifan.base.RefreshListFragment;
import com.zensario.mobile.weifan.fragment.CollectGoodsFragment;
import com.zensario.mobile.weifan.fragment.CollectStoreFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My favourites, goods and shops: listed, opened, removed. */
public class CollectTest extends AppTest {

    /**
     * Both favourite tabs lay out their list under the same swipe_target id, so one lookup serves
     * either fragment; the fragment's view must already exist.
     */
    private static RecyclerView list(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.swipe_target);
    }

    /**
     * Logs in through MoreTabTest.openMoreTab, taps the favourites entry and takes the screen that
     * tap started; settle lets the screen's first loads finish before the tests look for rows.
     */
    private MyCollectActivity openFavourites() {
        MainActivity main = MoreTabTest.openMoreTab();
        click(main, R.id.tv_my_collect);
        MyCollectActivity collect = next(main);
        settle();
        return collect;
    }

    /** Taps the row's "more" icon and then 取消收藏 in the bubble it opens. */
    private static void unfavourite(View row) {
        // The bubble only exists after the "more" icon is clicked, so popupView is read after that
        // click.
        row.findViewById(R.id.point).performClick();
        popupView().findViewById(R.id.bubble_text).performClick();
    }

    @Test
    public void favouriteGoodsAreListedOpenedAndRemoved() {
        MyCollectActivity collect = openFavourites();
        RecyclerView goods = list(fragment(collect, CollectGoodsFragment.class));
        // The rows arrive from the server asynchronously, so the test waits for exactly one before
        // reading row 0.
        waitForRows(goods, 1);
        View row = row(goods, 0);
        assertEquals("西湖龙井 250g | ￥168.00 |", shown(row));
        // Tapping the goods area starts the goods detail with the product and store ids of the
        // favourite, which are read back from the recorded intent.
        row.findViewById(R.id.goods_layout).performClick();
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals("GoodsDetailActivity", MoreTabTest.name(detail));
        assertEquals("12", detail.getStringExtra("product_id"));
        assertEquals("2", detail.getStringExtra("store_id"));

        // Removing the only favourite must empty both the list on screen and the goods_favorites
        // collection on the server.
        unfavourite(row);
        waitForRows(goods, 0);
        assertEquals(0, server.list("goods_favorites").size());
    }

    @Test
    public void favouriteShopsAreListedOpenedAndRemoved() {
        MyCollectActivity collect = openFavourites();
        ((TabLayout) collect.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The shop fragment is cast to RefreshListFragment because the test later calls onRefresh
        // on it directly.
        RefreshListFragment shops = (RefreshListFragment) fragment(collect, CollectStoreFragment.class);
        waitForRows(list(shops), 1);
        View row = row(list(shops), 0);
        assertEquals("悦享咖啡 |", shown(row));
        // Tapping a shop row starts ShopDetailActivity, and the shop id is passed under the key
        // SHOP_ID.
        row.findViewById(R.id.shop_layout).performClick();
        Intent shop = shadowOf(collect).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("4", shop.getStringExtra("SHOP_ID"));

        unfavourite(row);
        waitForRows(list(shops), 0);
        assertEquals(0, server.list("store_favorites").size());
        // A fresh load of an empty list shows the fragment's empty text rather than a blank list.
        shops.onRefresh();
        settle();
        assertEquals("您还未收藏任何店铺呦!", ((TextView) shops.getView().findViewById(R.id.emptyText)).getText().toString());
    }
}
