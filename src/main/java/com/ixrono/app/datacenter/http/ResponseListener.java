/*
 * Joins Volley's success and error listener interfaces into one callback type.
 */
package com.ixrono.app.datacenter.http;

import com.android.volley.Response;

public interface ResponseListener<T> extends Response.ErrorListener, Response.Listener<T> {
}
