/*
 * One withdrawal record with time, pre-tax, tax and received amounts, status, failure reason and
 * month; extending BaseBean also gives it code, msg and data.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 提现列表 - 每条数据
 */
public class CashingDetailBean extends BaseBean implements Serializable{
    /**
     * Fixed status texts for success, failure and in progress; status is a String, so compare it
     * with equals, not ==.
     */
    public static final String CASHING_RESULT_SUCCESS = "提现成功";
    public static final String CASHING_RESULT_FAIL = "提现失败";
    public static final String CASHING_RESULT_ING = "提现中";
    public String time;//时间
    public double after_tax_amount;//到账金额
    public double tax_amount;//所得税
    public double pretax_amount;//提现原金额
    public int withdraw_integral;//提现积分/金额
    public double withdraw_money;//提现积分/金额
    public String reason;//失败原因
    public String status;//提现状态
    public boolean show;//是否显示失败原因
    public int month;//月份
    public String integral_code;//积分规则链接
}
