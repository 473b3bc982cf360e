/*
 * Stand-in for the Baichuan trade SDK result kinds (AlibcResultType): an item added to the cart,
 * or orders paid.
 */
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART,
    TYPEPAY
}
