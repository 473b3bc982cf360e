package com.zensario.mobile.weifan.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the air-ticket, insurance and recharge tests: taps on what a screen shows. A tall
 * screen, so that the lists lay out all their rows.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class ModuleTest extends AppTest {

    /** The shown view whose text is this. */
    static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the row of a list that shows it. */
    static void tap(View root, String text) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + shown(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    static View popupView() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Hands a screen's answer back to the screen that asked for it. */
    static void answer(Activity picker, Activity asker) {
        shadowOf(asker).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** The next screen the activity starts, waiting for the server's answer that starts it. */
    static Intent started(final Activity from) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Follows the screen the activity starts once the server has answered. */
    static <T extends Activity> T nextAnswered(Activity from) {
        return start(started(from));
    }

    /** Waits until the toast shows the text. */
    static void assertToast(final String text) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(lastToast());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("toast: expected " + text + " but was " + lastToast());
        }
        ShadowToast.reset();
    }

    /** Waits until the view shows the text. */
    static void waitFor(final View root, final String text) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return find(root, text) != null;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("never shown: " + text + " in " + shown(root));
        }
    }

    static void waitFor(Activity activity, String text) {
        waitFor(activity.getWindow().getDecorView(), text);
    }

    /** The view of the activity's fragment of this type. */
    static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** Taps OK on the app's alert. */
    static void confirm() {
        dialogView().findViewById(R.id.dialog_alert_ok).performClick();
        settle();
    }
}
