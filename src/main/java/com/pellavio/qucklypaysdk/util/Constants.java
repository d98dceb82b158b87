/*
 * Holds the page URLs for each environment, the device-collection endpoint, and the SDK version
 * written into device records.
 */
package com.pellavio.qucklypaysdk.util;

/**
 * 功能：常量类
 */

public class Constants {
    //正式环境
    public static final String H5URL_PRODUCT = "https://frontgwapi.pay.example/fronth5/kjsdk/native/index.html";
    //测试环境
    public static final String H5URL_DEV = "http://fronttgwapi.pay.example/kjsdk/sdk/merchant/index.html";

    /**
     * 预发环境
     */
    public static final String H5URL_PREPRODUCT = "https://fronttgwapi.pay.example/kjsdk/sdk/prep/index.html";



    //获取框架url地址
    public static  String getH5Url(String environment) {
        // Only "1" picks the production URL; any other value, null included, gives the test URL.
        return "1".equals(environment) ? H5URL_PRODUCT : H5URL_DEV;
    }

    public static final String GET_USER_INFO_URL = "https://devicegw.pay.example/device/collect.do";
    public static final String SDK_VERSION = "1.0.0";

}
