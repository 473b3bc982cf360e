/*
 * Holds the favourite-goods list under data, where each DataListBean entry carries only a goods id
 * as text.
 */
package com.zensario.mobile.weifan.response;

import java.util.List;

/**
 * 收藏的商品列表
 */
public class GoodsCollectResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * This is the only value per entry, so any other goods detail has to be fetched by
             * this id.
             */
            private String goodsid;

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }
        }
    }
}
