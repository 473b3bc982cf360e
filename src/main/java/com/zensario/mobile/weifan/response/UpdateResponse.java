/*
 * Carries a version-check result: a numeric code and a message at the top level, and under data
 * the version, a force flag and a message, the last two as text.
 */
package com.zensario.mobile.weifan.response;

/**
 * 版本检查返回数据
 */
public class UpdateResponse {
    /**
     * An int, so it reads 0 when never set, which cannot be told apart from a received 0.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String version;
        /**
         * The force flag is text, not a boolean, so callers compare strings.
         */
        private String isforce;
        /**
         * This message is separate from the top-level one, and the two can differ.
         */
        private String message;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getIsforce() {
            return isforce;
        }

        public void setIsforce(String isforce) {
            this.isforce = isforce;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
