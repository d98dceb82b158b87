package com.ixrono.app.datacenter.bean;

/**
 * Holds the order number.
 */
public class UnderwrBean {
    public String orderCode; //	string	订单号	string
}
