/*
 * Holds one life insurance order row: deal time, policy, product, buyer, rate and status.
 * orderStatus holds the status as text, and orderStatusCode holds it as a number matched by the
 * ORDER_LIFE_STATUE_ constants.
 */
package com.ixrono.app.datacenter.bean;

public class OrderLifeBean {

    public String orderDealTime;
    public String policyNo; //保单号
    public String orderProductName; //产品名称
    public String createUserName; //投保人
    public String orderCode; //三方订单编号
    public double insuranceRate; //投保利率
    public String orderStatus; //订单状态

    public static final int ORDER_LIFE_STATUE_WAIT_PAY = 0; //等待支付
    public static final int ORDER_LIFE_STATUE_CLOSE = 4; //订单关闭
    public static final int ORDER_LIFE_STATUE_COMPLETE = 2; //已经完成

    public int orderStatusCode; //订单状态码
}
