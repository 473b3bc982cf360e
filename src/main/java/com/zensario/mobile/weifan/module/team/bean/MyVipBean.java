package com.zensario.mobile.weifan.module.team.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * A member of the user's team: avatar, nickname, level (2 is VIP) and join time in seconds.
 */
public class MyVipBean extends JavaBean {

    private String avatar;
    private String nickname;
    private int level;
    private long createtime;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLevel() {
        return level;
    }

    public long getCreatetime() {
        return createtime;
    }
}
