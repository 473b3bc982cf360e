package com.zensario.mobile.weifan.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the cart, order and payment tests share: tabs, laid-out lists, dialogs and started screens. */
public abstract class OrderAppTest extends AppTest {

    /** Logs in and opens a tab of the main screen. */
    static MainActivity openTab(int tabId) {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, tabId);
        while (started(main) != null) {
            // forgets the screens the log-in and the start opened
        }
        return main;
    }

    /** Lays a screen out on a tall display, so that its lists make all their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
    }

    static View root(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        layout(decor);
        return decor;
    }

    /** The first shown view with this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with this text. */
    static void tap(Activity activity, String text) {
        View view = withText(root(activity), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " on " + shown(root(activity)));
        }
        view.performClick();
        settle();
    }

    /** Waits for the network and lays the screen out again until it shows the text. */
    static void waitForText(final Activity activity, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(root(activity), text) != null;
            }
        });
    }

    static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The texts of the dialog shown last. */
    static String dialogText() {
        return shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Answers the app's alert shown last with OK. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_alert_ok).performClick();
        settle();
    }

    /** The screen the activity (or the application, for NEW_TASK starts) was asked to open last, or null. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen the activity opens (after a network answer) and starts it. */
    static <T extends Activity> T waitForNext(final Activity from) {
        final Intent[] intent = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = started(from);
                return intent[0] != null;
            }
        });
        return start(intent[0]);
    }

    /** Hands a finished screen's result back to the screen that opened it. */
    static void returnResult(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }
}
