package com.zensario.mobile.weifan.hotel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.module.hotel.HotelMainActivity;
import com.zensario.mobile.weifan.utils.PrefUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the hotel tests: the way in from the app's start, and taps on what a screen shows. */
public abstract class HotelTest extends AppTest {

    /** Launcher → Main (location allowed or not, as the person answers) → the home grid's hotel icon. */
    static HotelMainActivity openHotel(boolean allowLocation) {
        if (allowLocation) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_not_first_launch", true);
        Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity main = next(splash);
        settle();
        click(main, R.id.tv_ten_icon_4);
        HotelMainActivity hotel = next(main);
        settle();
        return hotel;
    }

    /** The shown view whose text is this (or begins with it and a line break). */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (shown.equals(text) || shown.startsWith(text + "\n")) {
                return root;
            }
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

    /** Lets the screen draw a frame, so that lists have laid out their rows. */
    static void frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Taps the text, or the row of a list that shows it. */
    static void tap(View root, String text) {
        frame();
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + shown(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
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

    /** Taps OK on the app's alert. */
    static void confirm() {
        dialogView().findViewById(R.id.dialog_alert_ok).performClick();
        settle();
    }

    static View popupView() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Hands a picker's answer back to the screen that asked for it. */
    static void answer(Activity picker, Activity asker) {
        shadowOf(asker).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** Taps the days (counted from today) on the calendar and confirms. */
    static void pickDays(DatePickerActivity picker, int... fromToday) {
        RecyclerView calendar = (RecyclerView) picker.findViewById(R.id.plan_time_calender);
        for (int offset : fromToday) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, offset);
            Calendar now = Calendar.getInstance();
            int row = (day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH);
            calendar.scrollToPosition(row);
            settle();
            View month = calendar.getLayoutManager().findViewByPosition(row);
            tap(month, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        }
        click(picker, R.id.plan_time_confirm);
    }

    /** Waits until the screen shows the text. */
    static void waitFor(final Activity activity, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /** Waits until the screen shows a dialog with the text (a dialog of another context never shows). */
    static void waitForDialog(final Activity screen, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog == null || !dialog.isShowing() || find(dialog.getWindow().getDecorView(), text) == null) {
                    return false;
                }
                Context context = dialog.getContext();
                while (context != screen && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                return context == screen;
            }
        });
    }

    static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The next screen the activity asked for, taken without starting it. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
