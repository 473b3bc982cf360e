package com.zensario.mobile.weifan.module;

import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.AppTest;

import org.robolectric.annotation.Config;

/**
 * Helpers of the air-ticket, insurance and recharge tests: a fragment's fields by id. A tall
 * screen, so that the lists lay out all their rows.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class ModuleTest extends AppTest {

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
}
