/*
 * Holds one member-list row and extends JavaBean. level and createtime are numbers, while
 * nickname, avatar and expiry_date stay text, and every field has a plain getter and setter.
 */
package com.zensario.mobile.weifan.response.more.team;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 我的会员（member/team/child）；level 2 为 VIP，createtime 为秒
 */
public class MyVipBean extends JavaBean {
    private String nickname;
    private String avatar;
    /**
     * Per the class comment, 2 marks VIP; a payload without level leaves it at 0, which reads as
     * not VIP.
     */
    private int level;
    private String expiry_date;
    /**
     * In seconds: multiply by 1000 before passing it to java.util.Date, e.g. 60 becomes 60000; an
     * absent value reads as 0.
     */
    private long createtime;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
