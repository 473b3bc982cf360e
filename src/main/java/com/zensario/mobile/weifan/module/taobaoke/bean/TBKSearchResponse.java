package com.zensario.mobile.weifan.module.taobaoke.bean;

import java.util.ArrayList;

/**
 * Answer of taobao/goods: one page of Taobao goods under data. volume is the sales count and
 * item_url the page opened on a tap.
 */
public class TBKSearchResponse {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int volume;
        private String zk_final_price;
        private String title;
        private String pict_url;
        private String item_url;

        public int getVolume() {
            return volume;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getItem_url() {
            return item_url;
        }
    }
}
