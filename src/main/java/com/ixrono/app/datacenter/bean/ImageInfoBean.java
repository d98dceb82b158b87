/*
 * Upload response holding the returned image URL.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 上传返回数据类
 */
public class ImageInfoBean implements Serializable {
    public String url;//图片URL地址
}
