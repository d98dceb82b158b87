/*
 * Sends the account HTTP calls as static methods: requesting and checking a verification code,
 * logging in, rebinding a phone number, binding a push id, and logging out. Each method builds a
 * form parameter map and posts it through VolleyRequest.httpPost. It wraps the caller's
 * HttpResultCallback in an anonymous callback that adapts the raw success payload: getVerify
 * parses a VerCodeBean, goLogin parses a HostUserBean and stores the session in UserManager, and
 * the others report true. Failures reach the caller with code and message unchanged, except in
 * bindCid, which only logs.
 */
package com.ixrono.app.datacenter.http;

import com.alibaba.fastjson.JSON;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.HostUserBean;
import com.ixrono.app.datacenter.bean.VerCodeBean;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginHttpImp {
    /**
     * Log tag used only by bindCid; the other methods pass their own method name as the tag.
     */
    private static final String TAG = "LoginHttpImp";

    /**
     * 获取验证码
     */
    public static void getVerify(final String mobile, final int type, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_LOGIN_GETCODE;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The int is sent as its decimal string, so type 2 becomes "2". The same value is put in
        // both log lines to tell request kinds apart.
        params.put("type", String.valueOf(type));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.e("getVerify", "类型" + type + "结果" + data);
                // The success payload is cast to String and parsed as JSON, so the caller receives
                // a VerCodeBean, not the raw text.
                VerCodeBean verCodeBean = JSON.parseObject((String) data, VerCodeBean.class);
                callback.onSuccess(verCodeBean);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e("getVerify", "类型" + type + "结果" + code + errMsg);
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 验证验证码
     */
    public static void checkCode(String mobile, String vercode, final int type, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CHECK_CODE;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vercode", vercode);
        params.put("type", String.valueOf(type));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The response body is ignored; success here only means the server accepted the
                // code.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 登录
     */
    public static void goLogin(final String mobile, String vercode, String inviteCode, String cityCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_GO_LOGIN;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vercode", vercode);
        // Optional fields go into the map only when StringUtil.isNull rejects them, so empty
        // invite or city values are never sent as keys.
        if(!StringUtil.isNull(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        if(!StringUtil.isNull(cityCode)) {
            params.put("cityCode", cityCode);
        }
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.e("goLogin", "login response received");
                HostUserBean userBean = JSON.parseObject((String) data, HostUserBean.class);
                // The old user info is cleared before saving, so fields from a previous account
                // cannot survive. The mobile stored is the caller's argument, not a value from the
                // response.
                UserManager.clearUserInfo();
                UserManager.saveUserInfo(userBean.getToken(), userBean.getUid(), mobile, userBean.getLevel());
                // This is reached only after the session is saved, so the caller can rely on
                // UserManager on success.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // code + errMsg concatenates a string, so 401 and "expired" log as "401expired".
                LogUtil.e("goLogin", String.valueOf(code + errMsg));
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 绑定新手机号
     */
    public static void bindNewPhone(String oldMobile, String oldCode, String newMobile, String newCode, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_BIND_NEW_PHONE;
        Map<String, String> params = new HashMap<>();
        // This endpoint uses oldPhone/newPhone keys instead of the mobile key used elsewhere.
        params.put("oldPhone", oldMobile);
        params.put("oldVerCode", oldCode);
        params.put("newPhone", newMobile);
        params.put("newVerCode", newCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }

    /**
     * 绑定推送cid
     */
    public static void bindCid(final String cid) {
        String url = VolleyHttpUrl.HTTP_USER_BINDCID;
        Map<String, String> params = new HashMap<>();
        params.put("pushid", cid);
        // The request runs with no callback; its result is only logged.
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.e(TAG, "bind cid success");
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e(TAG, "bind cid failure,errMsg:" + errMsg);
            }
        });
    }

    /**
     * 登出
     */
    public static void logout(String mobile, final HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_LOGOUT;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only reports success; this method does not touch local UserManager data.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                callback.onFailure(code, errMsg);
            }
        });
    }
}
