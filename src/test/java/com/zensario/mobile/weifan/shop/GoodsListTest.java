/*
 * Covers the category tab and GoodsListActivity, which takes a category id in the extra "id" and
 * loads that category's goods from the server. openList starts the list for an id and settles, so
 * the first page is already shown. The tests check row counts, paging with the swipe layout's
 * load-more, sorting from the order popup, switching to a grid, and the page for a category with
 * no goods.
 */
package com.zensario.mobile.weifan.shop;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.goods.GoodsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The category tab and the goods list it opens: paging, sorting, list or grid, the empty page. */
public class GoodsListTest extends ShopTest {

    static GoodsListActivity openList(String categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class);
        intent.putExtra("id", categoryId);
        GoodsListActivity list = start(intent);
        settle();
        return list;
    }

    @Test
    public void aSubCategoryOpensItsGoods() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_category);
        View tree = main.findViewById(R.id.vp_content);
        // Waits for the first-level categories and the phone subcategories; tapping another
        // first-level entry swaps the trailing subcategories, as the endsWith check shows.
        waitForShown(tree, "手机数码 | 家用电器 | 酒店住宿 | 茶叶茶具 | 批发专区 | 手机 | 耳机");
        tap(tree, "茶叶茶具");
        assertTrue(shown(tree).endsWith("批发专区 | 绿茶 | 茶具 |"));
        tap(tree, "绿茶");
        GoodsListActivity list = next(main);
        waitForShown(list.findViewById(R.id.swipe_target), "西湖龙井 250g | ￥168.00 | ￥168.00 | 销量：260");
        assertEquals(1, rows(list, R.id.swipe_target));
    }

    @Test
    public void theListPagesSortsAndTurnsIntoAGrid() {
        GoodsListActivity list = openList("326");
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.swipe_target);
        // The first page holds 8 goods and one load-more adds the last one; a second load-more
        // finds nothing and only toasts.
        assertEquals(8, rows(list, R.id.swipe_target));
        assertTrue(shown(goods).startsWith("示例手机 X1"));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.findViewById(R.id.swipe_refresh_widget);
        swipe.setLoadingMore(true);
        settle();
        assertEquals(9, rows(list, R.id.swipe_target));
        swipe.setLoadingMore(true);
        assertEquals("没有更多了", lastToast());

        click(list, R.id.text_view_2);
        // The mask shows while the sort popup is open and hides once an order is picked.
        assertEquals(View.VISIBLE, list.findViewById(R.id.goods_order_mask).getVisibility());
        tap(popupView(), "价格升序");
        assertEquals(View.GONE, list.findViewById(R.id.goods_order_mask).getVisibility());
        assertTrue(shown(goods).startsWith("老人手机 K1 | ￥199.00 | ￥199.00 | 销量：900 | 学生手机 A5"));

        click(list, R.id.iv_category_more);
        settle();
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);
        // Back to 8 rows: after sorting and switching, the list holds the first page again, and
        // the grid keeps the ascending price order.
        assertEquals(8, rows(list, R.id.swipe_target));
        assertTrue(shown(goods).startsWith("老人手机 K1"));
    }

    @Test
    public void anEmptyCategorySaysSo() {
        GoodsListActivity list = openList("328");
        assertTrue(shown(list.getWindow().getDecorView()).contains("该分类暂时没有商品"));
    }
}
