/*
 * Stand-in for the Baichuan trade SDK payment result (AlibcPayResult): the ids of the Taobao
 * orders that were paid.
 */
package com.alibaba.baichuan.trade.biz.context;

import java.util.List;

public class AlibcPayResult {

    public List<String> paySuccessOrders;

}
