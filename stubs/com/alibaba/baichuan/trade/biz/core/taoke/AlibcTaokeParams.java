/*
 * Stand-in for the Baichuan trade SDK rebate parameters (AlibcTaokeParams): the Taobaoke PID
 * that AlibcTrade.show adds to goods detail pages, with the optional union and sub ids.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    public String pid;
    public String unionId;
    public String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }

}
