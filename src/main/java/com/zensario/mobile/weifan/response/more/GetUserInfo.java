/*
 * Holds a member's profile as one DataBean under data, with a nickname and an avatar string that
 * stay null until set.
 */
package com.zensario.mobile.weifan.response.more;

/**
 * 会员资料（member/info）
 */
public class GetUserInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        /**
         * Stored as given text, with no format check.
         */
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
