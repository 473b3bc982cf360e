/*
 * Robolectric tests that run the app's start-up and main-screen flows through helpers inherited
 * from AppTest. The first-launch flag in preferences picks the path: unset leads from the splash
 * to the guide, and set leads to a countdown that reaches MainActivity on its own or by a tap.
 * Further tests check tab switching, the login wall on the cart, the intent extras MainActivity
 * reads, the once-a-day earnings dialog and back handling.
 */
package com.zensario.mobile.weifan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zensario.mobile.weifan.activity.GuideActivity;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.SplashActivity;
import com.zensario.mobile.weifan.activity.message.MessageListActivity;
import com.zensario.mobile.weifan.activity.user.LoginActivity;
import com.zensario.mobile.weifan.dialog.TodayEarnDialog;
import com.zensario.mobile.weifan.fragment.CategoryFragment;
import com.zensario.mobile.weifan.fragment.HomeFragment;
import com.zensario.mobile.weifan.fragment.OfflineStoreFragment;
import com.zensario.mobile.weifan.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's start: launcher → Splash → Guide (first launch) or countdown → Main, and the tabs. */
public class AppStartTest extends AppTest {

    /** The launcher activity as the manifest declares it. */
    static Activity launch() {
        // Resolves the launcher intent from the package manager, so the test follows whichever
        // activity the manifest marks as launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        print(splash);
        return splash;
    }

    static void print(Activity activity) {
        // Boolean.getBoolean reads a system property, so the screen dumps print only when the run
        // sets start to true.
        if (Boolean.getBoolean("start")) {
            System.out.println("== " + activity.getClass().getSimpleName() + ": "
                    + shown(activity.getWindow().getDecorView()));
        }
    }

    @Test
    public void firstLaunchShowsTheGuideOnce() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        Activity guide = next(splash);
        print(guide);
        assertTrue(guide instanceof GuideActivity);
        click(guide, R.id.btn_guide_start);
        // Tapping the start button must store the flag before MainActivity opens, so the guide is
        // skipped on later launches.
        assertTrue(PrefUtils.getBoolean(guide, "is_not_first_launch", false));
        Activity main = next(guide);
        settle();
        print(main);
        assertTrue(guide.isFinishing());
        assertTrue(tab(main) instanceof HomeFragment);
    }

    @Test
    public void laterLaunchCountsDownToMain() {
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_not_first_launch", true);
        Activity splash = launch();
        // The countdown shows 2 seconds at first; idling the main looper for 3 seconds lets it run
        // out.
        assertEquals("2s跳过", text(splash, R.id.splash_tips));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Activity main = next(splash);
        print(main);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingTheCountdownSkipsIt() {
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_not_first_launch", true);
        Activity splash = launch();
        click(splash, R.id.splash_tips);
        assertTrue(next(splash) instanceof MainActivity);
    }

    @Test
    public void tabsSwitchAndTheCartAsksForLogin() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_category);
        assertTrue(tab(main) instanceof CategoryFragment);
        click(main, R.id.rb_reward);
        assertTrue(tab(main) instanceof OfflineStoreFragment);
        // Without a login the cart tab leaves the previous fragment showing and opens
        // LoginActivity instead.
        click(main, R.id.rb_shopcar);
        assertTrue(tab(main) instanceof OfflineStoreFragment);
        assertTrue(next(main) instanceof LoginActivity);
    }

    @Test
    public void extrasOpenATabOrTheMessageList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        Bundle data = new Bundle();
        data.putInt("category_id", 5);
        // The shown tab must get the data bundle as its arguments, and the message_type extra must
        // also open the message list carrying the same value.
        intent.putExtra("index", 1).putExtra("data", data).putExtra("message_type", "2");
        MainActivity main = start(intent);
        assertEquals(5, tab(main).getArguments().getInt("category_id"));
        Activity messages = next(main);
        assertTrue(messages instanceof MessageListActivity);
        assertEquals("2", messages.getIntent().getStringExtra("message_type"));
    }

    @Test
    public void todaysEarningsShowOnceADay() {
        login();
        start(MainActivity.class);
        waitForDialog(TodayEarnDialog.class);
        assertTrue(shown(dialogView()).contains("今日收益：￥8.50"));
        tap(dialogView(), "关闭");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clearing the shadow's dialog record makes the check below see only dialogs from the
        // second start.
        ShadowDialog.reset();
        start(MainActivity.class);
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof TodayEarnDialog);
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        // The first back press only arms the exit; the second finishes the activity.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesAScreenAfterTheSystemRanLowOnMemory() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.search_et_input);
        Activity search = next(main);
        // Low memory must not stop back from closing the search screen.
        search.onLowMemory();
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void theCartOpensOnceLoggedIn() {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_shopcar);
        assertTrue(tab(main) instanceof com.zensario.mobile.weifan.fragment.ShopCartFragment);
    }
}
