/*
 * Holds the reply to a level upgrade. Its data carries an OrderBean with an id and a price, and a
 * LevelBean with a level string, each as its own nested object.
 */
package com.zensario.mobile.weifan.response.more;

/**
 * 会员升级订单（member/level/upgrade）
 */
public class VIPUpdateResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private OrderBean order;
        private LevelBean level;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        public static class OrderBean {
            /**
             * An int, unlike the String ids elsewhere, so it reads 0 when unset and cannot hold a
             * value beyond the int range.
             */
            private int id;
            private String price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class LevelBean {
            /**
             * Shares its name with VIPStateResponse.DataBean.level but belongs to a separate
             * class, and nothing links the two.
             */
            private String level;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }
    }
}
