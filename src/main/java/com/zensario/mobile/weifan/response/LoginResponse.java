/*
 * Carries the result of a login: data is a UserData holding the member id, token, nickname and
 * mobile number. It also holds a separate id and password for the instant-messaging account, all
 * as strings. UserData has only getters and setters and does no checks.
 */
package com.zensario.mobile.weifan.response;

/**
 * 登录返回数据（member/login）
 */
public class LoginResponse {
    private UserData data;

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    /**
     * 登录用户，以 JSON 保存在本地
     */
    public static class UserData {
        private String id;
        /**
         * The token is kept exactly as returned; nothing here checks, expires or refreshes it.
         */
        private String token;
        private String nickname;
        private String mobile;
        /**
         * im_uid and im_password form a credential pair separate from id and token.
         */
        private String im_uid;
        private String im_password;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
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

        public String getIm_uid() {
            return im_uid;
        }

        public void setIm_uid(String im_uid) {
            this.im_uid = im_uid;
        }

        public String getIm_password() {
            return im_password;
        }

        public void setIm_password(String im_password) {
            this.im_password = im_password;
        }
    }
}
