package com.zensario.mobile.weifan.module.taobaoke.bean;

import java.util.ArrayList;

/**
 * Answer of taobao/findByMid: one page of the rebate orders under data.result, and their count
 * under data.total. status: -1 invalid, 0 under review, any other value credited; createtime is a
 * timestamp.
 */
public class TBKOrderResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private ArrayList<ResultBean> result;

        public int getTotal() {
            return total;
        }

        public ArrayList<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private int status;
            private double price;
            private String taobaosn;
            private long createtime;
            private String title;
            private String img;

            public int getStatus() {
                return status;
            }

            public double getPrice() {
                return price;
            }

            public String getTaobaosn() {
                return taobaosn;
            }

            public long getCreatetime() {
                return createtime;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
