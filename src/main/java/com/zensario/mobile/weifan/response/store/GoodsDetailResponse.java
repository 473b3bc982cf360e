/*
 * Models the spec data of one product as plain string fields grouped in nested static classes. The
 * outer class holds nothing itself; values live in DataBean, which joins the product header, the
 * spec groups with their items, and the options that name item combinations. These parts refer to
 * each other only through string ids, never through object references, so linking an item to its
 * group or an option to its items means matching ids by hand.
 */
package com.zensario.mobile.weifan.response.store;

import java.util.List;

/**
 * 商品规格数据（shop/goods 的 data）
 */
public class GoodsDetailResponse {
    public static class DataBean {
        /**
         * Header of the product: title, image, price, stock and purchase limits, all as strings.
         */
        private GoodsBean goods;
        /**
         * Getters in this file hand back the stored list itself, so changes made through it change
         * the bean.
         */
        private List<SpecsBean> specs;
        /**
         * Each option's specs list refers to ItemsBean ids found in these spec groups.
         */
        private List<OptionsBean> options;

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public void setSpecs(List<SpecsBean> specs) {
            this.specs = specs;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * total 为库存，maxbuy 为单次限购数量（"0" 不限）
         */
        public static class GoodsBean {
            private String title;
            private String thumb;
            private String marketprice;
            /**
             * Stock as text; StringUtils.strToInt gives 0 when it is missing or not a whole
             * number.
             */
            private String total;
            /**
             * Carried as the raw string, with no parsing here.
             */
            private String timebuy;
            /**
             * Read with StringUtils.strToInt, a null or unparsable value yields 0, the same value
             * that means no limit.
             */
            private String maxbuy;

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

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTimebuy() {
                return timebuy;
            }

            public void setTimebuy(String timebuy) {
                this.timebuy = timebuy;
            }

            public String getMaxbuy() {
                return maxbuy;
            }

            public void setMaxbuy(String maxbuy) {
                this.maxbuy = maxbuy;
            }
        }

        /**
         * 规格组
         */
        public static class SpecsBean {
            /**
             * Target of ItemsBean.specid; an item belongs to the group whose id equals its specid.
             */
            private String id;
            private String title;
            private List<ItemsBean> items;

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

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * 规格项，specid 为所属规格组 id
             */
            public static class ItemsBean {
                /**
                 * The id that OptionsBean.specs lists when this item is part of a combination.
                 */
                private String id;
                /**
                 * Only a string id, not a reference to the SpecsBean; the group is found by
                 * comparing ids.
                 */
                private String specid;
                private String title;
                private String thumb;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSpecid() {
                    return specid;
                }

                public void setSpecid(String specid) {
                    this.specid = specid;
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
            }
        }

        /**
         * 规格组合，specs 为组成它的规格项 id
         */
        public static class OptionsBean {
            /**
             * Identifies this combination; it is distinct from the item ids in specs.
             */
            private String id;
            private String title;
            /**
             * Stock of this one combination as a string, separate from GoodsBean.total.
             */
            private String stock;
            /**
             * Price of this combination, held apart from GoodsBean.marketprice.
             */
            private String marketprice;
            private String thumb;
            /**
             * Item ids, not spec group ids; an option with specs ["12","30"] stands for item 12
             * together with item 30.
             */
            private List<String> specs;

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

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(String marketprice) {
                this.marketprice = marketprice;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public List<String> getSpecs() {
                return specs;
            }

            public void setSpecs(List<String> specs) {
                this.specs = specs;
            }
        }
    }
}
