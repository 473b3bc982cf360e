/*
 * Holds the team figures as five independent text values with getter and setter pairs and no base
 * class. Nothing here relates child to child1, child2 or child3, or checks that any of them is a
 * number.
 */
package com.zensario.mobile.weifan.response.more.team;

/**
 * 我的团队人数（member/team 的 data）
 */
public class MyTeamBean {
    /**
     * Each figure is text and null when absent: with + the strings "3" and "4" give "34", so parse
     * them with Integer.parseInt to get 7.
     */
    private String child;
    private String child1;
    private String child2;
    private String child3;
    private String store;

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getChild1() {
        return child1;
    }

    public void setChild1(String child1) {
        this.child1 = child1;
    }

    public String getChild2() {
        return child2;
    }

    public void setChild2(String child2) {
        this.child2 = child2;
    }

    public String getChild3() {
        return child3;
    }

    public void setChild3(String child3) {
        this.child3 = child3;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
