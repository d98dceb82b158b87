/*
 * Sends signed form POST requests through the app's shared Volley queue and turns the server's
 * JSON envelope into callback results. Each httpPost copies the caller's params as the form body
 * and logs the call as a query-string URL. It adds headers from getHeaderParams, which also merges
 * those headers into the caller's own map before signing it with generateSign. Bodies from both
 * the success and error paths are parsed into BaseBean: code 0 sends data to onSuccess and other
 * codes go to onFailure. Transport or parse problems report HTTP_ONFAILE_CODE with HTTP_ERROR_MSG.
 */
package com.ixrono.app.datacenter.http;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.BaseBean;
import com.ixrono.app.utils.AppInfoUtil;
import com.ixrono.app.utils.CoderUtil;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.DeviceInfo;
import com.ixrono.app.utils.LogUtil;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolleyRequest {

    /**
     * Generic message handed to callers whenever the real cause is a transport, parse or
     * missing-parameter failure rather than a server message.
     */
    public static final String HTTP_ERROR_MSG = "网络似乎出现了问题，请稍后重试";

    /**
     * Code reported for locally detected failures, kept apart from the codes the server puts in
     * its envelope.
     */
    public static final int HTTP_ONFAILE_CODE = -1;

    private static final int HTTP_APPKEY_TIMEOUT = 2;
    /**
     * Envelope code meaning success; any other parsed code is passed to onFailure with the
     * server's msg.
     */
    private static final int HTTP_SUCCESS_CODE = 0;

    /**
     * Socket timeout in milliseconds (60,000), used with zero retries, so a stalled request fails
     * after one minute.
     */
    public static final int TIME_OUT = 60 * 1000;

    /**
     * Delivers data to callback.onSuccess or a code and message to callback.onFailure, always on
     * the Volley delivery thread, never synchronously.
     */
    public static void httpPost(final String url, final Map<String, String> params, final HttpResultCallback callback) {
        // The copy is taken before getHeaderParams adds header fields to params, so the form body
        // holds only the caller's own fields.
        final Map<String, String> map = new HashMap<String, String>(params);
        LogHttp.onStart(paramsCastUrl(url,params));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the body in slices of at most 2000 characters for the first three slices; a
                // 4500-character body logs 0–2000, 2000–4000 and 4000–4500, and anything past 6000
                // goes out as one final unbounded slice.
                if (response.length() > 2000) {
                    LogHttp.onSuccess(url, response.substring(0, 2000));
                    if (response.length() > 4000) {
                        LogHttp.onSuccess(url, response.substring(2000, 4000));
                        if (response.length() > 6000) {
                            LogHttp.onSuccess(url, response.substring(4000, 6000));
                            LogHttp.onSuccess(url, response.substring(6000));
                        } else {
                            LogHttp.onSuccess(url, response.substring(4000));
                        }
                    } else {
                        LogHttp.onSuccess(url, response.substring(2000));
                    }
                } else {
                    LogHttp.onSuccess(url, response);
                }

                // checkHttpResult only rejects null, so an empty or non-JSON body reaches the
                // parser and ends in a failure below.
                boolean success = checkHttpResult(response);
                if (!success) {
                    LogUtil.e("http onSuccess", "response == null");
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG);
                    return;
                }
                BaseBean httpResBean;
                try {
                    httpResBean = JSON.parseObject(response, BaseBean.class);
                } catch (Exception e) {
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG);
                    return;
                }
                // A null bean from the parser is handled like a parse exception.
                if (httpResBean == null) {
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG);
                    return;
                }
                if (httpResBean.code == HTTP_SUCCESS_CODE) {
                    callback.onSuccess(httpResBean.data);
                } else {
                    LogUtil.e("http success", "code == " + httpResBean.code);
                    callback.onFailure(httpResBean.code, httpResBean.msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley leaves networkResponse null when no HTTP response arrived, such as a
                // timeout or no connection, so there is no body to inspect.
                NetworkResponse response = error.networkResponse;
                if (response == null) {
                    LogUtil.e("http error", "服务器异常:" + error.getMessage());
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG);
                    return;
                }
                // Decodes with the platform default charset, since the error path gets raw bytes
                // rather than a String.
                String rawData = new String(response.data);
                LogHttp.onFailure(url, rawData);
                boolean success = checkHttpResult(rawData);
                if (!success) {
                    LogUtil.e("http error", "response == null");
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG);
                    return;
                }
                try {
                    BaseBean httpResBean = JSON.parseObject(rawData, BaseBean.class);
                    LogUtil.e("http error", "code == " + httpResBean.code);
                    // A missing-parameters code is hidden behind the generic message instead of
                    // the server's msg.
                    if (httpResBean.code == Constants.LOSE_PARAMS) {
                        callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG);
                    } else {
                        callback.onFailure(httpResBean.code, httpResBean.msg);
                    }
                } catch (Exception e) {
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG);
                }
            }
        }) {
            // Overrides Request.getParams to supply the form body; returns the pre-header copy.
            protected Map<String, String> getParams() {
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Passes the caller's original map, which is mutated here; Volley calls this when
                // the request is sent, so the signature time matches send time.
                Map<String, String> headers = getHeaderParams(GDApplication.getContext(), params);
                return headers;
            }
        };

        // Zero retries and backoff 1.0 mean exactly one attempt with a 60-second timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 0, 1.0f));
        // Tagging by URL lets pending requests to the same endpoint be cancelled together through
        // the queue's cancelAll.
        stringRequest.setTag(url);
        GDApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * Same flow as the other overload, except onFailure also receives the envelope's data, or an
     * empty string when nothing was parsed.
     */
    public static void httpPost(final String url, final Map<String, String> params, final HttpResultCallback2 callback) {
        final Map<String, String> map = new HashMap<String, String>(params);
        LogHttp.onStart(paramsCastUrl(url,params));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.length() > 2000) {
                    LogHttp.onSuccess(url, response.substring(0, 2000));
                    if (response.length() > 4000) {
                        LogHttp.onSuccess(url, response.substring(2000, 4000));
                        if (response.length() > 6000) {
                            LogHttp.onSuccess(url, response.substring(4000, 6000));
                            LogHttp.onSuccess(url, response.substring(6000));
                        } else {
                            LogHttp.onSuccess(url, response.substring(4000));
                        }
                    } else {
                        LogHttp.onSuccess(url, response.substring(2000));
                    }
                } else {
                    LogHttp.onSuccess(url, response);
                }

                boolean success = checkHttpResult(response);
                if (!success) {
                    LogUtil.e("http onSuccess", "response == null");
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG, "");
                    return;
                }
                BaseBean httpResBean;
                try {
                    httpResBean = JSON.parseObject(response, BaseBean.class);
                } catch (Exception e) {
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG, "");
                    return;
                }
                if (httpResBean == null) {
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG, "");
                    return;
                }
                if (httpResBean.code == HTTP_SUCCESS_CODE) {
                    callback.onSuccess(httpResBean.data);
                } else {
                    LogUtil.e("http success", "code == " + httpResBean.code);
                    // Unlike the first overload, the server's data is passed along with a failure
                    // code.
                    callback.onFailure(httpResBean.code, httpResBean.msg, httpResBean.data);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response == null) {
                    LogUtil.e("http error", "服务器异常:" + error.getMessage());
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG, "");
                    return;
                }
                String rawData = new String(response.data);
                LogHttp.onFailure(url, rawData);
                boolean success = checkHttpResult(rawData);
                if (!success) {
                    LogUtil.e("http error", "response == null");
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG, "");
                    return;
                }
                try {
                    BaseBean httpResBean = JSON.parseObject(rawData, BaseBean.class);
                    LogUtil.e("http error", "code == " + httpResBean.code + " data = "+httpResBean.data);
                    if (httpResBean.code == Constants.LOSE_PARAMS) {
                        callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG, "");
                    } else {
                        callback.onFailure(httpResBean.code, httpResBean.msg, httpResBean.data);
                    }
                } catch (Exception e) {
                    callback.onFailure(HTTP_ONFAILE_CODE, HTTP_ERROR_MSG, "");
                }
            }
        }) {
            protected Map<String, String> getParams() {
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = getHeaderParams(GDApplication.getContext(), params);
                return headers;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 0, 1.0f));
        stringRequest.setTag(url);
        GDApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * Builds a log-only URL without encoding; {a=1,b=2} gives url?a=1&b=2 in HashMap order, and an
     * empty map yields "?" which the trim below removes, leaving url unchanged.
     */
    public static String paramsCastUrl(String url, Map<String, String> params){
        if(params != null){
            String u = "?";
            for(Map.Entry<String, String> entry:params.entrySet()){
                u += entry.getKey()+"="+entry.getValue()+"&";
            }
            u = u.substring(0,u.length()-1);
            url += u;
        }
        return url;
    }


    // MD5 over the key-sorted key/value pairs, wrapped in the app secret on both ends
    public static String generateSign(String appsecret, Map<String, String> params) throws NoSuchAlgorithmException {
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        // Keys compare by String.compareTo, so uppercase letters sort before lowercase and "ab"
        // before "b".
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> arg0, Map.Entry<String, String> arg1) {
                return ((arg0.getKey()).toString().compareTo((arg1.getKey())));
            }
        });
        StringBuilder sbValue = new StringBuilder(appsecret);
        for (Map.Entry<String, String> i : infoIds) {
            // Null values are skipped entirely; a key with an empty value still contributes its
            // key text.
            if (i.getValue() != null) {
                sbValue.append(i.getKey()).append(i.getValue());
            }
        }
        sbValue.append(appsecret);
        // For secret S and params {b=2,a=1} this hashes "Sa1b2S".
        return CoderUtil.md5(sbValue.toString());
    }


    /**
     * Returns header fields plus "sign"; as a side effect it puts every header field except sign
     * into params, so the signature covers body fields and header fields together.
     */
    public static Map<String, String> getHeaderParams(Context context, Map<String, String> params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appkey", VolleyHttpUrl.APPKEY);
        map.put("s", DeviceInfo.getChannel(context));
        // The current time is part of both the headers and the signed string, so each call
        // produces a different sign.
        map.put("t", DateTimeUtil.getCurrentDate());
        map.put("d", DeviceInfo.getDeviceId(context));
        map.put("v", AppInfoUtil.getVersionCode(context));
        map.put("p", DeviceInfo.platform(context));
        // Joins device model, platform, SDK level and network state with "|" into one header
        // value.
        String ttid = Build.MODEL + "|" + DeviceInfo.platform(context) + "|" + Build.VERSION.SDK + "|" + DeviceInfo.getNetworkState(context);
        map.put("ttid", ttid);
        map.put("token", UserManager.getToken());
        long uid = UserManager.getUserID();
        // A uid of 0 is sent as an empty string rather than "0".
        map.put("uid", uid == 0 ? "" : String.valueOf(uid));
        params.putAll(map);
        // If MD5 is unavailable the headers go out without a sign entry.
        try {
            map.put("sign", generateSign(VolleyHttpUrl.APPSECRET, params));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Only null fails; empty or malformed bodies pass and are caught later by the JSON parse.
     */
    public static boolean checkHttpResult(String rawData) {
        if (rawData == null) {
            return false;
        }
        return true;
    }
}
