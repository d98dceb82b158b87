package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 我的积分页面对应 objec bean
 */
public class MyPointInfoBean implements Serializable {

    /**
     * Integral counts are ints here, while the withdrawable money is a string.
     */
    public int total_integral; //总积分
    public int current_integral; //当前积分
    public int last_integral; //上月积分
    public int can_withdraw_integral; //可提现积分
    public String can_withdraw_money; //可提现收益
    public String integral_rule; //积分规则
    public String withdraw_breif; //提现概要
    public boolean authenticated; //是否实名认证 true 认证了 false 未认证
}
