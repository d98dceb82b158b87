/*
 * Plain holder with one public field: the codec request's type.
 */
package com.pellavio.qucklypaysdk.view.component.bean;

/**
 * H5 编解码请求参数
 */
public class CodecBean {

    public String type;
}
