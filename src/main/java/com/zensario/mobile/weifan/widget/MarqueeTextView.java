/*
 * A single-line TextView that scrolls its text as an endless marquee. It reports itself as focused
 * and pressed at all times, because TextView runs the marquee only for a focused view; the marquee
 * therefore keeps running without the view ever taking real focus.
 */
package com.zensario.mobile.weifan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);     //设置跑马灯效果
        setMarqueeRepeatLimit(-1);                      //设置跑马灯循环播放,-1为无限循环
        setMaxLines(1);                                 //设置只可以单行显示，显示跑马灯效果一定要设置单行模式
        setHorizontallyScrolling(true);                 //水平滚动效果
        setFocusable(true);                             //设置此控件可获得焦点
        setFocusableInTouchMode(true);                  //获得焦点模式为focusable in Touch Mode
    }

    //重写这个函数可以强制此view返回获得焦点状态，这样就可以达到跑马灯效果了
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public boolean isPressed() {
        return true;
    }

}
