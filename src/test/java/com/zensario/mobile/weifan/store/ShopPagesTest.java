/*
 * Checks the online shop page and its profile screen, then the offline shop's detail screen with
 * its call and route actions. The static open() helper starts a screen with the shop id under
 * whichever extra key that screen reads, and PayCodesTest reuses it. Star ratings are seeded on
 * the server before opening, so the page and the profile can both be checked for 4.5.
 */
package com.zensario.mobile.weifan.store;

import com.zensario.mobile.weifan.AppTest;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.RatingBar;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.store.OnShopDetailActivity;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;
import com.zensario.mobile.weifan.activity.store.ShopMainActivity;
import com.zensario.mobile.weifan.module.map.BaiduRouteActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The online shop page with its profile, and the offline shop's details. */
public class ShopPagesTest extends AppTest {

    /**
     * T is inferred from the class passed in, so callers get the typed activity without a cast.
     */
    static <T extends Activity> T open(Class<T> screen, String key, String storeid) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, storeid));
    }

    @Test
    public void theOnlineShopShowsItsGoodsAndCanBeFavoured() {
        login();
        server.find("stores", "id", "1").addProperty("star", "4.5");
        ShopMainActivity shop = open(ShopMainActivity.class, "SHOP_ID", "1");
        waitForText(shop, R.id.tv_name, "微返自营旗舰店");
        // A delta of 0 demands the exact rating parsed from "4.5".
        assertEquals(4.5f, ((RatingBar) shop.findViewById(R.id.rb_star)).getRating(), 0);
        final GridView goods = (GridView) shop.findViewById(R.id.shop_main_gridview);
        assertEquals(10, goods.getAdapter().getCount());
        assertEquals("10", text(shop, R.id.all_button_all_total));
        assertEquals("0收藏", text(shop, R.id.tv_acount));

        click(shop, R.id.all_button_2);
        // The recommended tab's expected count is read from its own total label, so the wait ends
        // when the grid holds exactly that many goods, whatever the seed supplies.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return goods.getAdapter().getCount() == Integer.parseInt(text(shop, R.id.all_button_isrecom_total));
            }
        });
        // Favouring flips the button text and raises the count from 0 to 1. The profile then shows
        // the favoured state, and unfavouring there brings the button back.
        click(shop, R.id.tv_collect);
        waitForText(shop, R.id.tv_collect, "取消收藏");
        assertEquals("1收藏", text(shop, R.id.tv_acount));

        click(shop, R.id.iv_icon);
        OnShopDetailActivity profile = next(shop);
        waitForText(profile, R.id.tv_name, "微返自营旗舰店");
        assertEquals(4.5f, ((RatingBar) profile.findViewById(R.id.rb_star)).getRating(), 0);
        assertEquals("10", text(profile, R.id.tv_all_shop_number));
        assertEquals("取消收藏", text(profile, R.id.tv_collect));
        click(profile, R.id.tv_collect);
        waitForText(profile, R.id.tv_collect, "收藏店铺");
    }

    @Test
    public void theOfflineShopCanBeCalledAndNavigatedTo() {
        // Location, storage and phone-state permissions and mounted external storage are set up,
        // and MainActivity is left to settle before the detail screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        start(com.zensario.mobile.weifan.activity.MainActivity.class);
        settle();
        server.find("stores", "id", "3").addProperty("star", "4.5");
        final ShopDetailActivity shop = open(ShopDetailActivity.class, "SHOP_ID", "3");
        waitForText(shop, R.id.tv_name, "味道小厨");
        assertEquals(4.5f, ((RatingBar) shop.findViewById(R.id.rb_star)).getRating(), 0);
        assertEquals("深圳市福田区深南大道1001号", text(shop, R.id.tv_address_detail));
        assertEquals("家常湘菜，新鲜现炒。", text(shop, R.id.shop_detail_text));

        click(shop, R.id.offline_shop_detail_tel_container);
        // The call goes through a confirm dialog, after which an ACTION_CALL intent with the
        // shop's tel URI is started.
        confirm();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0755-88880003", call.getDataString());

        click(shop, R.id.rl_address_container);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, and gives null when none
                // is queued, so each poll checks the next started screen until the route screen
                // shows up.
                Intent route = shadowOf(shop).getNextStartedActivity();
                return route != null && route.getComponent().getClassName().equals(BaiduRouteActivity.class.getName());
            }
        });
    }

    @Test
    public void anOfflineShopWithoutItsDetailsRefusesActions() {
        // With no SHOP_ID extra the details cannot load, so the offline failure toast shows and
        // the hidden favourite button refuses to act.
        ShopDetailActivity shop = start(ShopDetailActivity.class);
        assertEquals("离线获取店铺信息失败", lastToast());
        clickHidden(shop, R.id.tv_collect); // empty until the details load
        assertEquals("获取店铺信息失败", lastToast());
    }
}
