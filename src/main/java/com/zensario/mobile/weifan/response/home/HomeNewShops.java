/*
 * Holds a paged goods list that, per the class comment, is shared by two replies. One DataBean
 * under data pairs a recordCount with the current dataList. Each list entry links a product id to
 * its storeid, along with a title, an image and a price, all kept as text.
 */
package com.zensario.mobile.weifan.response.home;

import java.util.List;

/**
 * 首页新店商品（shop/index/goods）与店铺商品（shop/store/goods 的 data）
 */
public class HomeNewShops {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so it reads 0 when never set, which cannot be told apart from a real count of
         * zero. MyOderResponse keeps its count as a String instead.
         */
        private int recordCount;
        /**
         * May be null, and its size need not match recordCount. The two values are stored
         * separately, and nothing here keeps them in step.
         */
        private List<DataListBean> dataList;

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String id;
            private String storeid;
            private String title;
            private String thumb;
            private String marketprice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStoreid() {
                return storeid;
            }

            public void setStoreid(String storeid) {
                this.storeid = storeid;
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
