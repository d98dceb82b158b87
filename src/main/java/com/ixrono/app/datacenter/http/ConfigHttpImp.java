/*
 * Static wrappers for configuration, version, token, home-page and image requests, all built on
 * one pattern. Each method fills a parameter map, posts it with VolleyRequest.httpPost to a
 * VolleyHttpUrl address, parses the string result with fastjson's JSONObject inside the success
 * callback, and forwards failures unchanged. Most methods pass a typed bean on. getBaiDuYunToken
 * and getZAUrl pass the raw result through, getHotInsureListNew reshapes its bean before delivery,
 * and saveImagePath takes no callback at all. Nothing is stored between calls.
 */
package com.ixrono.app.datacenter.http;

import com.alibaba.fastjson.JSONObject;
import com.ixrono.app.datacenter.bean.BannerConfigBean;
import com.ixrono.app.datacenter.bean.ConfigBean;
import com.ixrono.app.datacenter.bean.HomeDataBean;
import com.ixrono.app.datacenter.bean.ProductCommissionListBean;
import com.ixrono.app.datacenter.bean.QiniuBean;
import com.ixrono.app.datacenter.bean.VersionBean;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ConfigHttpImp {

    /**
     * Posts no parameters. The body is logged in full and then parsed into a ConfigBean.
     */
    public static void getConfig(HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_CONFIG;
        Map<String, String> params = new HashMap<>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.e("getConfig", String.valueOf(result));
                ConfigBean bean = JSONObject.parseObject((String) result, ConfigBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * 版本检查
     *
     * @param callback
     */
    public static void checkVersion(String version, HttpResultCallback callback) {
        // version is sent exactly as given, and the caller gets a VersionBean parsed from the
        // reply.
        String url = VolleyHttpUrl.HTTP_CHECK_VERSION;
        Map<String, String> params = new HashMap<>();
        params.put("version", version);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.e("check_version", String.valueOf(result));
                VersionBean bean = JSONObject.parseObject((String) result,
                        VersionBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * 获取百度云Token
     */
    public static void getBaiDuYunToken(HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_API_BAIDU_GET_TOKEN;
        Map<String, String> params = new HashMap<>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast and passed on as a plain String; a result that is not a
                // String throws ClassCastException here.
                String token = (String) result;
                callback.onSuccess(token);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * proCode is the only parameter. The reply becomes a ProductCommissionListBean, and failures
     * are logged before they are forwarded.
     */
    public static void getCommissionByProCode(String proCode, HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_HOT_INSURE_COMMISSION;
        Map<String, String> params = new HashMap<>();
        params.put("proCode", proCode);
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.e("getCommissionByProCode", String.valueOf(result));
                ProductCommissionListBean bean = JSONObject.parseObject((String) result,
                        ProductCommissionListBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e("getCommissionByProCode", String.valueOf(code + msg));
                callback.onFailure(code, msg);
            }
        });
    }

    public static void getHotInsureListNew(HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_HOT_INSURE_LIST_NEW;
        Map<String, String> params = new HashMap<>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.e("hotInsure", String.valueOf(result));
                HomeDataBean bean = JSONObject.parseObject((String) result,
                        HomeDataBean.class);
                // Picks the entry with type 1 and keeps the last one if several match. Its
                // activities move to mainInsureList and the entry is dropped from activityList, so
                // types [2, 1, 3] leave activityList as [2, 3]. With no type 1 entry,
                // mainInsureList is not set here. activityList must be present in the reply, or
                // the loop throws.
                HomeDataBean.HotInsureListBean mainBean = null;
                for (HomeDataBean.HotInsureListBean listBean : bean.activityList) {
                    if (listBean.type == 1) {//type=1的 是首页的主活动页面的
                        mainBean = listBean;
                    }
                }
                if (mainBean != null) {
                    bean.mainInsureList = mainBean.activities;
                    // The removal happens after the loop, not inside it, so the for-each iteration
                    // is never disturbed.
                    bean.activityList.remove(mainBean);
                }
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e("hotInsure", String.valueOf(code + msg));
                callback.onFailure(code, msg);
            }
        });
    }

    public static void getZAUrl(HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_GET_ZABX;
        Map<String, String> params = new HashMap<>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.e("zaUrl", String.valueOf(result));
                // Forwarded as received, with no cast or parsing, so callers get whatever object
                // VolleyRequest delivered.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e("zaUrl", String.valueOf(code + msg));
                callback.onFailure(code, msg);
            }
        });
    }

    public static void partnerConfig(HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_PARTNER_CONFIG;
        Map<String, String> params = new HashMap<>();
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The body is logged and then parsed into a BannerConfigBean.
                LogUtil.e("partnerConfig", String.valueOf(result));
                BannerConfigBean bean = JSONObject.parseObject((String) result,
                        BannerConfigBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * 获取七牛云的Token
     */
    public static void getQiNiuToken(int imgtype, HttpResultCallback callback) {
        String url = VolleyHttpUrl.HTTP_GET_QINIU_TOKEN;
        Map<String, String> params = new HashMap<>();
        // imgtype goes out as type, and the reply becomes a QiniuBean.
        params.put("type", String.valueOf(imgtype));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
                QiniuBean bean = JSONObject.parseObject((String) result,
                        QiniuBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }


    /**
     * 保存图片url地址
     */
    public static void saveImagePath(String imageUrl, int type, String carNo, String businessType, int productType) {
        // There is no callback, and both outcomes are dropped by the empty handlers below, so the
        // caller never learns whether the save succeeded.
        String url = VolleyHttpUrl.HTTP_SAVE_IMAGE;
        Map<String, String> params = new HashMap<>();
        params.put("imgUrl", imageUrl);
        params.put("type", String.valueOf(type));
        // carNo and businessCode are sent only when StringUtil.isNull is false for them. The
        // businessType argument goes out as businessCode, while productType is always sent as
        // businessType.
        if (!StringUtil.isNull(carNo)) {
            params.put("carNo", carNo);
        }
        if (!StringUtil.isNull(businessType)) {
            params.put("businessCode", businessType);
        }
        params.put("businessType", String.valueOf(productType));
        VolleyRequest.httpPost(url, params, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
