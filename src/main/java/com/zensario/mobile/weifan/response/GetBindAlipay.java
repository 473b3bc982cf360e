/*
 * Describes one bound Alipay account: DataBean holds the binding id and a nested CardInfoBean with
 * the holder's name and the account. The outer class has no data field of its own and only
 * encloses these types.
 */
package com.zensario.mobile.weifan.response;

import java.io.Serializable;

/**
 * 已绑定的支付宝账号（member/bank-card/bank-ali-pay）
 */
public class GetBindAlipay {
    public static class DataBean implements Serializable {
        private String id;
        private CardInfoBean card_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public CardInfoBean getCard_info() {
            return card_info;
        }

        public void setCard_info(CardInfoBean card_info) {
            this.card_info = card_info;
        }

        /**
         * Must stay Serializable because DataBean, which is Serializable, holds one in card_info.
         * Without it, Java serialization of a DataBean fails with NotSerializableException.
         */
        public static class CardInfoBean implements Serializable {
            private String username;
            private String alipay;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }
        }
    }
}
