package com.zensario.mobile.weifan.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

/** Helpers of the hotel tests: the way in from the app's start, the calendar and the screen's dialogs. */
public abstract class HotelTest extends AppTest {

    /** Launcher → Main (location allowed or not, as the person answers) → the home grid's hotel icon. */
    static HotelMainActivity openHotel(boolean allowLocation) {
        if (allowLocation) {
            allowLocation();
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
}
