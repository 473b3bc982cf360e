/*
 * Stand-in for the Baichuan Taobao sign-in callback (AlibcLoginCallback).
 */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int loginResult);

    void onFailure(int code, String msg);

}
