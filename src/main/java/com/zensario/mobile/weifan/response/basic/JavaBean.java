/*
 * Gives every bean a Serializable base and a method that turns the bean into JSON text.
 */
package com.zensario.mobile.weifan.response.basic;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 所有数据Bean的基类：可放入Intent传递，可转为JSON
 */
public class JavaBean implements Serializable {

    /**
     * Gson reads the runtime class, so subclass fields are written too. A new Gson is built on
     * each call, and null fields are left out.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
