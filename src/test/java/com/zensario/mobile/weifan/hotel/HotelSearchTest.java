/*
 * Tests the hotel result list. openSearch starts from the home form's defaults and waits for the
 * full count of 11 hotels. firstHotel reads the adapter's data, not a view, so it works whatever
 * has been laid out. loadMore sets the load-more flag as a pull would. The tests cover paging,
 * sorting, the price, facility and area narrowing, a city without area data, and how keywords
 * replace each other.
 */
package com.zensario.mobile.weifan.hotel;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.hotel.HotelMainActivity;
import com.zensario.mobile.weifan.module.hotel.detail.activity.HotelDetailActivity;
import com.zensario.mobile.weifan.module.hotel.search.HotelListAdapter;
import com.zensario.mobile.weifan.module.hotel.search.HotelSearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The hotel results and what narrows them. */
public class HotelSearchTest extends HotelTest {

    /** The home's search with its defaults: 深圳, today to tomorrow. */
    static HotelSearchActivity openSearch() {
        HotelMainActivity hotel = openHotel(true);
        click(hotel, R.id.hotel_home_search);
        HotelSearchActivity search = next(hotel);
        waitFor(search, "共有11家酒店供您选择");
        return search;
    }

    static String firstHotel(Activity search) {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.swipe_target);
        return ((HotelListAdapter) list.getAdapter()).getItem(0).getHotelName();
    }

    static void loadMore(Activity search) {
        ((SwipeToLoadLayout) search.findViewById(R.id.swipe_refresh_widget)).setLoadingMore(true);
        settle();
    }

    @Test
    public void resultsPageSortAndOpenAHotel() {
        HotelSearchActivity search = openSearch();
        // The first page holds 10 hotels and one more load adds the 11th. A third load finds
        // nothing and shows the no-more toast.
        assertEquals(10, rows(search, R.id.swipe_target));
        loadMore(search);
        assertEquals(11, rows(search, R.id.swipe_target));
        loadMore(search);
        assertEquals("没有更多了", lastToast());

        click(search, R.id.hotel_search_sort);
        tap(popupView(), "价格从低到高");
        waitFor(search, "价格升序");
        // Sorted by rising price, the first hotel is the cheapest, id 10009, which opening its row
        // passes on.
        assertEquals("速8酒店(深圳东门老街店)", firstHotel(search));

        ((RecyclerView) search.findViewById(R.id.swipe_target)).getChildAt(0).performClick();
        HotelDetailActivity detail = next(search);
        assertEquals("10009", detail.getIntent().getStringExtra(HotelDetailActivity.GET_HOTEL_ID));
    }

    @Test
    public void priceFilterAndAreaNarrowTheResults() {
        HotelSearchActivity search = openSearch();
        click(search, R.id.hotel_search_price_level);
        tap(popupView(), "舒适");
        tap(popupView(), "确定");
        waitFor(search, "共有2家酒店供您选择");
        // The price label shows the star level chosen, not a price range.
        assertEquals("舒适三星", text(search, R.id.hotel_search_price_level));

        click(search, R.id.hotel_search_filter);
        tap(popupView(), "设施服务");
        tap(popupView(), "健身房");
        tap(popupView(), "确定");
        waitFor(search, "共有1家酒店供您选择");
        assertEquals("全季酒店(深圳科技园店)", firstHotel(search));
        // With a facility chosen, the filter label shows its group name followed by "...".
        assertEquals("设施服务...", text(search, R.id.hotel_search_filter));

        click(search, R.id.hotel_search_location);
        settle();
        // The area is applied on top of the star level and facility, and no hotel matches all
        // three.
        tap(popupView(), "罗湖区");
        waitFor(search, "很抱歉，没有找到相关信息的酒店哦！");
        assertEquals("罗湖区", text(search, R.id.hotel_search_location));
    }

    @Test
    public void aCityWithoutAreaDataGetsNoAreasOfTheCityBefore() {
        // openSearch first gives the default city a search. The property then makes location
        // report another city, which has no area data, so the area button shows a failure toast.
        // The property is cleared in finally so later tests locate the default city again.
        openSearch();
        System.setProperty("baidu.location.city", "上海市");
        try {
            HotelMainActivity hotel = openHotel(true);
            assertEquals("上海", text(hotel, R.id.hotel_home_address));
            click(hotel, R.id.hotel_home_search);
            HotelSearchActivity search = next(hotel);
            settle();
            click(search, R.id.hotel_search_location);
            settle();
            assertEquals("酒店区域位置数据获取失败", lastToast());
        } finally {
            System.clearProperty("baidu.location.city");
        }
    }

    @Test
    public void aLaterKeywordReplacesWhatAnEarlierOneMatched() {
        HotelSearchActivity search = openSearch();
        click(search, R.id.hotel_search_keyword);
        Activity keywords = next(search);
        tap(keywords, "热门品牌");
        tap(keywords, "如家");
        answer(keywords, search);
        // the brand of the name, not a text search
        waitFor(search, "共有1家酒店供您选择");
        assertEquals("如家", text(search, R.id.hotel_search_filter));

        click(search, R.id.hotel_search_keyword);
        keywords = next(search);
        // Clearing the history needs a confirm. A typed keyword is a plain text search that
        // replaces the brand filter, so the filter label returns to its default.
        tap(keywords, "清空搜索历史");
        confirm();
        waitFor(keywords, "还没有搜索历史");
        type(keywords, R.id.hotel_keyword_picker_input, "喜来登");
        tap(keywords.findViewById(R.id.hotel_keyword_picker_search), "喜来登");
        answer(keywords, search);
        waitFor(search, "深圳福田喜来登酒店");
        assertEquals("筛选", text(search, R.id.hotel_search_filter));

        View keyword = search.findViewById(R.id.hotel_search_keyword);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP 5 px inside the keyword field's right end, sent straight to onTouchEvent,
        // clears the keyword, and all 11 hotels come back.
        keyword.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, keyword.getWidth() - 5, 5, 0));
        waitFor(search, "共有11家酒店供您选择");
    }
}
