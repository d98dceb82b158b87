/*
 * Receives either a request's result object or an error number and message.
 */
package com.ixrono.app.datacenter.http;

/**
 * Http请求返回Callback接口
 */
public interface HttpResultCallback {
    void onSuccess(Object result);
    void onFailure(int errorNo, String strMsg);
}
