/*
 * An InputFilter for an EditText that holds a money amount. It limits the input to two decimal
 * places, to six digits when there is no decimal point, and to a capped length once a point is
 * present. Returning "" rejects the edit and returning null accepts it unchanged.
 */
package com.zensario.mobile.weifan.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 金额输入过滤器
 */
public class MoneyInputFilter implements InputFilter {
    private EditText editText;

    public MoneyInputFilter(EditText editText) {
        this.editText = editText;
    }

    /**
     * 控制金额输入
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //判断是否是第一个字符为点，自动转换为0.
        if (source.toString().equals(".") && dstart == 0 && dend == 0) {
            // Typing "." into an empty field writes "0." directly into the field and moves the
            // cursor after it.
            editText.setText("0" + source.toString() + dest);
            editText.setSelection(2);
        }

        if (dest.toString().contains(".")) { //必须判断contains(".")直接取indexOf，如果字符串中不包含某字符则返回-1。
            //控制输入两位小数
            int index = dest.toString().indexOf(".");
            // Rejects input after the point once two decimals exist, e.g. dest "12.34" has 5 - 2 =
            // 3 > 2 and, typed at the end, 5 - 5 < 3; "12.3" gives 4 - 2 = 2, so one more digit is
            // allowed.
            if (dest.length() - index > 2 && (dest.length() - dstart < 3)) {
                return "";
            }
        }
        //控制输入长度
        if (dest.toString().contains(".")) {
            if (dest.length() > 7) {
                return "";
            }
        } else {
            //未输入小数点的情况下最多输入6位数
            if (dest.length() > 5) {
                return "";
            }
        }

        return null;
    }

}
