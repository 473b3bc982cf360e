/*
 * Stand-in for the Baichuan trade SDK open mode (OpenType): pages open as H5 in the app's WebView.
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5
}
