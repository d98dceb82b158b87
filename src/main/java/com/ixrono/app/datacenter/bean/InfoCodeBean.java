/*
 * Wraps a single info code string in an object.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 信息code bean
 */
public class InfoCodeBean {

    public String infoCode;
}
