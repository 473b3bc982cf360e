/*
 * Stand-in for the OpenIM SDK result callback (IWxCallback): the outcome of a login, logout or
 * other IM request.
 */
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onProgress(int progress);

    void onError(int code, String info);

}
