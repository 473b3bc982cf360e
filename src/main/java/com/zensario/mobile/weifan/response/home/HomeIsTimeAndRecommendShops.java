/*
 * Holds the home page reply that carries two goods lists at once: one DataBean under data owns an
 * istime list and an isrecommand list, and each list is filled independently of the other. Every
 * element of either list is its own small bean with id, thumb and marketprice, and only
 * recommended entries also carry a title. Nothing here validates or computes anything; values are
 * stored and returned as given.
 */
package com.zensario.mobile.weifan.response.home;

import java.util.List;

/**
 * 首页限时秒杀与推荐商品（shop/index/istime）
 */
public class HomeIsTimeAndRecommendShops {
    /**
     * Null until set, so callers reaching istime or isrecommand must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Either list may be null or empty regardless of the other. The getters return the stored
         * list itself, not a copy, so changes a caller makes are seen by every other holder of
         * this bean.
         */
        private List<IstimeBean> istime;
        private List<IsrecommandBean> isrecommand;

        public List<IstimeBean> getIstime() {
            return istime;
        }

        public void setIstime(List<IstimeBean> istime) {
            this.istime = istime;
        }

        public List<IsrecommandBean> getIsrecommand() {
            return isrecommand;
        }

        public void setIsrecommand(List<IsrecommandBean> isrecommand) {
            this.isrecommand = isrecommand;
        }

        /**
         * Has no title field, unlike IsrecommandBean, so a view showing these entries has only the
         * image, id and price to work with.
         */
        public static class IstimeBean {
            private String id;
            private String thumb;
            private String marketprice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(String marketprice) {
                this.marketprice = marketprice;
            }
        }

        public static class IsrecommandBean {
            private String id;
            private String title;
            private String thumb;
            private String marketprice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(String marketprice) {
                this.marketprice = marketprice;
            }
        }
    }
}
