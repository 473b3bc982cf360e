package com.zensario.mobile.weifan.shop;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;

import java.util.concurrent.Callable;

/** Helpers of the shop tests: finding what a list shows and tapping it as a person would. */
public abstract class ShopTest extends AppTest {

    static Fragment tab(Activity main) {
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.vp_content);
    }

    /** Waits until the view shows the text. */
    static void waitForText(final View view, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(view).contains(text);
            }
        });
    }

    /** Taps the shown text: the nearest view holding it that listens for taps. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not shown in: " + shown(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            view = parent;
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list down to its end, as a finger would, letting each part load. */
    static void scrollToEnd(RecyclerView list) {
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight());
            settle();
        }
    }

    /** Rows a list holds (its adapter's count). */
    static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }
}
