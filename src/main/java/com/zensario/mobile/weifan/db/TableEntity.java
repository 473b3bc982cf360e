/*
 * Serializable base whose toString renders the runtime object as Gson JSON.
 */
package com.zensario.mobile.weifan.db;

import com.google.gson.Gson;

import java.io.Serializable;

public class TableEntity implements Serializable {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
