package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 账户中心 - 人寿数据
 */
public class AccountLifeBean implements Serializable{
    /**
     * Life-insurance side of the account centre; money fields are doubles and default to 0 when
     * absent.
     */
    public double waitWithdrawMoney;//待提现金额
    public double canWithdrawMoney;//可提金额
    public double totalWithdrawMoney;//累计提现
    public double sumPretaxAmount;//累计收入
    public double sumIncomeMoney;//累计收入（人寿）
    public double sumTaxAmount;//累计税额
    /**
     * Count, so it defaults to 0 when the server omits it.
     */
    public int withdrawtimes;//提税次数
    public String integralRule;//积分规则
    public String withdrawBreif;//提现说明
}
