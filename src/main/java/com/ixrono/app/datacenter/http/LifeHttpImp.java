/*
 * Both list calls post the same three paging fields, built by listParams, through
 * VolleyRequest.httpPost. They then parse the string payload with fastjson into a list bean before
 * passing it to the caller's callback. Failures pass through with their code and message
 * unchanged.
 */
package com.ixrono.app.datacenter.http;

import com.alibaba.fastjson.JSON;
import com.ixrono.app.datacenter.bean.OrderLifeListBean;
import com.ixrono.app.datacenter.bean.PolicyLifeListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 寿险订单、保单列表
 */
public class LifeHttpImp {

    /**
     * 寿险订单列表，state -1 为全部
     */
    public static void getOrderLifeList(int state, int pn, int ps, final HttpResultCallback callback) {
        VolleyRequest.httpPost(VolleyHttpUrl.HTTP_ORDER_LIFE_LIST, listParams(state, pn, ps), new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // data is cast to String, so the success payload must be the JSON text for
                // OrderLifeListBean.
                callback.onSuccess(JSON.parseObject((String) data, OrderLifeListBean.class));
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * 寿险保单列表，state -1 为全部
     */
    public static void getPolicyLifeList(int state, int pn, int ps, final HttpResultCallback callback) {
        VolleyRequest.httpPost(VolleyHttpUrl.HTTP_POLICY_LIFE_LIST, listParams(state, pn, ps), new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Same parsing as the order list, into PolicyLifeListBean.
                callback.onSuccess(JSON.parseObject((String) data, PolicyLifeListBean.class));
            }

            @Override
            public void onFailure(int errNo, String msg) {
                callback.onFailure(errNo, msg);
            }
        });
    }

    /**
     * Every value is sent as a decimal string; for example state -1, pn 1, ps 20 gives "-1", "1",
     * "20".
     */
    private static Map<String, String> listParams(int state, int pn, int ps) {
        Map<String, String> params = new HashMap<>();
        params.put("state", String.valueOf(state));
        params.put("pn", String.valueOf(pn));
        params.put("ps", String.valueOf(ps));
        return params;
    }
}
