/*
 * Holds a payment link, its end date and an image link.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 支付bean
 */
public class JLPayBean {

    public String payUrl;
    public String payEndDate;
    public String payImageUrl;
}
