/*
 * Wraps the code string of one order.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 订单code
 */
public class OrderCodeBean {

    public String orderCode;
}
