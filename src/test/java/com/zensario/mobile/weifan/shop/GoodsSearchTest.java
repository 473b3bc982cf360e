/*
 * Tests GoodsSearchActivity, which shows hot keywords and a search history and opens
 * GoodsListActivity for the chosen keyword. The search activity is built with an
 * ActivityController so it can be paused and resumed after each search. After that pause, resume
 * and a settle, its history list reflects the new searches. SearchRecordUtils.loadAll(0) reads the
 * stored records directly to confirm what was kept.
 */
package com.zensario.mobile.weifan.shop;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.goods.GoodsListActivity;
import com.zensario.mobile.weifan.activity.goods.GoodsSearchActivity;
import com.zensario.mobile.weifan.db.SearchRecordUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods search: hot keywords, typed keywords, the kept history. */
public class GoodsSearchTest extends ShopTest {

    @Test
    public void searchesAreListedAndKept() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_category);
        click(main, R.id.search_et_input);
        // MainActivity starts the search screen; building it from that intent instead of through
        // start keeps the controller needed for the pause and resume below.
        ActivityController<GoodsSearchActivity> controller = Robolectric.buildActivity(
                GoodsSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        GoodsSearchActivity search = controller.get();
        View page = search.getWindow().getDecorView();
        waitForShown(page, "热门搜索 | 手机 | 龙井 | 冰箱 | 搜索历史");

        tap(search.findViewById(R.id.flow_layout), "龙井");
        GoodsListActivity found = next(search);
        waitForShown(found.findViewById(R.id.swipe_target), "西湖龙井 250g");
        assertEquals("龙井", text(found, R.id.search_et_input));

        controller.pause().resume();
        type(search, R.id.search_et_input, "手机");
        click(search, R.id.tv_search);
        found = next(search);
        waitForShown(found.findViewById(R.id.swipe_target), "示例手机 X1");
        assertEquals(8, rows(found, R.id.swipe_target));

        controller.pause().resume();
        settle();
        // The newest search comes first, so 手机 sits before 龙井.
        assertTrue(shown(page).endsWith("搜索历史 | 手机 | 龙井 |"));
        RecyclerView history = (RecyclerView) search.findViewById(R.id.Recycler_View);
        // Child 1 of the history list is the 龙井 record; its delete icon removes it both from the
        // screen and from the stored records.
        history.getChildAt(1).findViewById(R.id.iv_del).performClick();
        settle();
        assertTrue(shown(page).endsWith("搜索历史 | 手机 |"));
        assertEquals(1, SearchRecordUtils.loadAll(0).size());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        GoodsSearchActivity search = start(GoodsSearchActivity.class);
        click(search, R.id.tv_search);
        assertEquals("请输入要搜索的商品", lastToast());
        View input = search.findViewById(R.id.search_et_input);
        // The enter key runs the same empty-keyword check as the search button, and neither path
        // stores a record.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入要搜索的商品", lastToast());
        assertEquals(0, SearchRecordUtils.loadAll(0).size());
    }
}
