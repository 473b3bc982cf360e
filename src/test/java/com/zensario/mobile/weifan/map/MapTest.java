/*
 * Exercises the map picker, the route screen and the navigation screen. Before each test, location
 * is allowed and a system property names the places found near the user; after each test, the
 * properties are cleared so no test inherits another's setting. Tests move the map by dispatching
 * touch events, read the result intent the picker sets, and hand it to the calling screen with
 * answer(). The route test also changes which permissions count as held, by editing the package's
 * requested list, and replays the user's consent through the activity's result dispatch.
 */
package com.zensario.mobile.weifan.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.shop.ApplyShopBasic;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;
import com.zensario.mobile.weifan.module.map.BaiduMapActivity;
import com.zensario.mobile.weifan.module.map.BaiduNaviActivity;
import com.zensario.mobile.weifan.module.map.BaiduRouteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.DecimalFormat;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a place on the map, route and navigation, through the Baidu stand-ins. */
public class MapTest extends AppTest {

    /** The user allows locating; the place itself comes from the setting (LocationSetting's defaults). */
    @Before
    public void locateAtTheSetting() {
        allowLocation();
        // Two nearby place names; the search test later picks the second one by its list position.
        System.setProperty("baidu.location.pois", "市民中心,会展中心");
    }

    @After
    public void clearSetting() {
        // The latitude property is cleared too, because mapChecks sets it to make positioning fail
        // and it would otherwise carry into later tests.
        System.clearProperty("baidu.location.pois");
        System.clearProperty("baidu.location.latitude");
    }

    /**
     * Simulates a one-finger drag from the view's centre by dx and dy pixels, as down, move and up
     * events 50 ms apart, then settles so the map status reflects the move.
     */
    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /**
     * Formats a value to exactly six decimals, so 22.543 becomes "22.543000", the form the picker
     * uses for coordinates in its result.
     */
    private static String six(double value) {
        return new DecimalFormat("0.000000").format(value);
    }

    /**
     * Opens the picker from the application's address icon and settles, so the first location is
     * in place before the caller reads the map.
     */
    private BaiduMapActivity openMapFromTheShopApplication(ApplyShopBasic apply) {
        click(apply, R.id.iv_address);
        BaiduMapActivity map = next(apply);
        settle();
        return map;
    }

    @Test
    public void dragThePinAndReturnThePointUnderIt() {
        login();
        ApplyShopBasic apply = start(ApplyShopBasic.class);
        BaiduMapActivity map = openMapFromTheShopApplication(apply);
        assertEquals("当前城市：深圳市", text(map, R.id.baidu_map_title));
        assertEquals("深南大道市民中心", text(map, R.id.baidu_map_locale));

        MapView mapView = (MapView) map.findViewById(R.id.mapView);
        // Dragging left by 120 px moves the map centre east, so its longitude ends above the
        // 114.058 the map starts at.
        drag(mapView, -120, 60);
        LatLng centre = mapView.getMap().getMapStatus().target;
        assertTrue(centre.longitude > 114.058);
        // Confirming finishes the picker with the centre coordinates as six-decimal strings; they
        // are compared through six() so both sides round the same way.
        click(map, R.id.baidu_map_ok);
        assertTrue(map.isFinishing());
        assertEquals(six(centre.latitude), shadowOf(map).getResultIntent().getStringExtra("latitude"));
        assertEquals(six(centre.longitude), shadowOf(map).getResultIntent().getStringExtra("longitude"));
        // answer() delivers the picker's result to the application, which fills its address field
        // with the located place.
        answer(map, apply);
        assertEquals("深南大道市民中心", text(apply, R.id.et_address));
    }

    @Test
    public void searchAnAddressThenPickAPlaceNearIt() {
        BaiduMapActivity map = start(BaiduMapActivity.class);
        settle();
        MapView mapView = (MapView) map.findViewById(R.id.mapView);
        // The map is dragged away first, so the centre checked after the search shows that the
        // camera moved back to the searched address at 114.058.
        drag(mapView, 200, 0);
        type(map, R.id.baidu_map_address, "福田区市民中心");
        click(map, R.id.baidu_map_search);
        settle();
        assertEquals(114.058, mapView.getMap().getMapStatus().target.longitude, 1e-9);
        ListView pois = (ListView) map.findViewById(R.id.baidu_map_poi_list);
        assertEquals(View.VISIBLE, pois.getVisibility());
        // Position 1 is the second place, the second name in the property; both its name and
        // address come back, with latitude 22.543000.
        pois.performItemClick(pois.getChildAt(1), 1, 1);
        assertEquals("会展中心", shadowOf(map).getResultIntent().getStringExtra("address"));
        assertEquals("会展中心", shadowOf(map).getResultIntent().getStringExtra("name"));
        assertEquals("22.543000", shadowOf(map).getResultIntent().getStringExtra("latitude"));
    }

    @Test
    public void mapChecks() {
        BaiduMapActivity map = start(BaiduMapActivity.class);
        settle();
        // Searching with an empty address is refused with a toast.
        click(map, R.id.baidu_map_search);
        assertEquals("请输入要搜索的地址", lastToast());
        map.finish();

        // positioning fails: no address to return
        System.setProperty("baidu.location.latitude", "unknown");
        // The latitude property is set to a non-number, so positioning fails; confirming then
        // finishes with RESULT_EMPTY, and the caller reports an empty address.
        ApplyShopBasic apply = start(ApplyShopBasic.class);
        map = openMapFromTheShopApplication(apply);
        click(map, R.id.baidu_map_ok);
        assertEquals(BaiduMapActivity.RESULT_EMPTY, shadowOf(map).getResultCode());
        answer(map, apply);
        assertEquals("选择的地址为空", lastToast());
    }

    /** The shop's page, once its details are in; the app has located the user at its start. */
    private ShopDetailActivity shopPage() {
        // The main screen is started and settled first so the app has located the user, as the doc
        // comment needs, before the shop page opens.
        start(MainActivity.class);
        settle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
        final ShopDetailActivity shop = start(intent.putExtra("SHOP_ID", "1"));
        // The shop details load after the page opens; the wait polls until the address text is
        // non-empty, which marks the load as done.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(shop, R.id.tv_address_detail).length() > 0;
            }
        });
        return shop;
    }

    /**
     * Whether the app holds the permissions. Robolectric grants every permission the manifest asks
     * for; one that it does not find listed counts as not held.
     */
    private static void hold(boolean held, String... permissions) {
        // Edits the requestedPermissions array in place. A permission not held is hidden by
        // appending "#" to its entry, and holding it again strips that suffix, so hold(false, p)
        // followed by hold(true, p) restores the entry. A name that is not in the list is left
        // alone.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            for (String permission : permissions) {
                if (info.requestedPermissions[i].equals(held ? permission + "#" : permission)) {
                    info.requestedPermissions[i] = held ? permission : permission + "#";
                }
            }
        }
    }

    /** The system hands the user's "allow" in the prompt back to the screen that raised it. */
    private static void allow(Activity activity, ShadowActivity.PermissionsRequest ask) {
        // Every result stays 0, which is PackageManager.PERMISSION_GRANTED, so each requested
        // permission is reported as allowed.
        int[] results = new int[ask.requestedPermissions.length];
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, ask.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // dispatchRequestPermissionsResult is not public, so it is reached by reflection and given
        // the request code plus an intent holding the names and results extras.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, ask.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
    }

    @Test
    public void routeToAShopAndNavigate() {
        // With storage mounted and these two permissions marked as not held, clicking the address
        // makes the shop page ask for them.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        hold(false, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        final ShopDetailActivity shop = shopPage();
        click(shop, R.id.rl_address_container);
        // The permissions asked for are marked held before the answer is delivered, so a later
        // check by the screen finds them granted.
        ShadowActivity.PermissionsRequest ask = shadowOf(shop).getLastRequestedPermission();
        hold(true, ask.requestedPermissions);
        allow(shop, ask);
        settle();
        // After the first answer settles, the screen raises a second request, which is answered
        // the same way.
        ShadowActivity.PermissionsRequest phone = shadowOf(shop).getLastRequestedPermission();
        hold(true, phone.requestedPermissions);
        allow(shop, phone);
        Intent routing = waitForStarted(shop);
        // The key check fails with a toast, yet the route screen is still started.
        assertEquals("KEY校验失败：无可用的开发者密钥", lastToast());
        // Drains every other started intent; none may name the route screen again.
        for (Intent again = started(shop); again != null; again = started(shop)) {
            assertNotEquals("the route is planned once", routing.getComponent(), again.getComponent());
        }
        BaiduRouteActivity route = start(routing);
        settle();
        // The route screen is started directly from the captured intent, and its map shows the
        // shop's address as the destination.
        assertEquals("地图路线", text(route, R.id.top_bar_title));
        assertEquals("深圳市南山区科技园 |", shown(route.findViewById(R.id.route_map)));
        click(route, R.id.route_start_navi);
        BaiduNaviActivity navi = next(route);
        // The navigation screen shows the start and end addresses and the straight-line distance
        // of 11.1 km between them.
        assertEquals("从深圳市福田区深南大道\n到深圳市南山区科技园\n直线距离11.1公里\n\n点击结束导航 |",
                shown(navi.getWindow().getDecorView()));
    }
}
