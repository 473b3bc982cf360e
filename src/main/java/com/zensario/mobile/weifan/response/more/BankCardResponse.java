/*
 * Models the bank entry of a card list. BankBean declares no fields of its own, and its nested
 * CardInfoBean holds back_name and card_number as text, with names spelled as they stand.
 */
package com.zensario.mobile.weifan.response.more;

/**
 * 银行卡列表（member/bank-card 的 data.bank）
 */
public class BankCardResponse {
    public static class BankBean {
        public static class CardInfoBean {
            private String back_name;
            private String card_number;

            public String getBack_name() {
                return back_name;
            }

            public void setBack_name(String back_name) {
                this.back_name = back_name;
            }

            public String getCard_number() {
                return card_number;
            }

            public void setCard_number(String card_number) {
                this.card_number = card_number;
            }
        }
    }
}
