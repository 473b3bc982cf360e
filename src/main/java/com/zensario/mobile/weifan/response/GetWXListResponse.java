/*
 * Holds the WeChat withdrawal accounts bound to the member: DataBean.wx lists WxBean entries, each
 * with an id, a default flag and a CardInfoBean carrying the WeChat nickname. The outer class
 * declares no fields, only these nested types. This CardInfoBean is a separate type from the one
 * in GetBindAlipay and holds only a nickname.
 */
package com.zensario.mobile.weifan.response;

import java.util.ArrayList;

/**
 * 已绑定的微信提现账号（member/bank-card 的 data.wx）
 */
public class GetWXListResponse {
    public static class DataBean {
        /**
         * Typed as ArrayList rather than List, so only an ArrayList can be set. It is null until
         * set.
         */
        private ArrayList<WxBean> wx;

        public ArrayList<WxBean> getWx() {
            return wx;
        }

        public void setWx(ArrayList<WxBean> wx) {
            this.wx = wx;
        }

        public static class WxBean {
            private String id;
            /**
             * The default flag is text, not a boolean, so callers compare strings.
             */
            private String is_default;
            private CardInfoBean card_info;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public CardInfoBean getCard_info() {
                return card_info;
            }

            public void setCard_info(CardInfoBean card_info) {
                this.card_info = card_info;
            }

            public static class CardInfoBean {
                private String nickname;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
