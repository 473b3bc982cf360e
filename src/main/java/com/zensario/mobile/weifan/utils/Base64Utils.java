package com.zensario.mobile.weifan.utils;

import android.util.Base64;

public class Base64Utils {

    /**
     * 编码
     */
    public static String encode(String encodeContent) {
        // Null passes through as null. NO_WRAP keeps line breaks out of the output, and getBytes
        // uses the default charset.
        return encodeContent == null ? null : Base64.encodeToString(encodeContent.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 编码
     */
    public static String encode(byte[] encodeText) {
        // The bytes are encoded as they are, so any binary data round-trips.
        return Base64.encodeToString(encodeText, Base64.NO_WRAP);
    }

    /**
     * 解码
     */
    public static String decode(String decodeContent) {
        // Null returns null. Input that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException.
        return decodeContent == null ? null : new String(Base64.decode(decodeContent, Base64.NO_WRAP));
    }

}
