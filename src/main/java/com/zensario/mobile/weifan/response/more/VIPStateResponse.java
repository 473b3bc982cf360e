/*
 * Holds a member's level state as one DataBean under data, with a level and a time that are both
 * kept as text and stay null until set.
 */
package com.zensario.mobile.weifan.response.more;

/**
 * 会员等级（member/level）
 */
public class VIPStateResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String level;
        /**
         * No format is fixed here for time.
         */
        private String time;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
