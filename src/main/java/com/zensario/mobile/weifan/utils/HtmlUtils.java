package com.zensario.mobile.weifan.utils;

import android.os.Build;
import android.text.Html;

import org.apache.commons.lang.StringEscapeUtils;

public class HtmlUtils {

    public static String encode(String str) {
        return StringEscapeUtils.escapeHtml(str);
    }

    public static String decode(String str) {
        return StringEscapeUtils.unescapeHtml(str);
    }

    /**
     * Entities are unescaped first, so "&lt;b&gt;" is rendered as bold markup instead of being
     * shown literally.
     */
    public static CharSequence fromHtml(String str) {
        String html = decode(str);

        if (Build.VERSION.SDK_INT >= 24){
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }else {
            return Html.fromHtml(html);
        }
    }
}
