/*
 * Common response shape of code, msg and data, where data starts as an empty string, not null.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 基础数据类
 */
public class BaseBean {
    public String data = "";//正确的实体数据
    public int code;
    public String msg;
}
