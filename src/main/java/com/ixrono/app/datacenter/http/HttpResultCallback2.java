/*
 * Works like HttpResultCallback, except a failure also passes a data string.
 */
package com.ixrono.app.datacenter.http;

public interface HttpResultCallback2 {
    void onSuccess(Object result);

    void onFailure(int resultCode, String strMsg, String data);
}
