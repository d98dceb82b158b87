package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 账户中心 - 数据类
 */
public class AccountInfoBean implements Serializable{
    /**
     * Account-centre summary; insurance and car may each be null when the response leaves them
     * out.
     */
    public boolean authenticated;//是否实名认证
    public double waitWithdrawMoney;//待提现金额
    public double totalWithdrawMoney;//累计提现
    public double canWithdrawMoney;//可提金额
    public AccountLifeBean insurance;//人寿数据
    public AccountCarBean car;//车险数据
}
