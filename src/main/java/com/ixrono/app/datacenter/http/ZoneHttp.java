/*
 * Wraps account-related endpoints: each method fills a fresh parameter map, posts it through
 * VolleyRequest.httpPost, and forwards the result to the caller's callback. On success a method
 * either parses the envelope's data into a bean and passes it on, or simply reports true; failures
 * are forwarded unchanged with the server's code and message. getUserInfo additionally stores the
 * parsed user through UserManager and broadcasts a UserInfoChange event before notifying its
 * caller, and it is the only method here that tolerates a null callback.
 */
package com.ixrono.app.datacenter.http;

import com.alibaba.fastjson.JSON;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.AddressInfoBean;
import com.ixrono.app.datacenter.bean.CustomerListBean;
import com.ixrono.app.datacenter.bean.QuestionBean;
import com.ixrono.app.datacenter.bean.RecommendListBean;
import com.ixrono.app.datacenter.bean.TeamInfoBean;
import com.ixrono.app.datacenter.bean.UserInfoBean;
import com.ixrono.app.datacenter.bean.eventbus.UserInfoChange;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ZoneHttp {

    private static final String TAG = "ZoneHttp";

    /**
     * Saves the user detail before posting the event and calling back, so event subscribers
     * already see the new data when they react.
     */
    public static void getUserInfo(final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_GET_USER_INFO;
        Map<String,String> params = new HashMap<String,String>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.e("getUserInfo",String.valueOf(data));
                // data is cast to String, so the envelope's data field must arrive as JSON text
                // for this parse to work.
                UserInfoBean bean = JSON.parseObject((String) data, UserInfoBean.class);
                UserManager.saveUserDetail(bean);
                EventBus.getDefault().post(new UserInfoChange());
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e("getUserInfo",String.valueOf(code+msg));
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
    /**
     * Requires a non-null callback; the parsed AddressInfoBean is passed on unchecked.
     */
    public static void getAddressInfo(final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_GET_ADDRESS;
        Map<String,String> params = new HashMap<String,String>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                AddressInfoBean bean = JSON.parseObject((String) data, AddressInfoBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
    /**
     * sex and city are left out when StringUtil.isNull reports them empty; header, nickname,
     * contact_email and address are always put, null included.
     */
    public static void editUserInfo(String header,String nickname,String sex,String contact_email,String city,String address,final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_EDIT_USER_INFO;
        Map<String,String> params = new HashMap<String,String>();
        params.put("header",header);
        params.put("nickname",nickname);
        if(!StringUtil.isNull(sex))
            params.put("sex",sex);
        params.put("contact_email",contact_email);
        if(!StringUtil.isNull(city))
            params.put("city",city);
        params.put("address",address);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success is reported as true and the response data is ignored.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
    /**
     * All six address fields are sent as given, with no checks on empty values.
     */
    public static void editAddress(String name,String phone,String province,String city,String area,String address,final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_EDIT_ADDRESS;
        Map<String,String> params = new HashMap<String,String>();
        params.put("name",name);
        params.put("phone",phone);
        params.put("province",province);
        params.put("city",city);
        params.put("area",area);
        params.put("address",address);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
    /**
     * Sends the identity fields as given and reports true on success.
     */
    public static void authUser(String name,String idcard,String idcard_positive,String idcard_opposite,final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_AUTH_USER_INFO;
        Map<String,String> params = new HashMap<String,String>();
        params.put("name",name);
        params.put("idcard",idcard);
        params.put("idcard_positive",idcard_positive);
        params.put("idcard_opposite",idcard_opposite);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    // order_type is sent to the server as "search_type"
    public static void getRecommendList(int order_type, int pn, int ps, final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_USER_RECOMMEND_LIST;
        Map<String,String> params = new HashMap<String,String>();
        // Page values pn and ps are sent as decimal strings.
        params.put("search_type",String.valueOf(order_type));
        params.put("pn",String.valueOf(pn));
        params.put("ps",String.valueOf(ps));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                RecommendListBean recommendListBean = JSON.parseObject((String) data,RecommendListBean.class);
                callback.onSuccess(recommendListBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * An empty keyword sends only sort=0, otherwise only custom_search_text; the two parameters
     * are never sent together.
     */
    public static void getCustomerList(String keyword, final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_USER_CUSTOMER_LIST;
        Map<String,String> params = new HashMap<String,String>();
        if(StringUtil.isNull(keyword)){
            params.put("sort","0");
        }else {
            params.put("custom_search_text",String.valueOf(keyword));
        }
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                CustomerListBean items = JSON.parseObject((String) data,CustomerListBean.class);
                callback.onSuccess(items);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * No parameters are sent, and success always reports true regardless of data, so the status
     * reaches the caller only through onSuccess versus onFailure and its code.
     */
    public static void getUserAuthStatus(final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_AUTH_STATUS;
        Map<String,String> params = new HashMap<String,String>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * category is sent as a decimal string; pic_ids and contactme are added only when
     * StringUtil.isNull reports them non-empty.
     */
    public static void feedBack(int category,String content,String pic_ids,String contactme,final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_FEED_BACK;
        Map<String,String> params = new HashMap<String,String>();
        params.put("category",""+category);
        params.put("content",content);
        if(!StringUtil.isNull(pic_ids))
            params.put("pic_ids",pic_ids);
        if(!StringUtil.isNull(contactme))
            params.put("contactme",contactme);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public static void getQuestionList(final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_GET_QUESTION_LIST;
        Map<String,String> params = new HashMap<String,String>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Parses the whole envelope data as one QuestionBean.
                QuestionBean itemBean = JSON.parseObject((String) data,QuestionBean.class);
                callback.onSuccess(itemBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends the code under the key "inviteCode" and reports true on success.
     */
    public static void activateAccount(String inviteCode,final HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_ACTIVATE;
        Map<String,String> params = new HashMap<String,String>();
        params.put("inviteCode",inviteCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
    /**
     * The callback parameter is effectively final and is called without a null check, unlike
     * getUserInfo.
     */
    public static void getTeamInfo(HttpResultCallback callback){
        String url = VolleyHttpUrl.HTTP_GET_TEAM_INFO;
        Map<String,String> params = new HashMap<String,String>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                TeamInfoBean teamInfoBean = JSON.parseObject((String) data,TeamInfoBean.class);
                callback.onSuccess(teamInfoBean);
            }
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
