/*
 * Gathers what the personal centre shows under data, in four parts: the member's nickname, avatar
 * and level name, order counts per status, credit figures, and the owned store. Every count and
 * figure is a string, so showing one is direct but any arithmetic or comparison needs a parse at
 * the caller. A null store marks a member without a store, so code reading getStore().getId() must
 * check for null first.
 */
package com.zensario.mobile.weifan.response;

/**
 * 个人中心数据（member/index）
 */
public class UserIndexResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private MemberBean member;
        private OrderBean order;
        private MycreditBean mycredit;
        private StoreBean store;

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public MycreditBean getMycredit() {
            return mycredit;
        }

        public void setMycredit(MycreditBean mycredit) {
            this.mycredit = mycredit;
        }

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        /**
         * Identifies the member for the header: a nickname, an avatar and a LevelBean.
         */
        public static class MemberBean {
            private String nickname;
            private String avatar;
            /**
             * The level is a nested object, not a string, so the display name is one step deeper,
             * in LevelBean.levelname.
             */
            private LevelBean level;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public LevelBean getLevel() {
                return level;
            }

            public void setLevel(LevelBean level) {
                this.level = level;
            }

            public static class LevelBean {
                private String levelname;

                public String getLevelname() {
                    return levelname;
                }

                public void setLevelname(String levelname) {
                    this.levelname = levelname;
                }
            }
        }

        /**
         * 各状态订单数：all0 待付款，all1 待发货，all2 待收货，all3 待评价
         */
        public static class OrderBean {
            /**
             * Each count is a string and null until set. Testing whether a count is above zero
             * needs a parse, which fails on null or non-numeric text.
             */
            private String all0;
            private String all1;
            private String all2;
            private String all3;

            public String getAll0() {
                return all0;
            }

            public void setAll0(String all0) {
                this.all0 = all0;
            }

            public String getAll1() {
                return all1;
            }

            public void setAll1(String all1) {
                this.all1 = all1;
            }

            public String getAll2() {
                return all2;
            }

            public void setAll2(String all2) {
                this.all2 = all2;
            }

            public String getAll3() {
                return all3;
            }

            public void setAll3(String all3) {
                this.all3 = all3;
            }
        }

        public static class MycreditBean {
            /**
             * Five figures, each kept as text; none of them is derived from another in this class.
             */
            private String totalcredit1;
            private String daycredit1;
            private String daycredit2;
            private String credit2;
            /**
             * numbie is kept like the credit figures, as an unparsed string.
             */
            private String numbie;

            public String getTotalcredit1() {
                return totalcredit1;
            }

            public void setTotalcredit1(String totalcredit1) {
                this.totalcredit1 = totalcredit1;
            }

            public String getDaycredit1() {
                return daycredit1;
            }

            public void setDaycredit1(String daycredit1) {
                this.daycredit1 = daycredit1;
            }

            public String getDaycredit2() {
                return daycredit2;
            }

            public void setDaycredit2(String daycredit2) {
                this.daycredit2 = daycredit2;
            }

            public String getCredit2() {
                return credit2;
            }

            public void setCredit2(String credit2) {
                this.credit2 = credit2;
            }

            public String getNumbie() {
                return numbie;
            }

            public void setNumbie(String numbie) {
                this.numbie = numbie;
            }
        }

        /**
         * 会员名下的店铺，不是店主时为 null
         */
        public static class StoreBean {
            /**
             * The only store value kept is its id. For a member without a store, it is the
             * enclosing store reference that is null, not this id.
             */
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
