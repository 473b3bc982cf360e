/*
 * Wraps the account payload in one DataBean whose only value, credit2, is kept as text. data is
 * null until something sets it, so check getData() before calling getCredit2().
 */
package com.zensario.mobile.weifan.response.more.myshop;

/**
 * 我的账户（member/rebate），credit2 为可提现余额
 */
public class MyAccountResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String credit2;

        public String getCredit2() {
            return credit2;
        }

        public void setCredit2(String credit2) {
            this.credit2 = credit2;
        }
    }
}
