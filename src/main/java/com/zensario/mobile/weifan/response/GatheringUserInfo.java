/*
 * Carries the member shown on the payment-collection screen: data holds an avatar, a nickname and
 * a mobile number as plain strings. Nothing is validated or formatted here.
 */
package com.zensario.mobile.weifan.response;

/**
 * 被收款会员信息（shop/scan-code/member）
 */
public class GatheringUserInfo {
    /**
     * Stays null until set, so callers must check getData() before reading any nested field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar;
        private String nickname;
        private String mobile;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
