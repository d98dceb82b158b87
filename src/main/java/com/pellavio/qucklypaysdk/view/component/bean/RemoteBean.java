/*
 * Plain holder for a request's target url and its string parameters.
 */
package com.pellavio.qucklypaysdk.view.component.bean;

import java.util.Map;

/**
 * H5 网络请求参数
 */
public class RemoteBean {

    public String url;
    public Map<String, String> params;
}
