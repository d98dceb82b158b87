/*
 * Plain holder for the key of a local storage request.
 */
package com.pellavio.qucklypaysdk.view.component.bean;

/**
 * H5 本地存储请求参数
 */
public class StorageBean {

    public String key;
}
