/*
 * Carries the member's share QR code and share code under data, both as text that this class
 * neither checks nor decodes.
 */
package com.zensario.mobile.weifan.response;

/**
 * 我的分享二维码（member/share）
 */
public class ShareResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The QR code is kept as a string; displaying it is left to the caller.
         */
        private String qrcode;
        private String sharecode;

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getSharecode() {
            return sharecode;
        }

        public void setSharecode(String sharecode) {
            this.sharecode = sharecode;
        }
    }
}
