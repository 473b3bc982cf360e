/*
 * Holds the favourite-stores list under data, with each entry typed as DataListBean.
 */
package com.zensario.mobile.weifan.response;

import java.util.List;

import com.zensario.mobile.weifan.response.more.CollectStoreBean;

/**
 * 收藏的店铺列表
 */
public class ShopCollectResponse {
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

        /**
         * An empty subclass of CollectStoreBean, so each entry has exactly the parent's members.
         * It can be passed wherever a CollectStoreBean is expected.
         */
        public static class DataListBean extends CollectStoreBean {}
    }
}
