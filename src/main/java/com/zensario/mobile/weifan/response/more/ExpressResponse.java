/*
 * Holds a shipment trace as a list of DataBean steps under data. Each step has an AcceptTime
 * string and an AcceptStation string.
 */
package com.zensario.mobile.weifan.response.more;

import java.util.ArrayList;

/**
 * 物流轨迹（express/kdniao）
 */
public class ExpressResponse {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Capitalised as it stands. The setters take same-named parameters and assign through
         * this, so field names and accessors must change together.
         */
        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }
    }
}
