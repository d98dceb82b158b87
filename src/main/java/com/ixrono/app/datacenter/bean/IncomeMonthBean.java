package com.ixrono.app.datacenter.bean;

/**
 * IncomeListBean的 count，月份积分 对象
 */
public class IncomeMonthBean {

    public String month;

    /**
     * Zero is a valid value, so zero cannot be used to mean the month is absent.
     */
    public double totalIntegral; //总积分，数据有可能为0
    public double totalWithdraw; //总提现，数据有可能为0
}
