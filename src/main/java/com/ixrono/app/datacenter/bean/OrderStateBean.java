/*
 * Holds an order's state code. 21 and 33 both count as payment success.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 订单状态
 */
public class OrderStateBean {

    /**
     * 订单状态
     */
    public int state;

    public static final int PAY_SUCCESS_21 = 21; //支付成功
    public static final int PAY_SUCCESS_33 = 33; //支付成功
}
