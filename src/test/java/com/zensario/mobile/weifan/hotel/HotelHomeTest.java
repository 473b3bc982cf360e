/*
 * Tests the hotel home form and the search it starts. openHotel enters through the launcher, with
 * location allowed or refused. Each choice of city, dates, keyword and price is checked on the
 * form, and then on the search it starts. The other two tests cover the locate button and the
 * refusal to search without a place.
 */
package com.zensario.mobile.weifan.hotel;

import android.app.Activity;
import android.view.ViewGroup;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.module.hotel.HotelMainActivity;
import com.zensario.mobile.weifan.module.hotel.search.HotelSearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The hotel home form → the search. */
public class HotelHomeTest extends HotelTest {

    @Test
    public void pickedCityDatesKeywordAndPriceGoToTheSearch() {
        HotelMainActivity hotel = openHotel(true);
        assertEquals("深圳", text(hotel, R.id.hotel_home_address));
        // two banner pictures from the server: one dot each
        assertEquals(2, ((ViewGroup) ((ViewGroup) hotel.findViewById(R.id.hotel_home_banner)).getChildAt(1)).getChildCount());

        click(hotel, R.id.hotel_home_address);
        Activity cities = next(hotel);
        type(cities, R.id.et_search, "杭州");
        // The tap is limited to the result list, so the typed text in the search box is not what
        // gets tapped.
        tap(cities.findViewById(R.id.listview_search_result), "杭州");
        answer(cities, hotel);
        assertEquals("杭州", text(hotel, R.id.hotel_home_address));

        click(hotel, R.id.hotel_home_date_container);
        DatePickerActivity dates = next(hotel);
        // Days 2 and 4 from today make a stay of 4 − 2 = 2 nights.
        pickDays(dates, 2, 4);
        answer(dates, hotel);
        assertEquals("共2晚", text(hotel, R.id.hotel_home_date_total));

        click(hotel, R.id.hotel_home_keyword);
        Activity keywords = next(hotel);
        tap(keywords, "热门品牌");
        tap(keywords, "如家");
        answer(keywords, hotel);
        assertEquals("如家", text(hotel, R.id.hotel_home_keyword));

        click(hotel, R.id.hotel_home_price_level);
        tap(dialogView(), "150-300");
        tap(dialogView(), "确定");
        // The label joins the chosen price range and the star choice with a tab; the star choice
        // is left at its 不限 default.
        assertEquals("150-300\t不限", text(hotel, R.id.hotel_home_price_level));

        click(hotel, R.id.hotel_home_search);
        HotelSearchActivity search = next(hotel);
        // 杭州, 如家 as the query text, 150 to 300 a night
        waitFor(search, "如家酒店(杭州武林广场店)");
        // The city, the brand keyword and the price range together leave one hotel.
        assertEquals("共有1家酒店供您选择", text(search, R.id.hotel_search_result_count));
        assertEquals("￥150-300", text(search, R.id.hotel_search_price_level));
    }

    @Test
    public void locateMeSearchesAroundTheStreetAddress() {
        HotelMainActivity hotel = openHotel(true);
        click(hotel, R.id.hotel_home_locate);
        settle();
        // Locating fills in a street address instead of a city, and the search then covers that
        // address's district.
        assertEquals("深圳市福田区深南大道", text(hotel, R.id.hotel_home_address));
        click(hotel, R.id.hotel_home_search);
        HotelSearchActivity search = next(hotel);
        // the hotels of 福田区 in 深圳
        waitFor(search, "共有5家酒店供您选择");
    }

    @Test
    public void searchNeedsAPlace() {
        // location refused: the city stays 全国, which is no place to search
        HotelMainActivity hotel = openHotel(false);
        // Without the location permission the address stays empty and the search is refused with a
        // toast.
        assertEquals("", text(hotel, R.id.hotel_home_address));
        click(hotel, R.id.hotel_home_search);
        assertEquals("请先选择酒店位置", lastToast());
    }
}
