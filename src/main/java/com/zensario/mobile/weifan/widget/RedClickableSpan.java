/*
 * A ClickableSpan that draws its text in a fixed red with no underline; subclasses provide
 * onClick.
 */
package com.zensario.mobile.weifan.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 红色的点击事件。红色为0xffec1f26;
 */
public abstract class RedClickableSpan extends ClickableSpan {
    // 红色，去掉下划线
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xffec1f26);
        ds.setUnderlineText(false);
    }
}
