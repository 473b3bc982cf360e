/*
 * Stateless static helpers: formatBalance and the strTo methods turn loose text into numbers,
 * falling back to "0.00" or 0 instead of throwing; the is methods test whole strings against
 * precompiled patterns through matches, which rejects null; hideMiddle masks the middle of numbers
 * for display.
 */
package com.zensario.mobile.weifan.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具类：金额格式化、格式校验、脱敏显示
 */
public class StringUtils {

    /**
     * Eleven digits, starting with 1 and a second digit from 3 to 9, such as 13812341234.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Landline with an optional area code (0 plus two or three digits, optional dash) and 7 or 8
     * digits, such as 010-12345678; or 400/800 plus seven digits, each optionally dashed, such as
     * 400-123-4567.
     */
    private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$|^[48]00(-?\\d){7}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,32}$");
    /**
     * 18 characters ending in a digit or X/x, or 15 digits; no checksum is tested.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{16,19}$");
    /**
     * Also accepts the middle dot ·; an empty string fails because of the +.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5·]+$");
    /**
     * No sign and no bare dot: "5.", ".5" and "-1" all fail.
     */
    private static final Pattern DECIMAL = Pattern.compile("^\\d+(\\.\\d+)?$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /**
     * Provinces whose city has the same name (the municipalities), so one of the two is left out.
     */
    private static final String[] MUNICIPALITIES = {"北京", "上海", "天津", "重庆"};

    /**
     * 金额保留两位小数，如 "12.5" 得 "12.50"；不是数字时得 "0.00"
     */
    public static String formatBalance(String balance) {
        try {
            // HALF_UP rounds ties away from zero: "12.345" gives "12.35", "-1.005" gives "-1.01";
            // toPlainString turns "1E+3" into "1000.00". Null or non-numeric text throws and lands
            // in the catch.
            return new BigDecimal(balance.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    public static String formatBalance(double balance) {
        // String.valueOf(10000000.0) is "1.0E7", which BigDecimal still reads, giving
        // "10000000.00"; NaN gives "0.00".
        return formatBalance(String.valueOf(balance));
    }

    public static String formatLocale(String format, Object... args) {
        return String.format(Locale.CHINA, format, args);
    }

    /**
     * 给 [start, end) 的文字着色
     */
    public static CharSequence getHighLightText(String text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        // Only end is clamped to the text length; start must already lie between 0 and that end.
        spannable.setSpan(new ForegroundColorSpan(color), start, Math.min(end, text.length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 身份证号只显示前4位和后4位
     */
    public static String hideIdCardNumber(String idCard) {
        return hideMiddle(idCard, 4, 4);
    }

    /**
     * 手机号只显示前3位和后4位，如 138****1234
     */
    public static String hideMobileNumber(String mobile) {
        return hideMiddle(mobile, 3, 4);
    }

    /**
     * 银行卡号只保留后4位，如 **** **** **** 1234
     */
    public static String keepBankCardNumber(String cardNumber) {
        if (cardNumber == null || cardNumber.length() <= 4) {
            return cardNumber;
        }
        // Always three masked groups, whatever the card length: a 19-digit number also shows ****
        // **** **** and its last four.
        return "**** **** **** " + cardNumber.substring(cardNumber.length() - 4);
    }

    private static String hideMiddle(String text, int head, int tail) {
        // Text too short to hide anything comes back unchanged; 13812341234 with head 3 and tail 4
        // gives 138****1234, and an 18-character ID card gets ten stars.
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            builder.append('*');
        }
        return builder.append(text.substring(text.length() - tail)).toString();
    }

    public static String implode(List<String> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }

    public static boolean isMobileNumber(String text) {
        return matches(MOBILE, text);
    }

    public static boolean isTelNumber(String text) {
        return matches(TEL, text);
    }

    /**
     * 6-32位字母或数字
     */
    public static boolean isPassword(String text) {
        return matches(PASSWORD, text);
    }

    public static boolean isIdcardNumber(String text) {
        return matches(ID_CARD, text);
    }

    public static boolean isBankCardNumber(String text) {
        return matches(BANK_CARD, text);
    }

    public static boolean isChinese(String text) {
        return matches(CHINESE, text);
    }

    public static boolean isDecimal(String text) {
        return matches(DECIMAL, text);
    }

    public static boolean isNumber(String text) {
        return matches(NUMBER, text);
    }

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }

    /**
     * 直辖市的省名与市名相同，拼接地址时只写一次
     */
    public static boolean needIgnoreProvince(String province) {
        if (province == null) {
            return false;
        }
        for (String municipality : MUNICIPALITIES) {
            // startsWith lets "北京市" match as well as "北京".
            if (province.startsWith(municipality)) {
                return true;
            }
        }
        return false;
    }

    public static double strToDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int strToInt(String text) {
        // Text such as "12.5" or a value past the int range fails to parse and gives 0, not a
        // truncated number.
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * 半角转全角：空格变为全角空格，其余可见ASCII字符平移到全角区
     */
    public static String strToSBC(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] > 32 && chars[i] < 127) {
                // ASCII 33 to 126 shift into the fullwidth block, so 'A' (65) becomes U+FF21; a
                // null text throws, since nothing is caught here.
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }
}
