/*
 * Holds a payment code reply. Its data wraps the code text, an outtime value and a nested level
 * object that carries only a levelname.
 */
package com.zensario.mobile.weifan.response.more;

/**
 * 付款码（member/payment/pay-code）
 */
public class MyPayQRCodeResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;
        /**
         * Text with no unit or format fixed here, so any comparison with the current time needs
         * parsing chosen by the caller.
         */
        private String outtime;
        /**
         * Null when the reply has no level object, so reading levelname needs a null check first.
         */
        private LevelBean level;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getOuttime() {
            return outtime;
        }

        public void setOuttime(String outtime) {
            this.outtime = outtime;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        public static class LevelBean {
            private String levelname;

            public String getLevelname() {
                return levelname;
            }

            public void setLevelname(String levelname) {
                this.levelname = levelname;
            }
        }
    }
}
