package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 账户中心 - 车险数据
 */
public class AccountCarBean implements Serializable{
    /**
     * Car-insurance side of the account centre; amounts are doubles, so compare them with a
     * tolerance rather than exact equality.
     */
    public double canWithdrawMoney;//可提金额
    public double sumPretaxAmount;//累计收入
    /**
     * Kept as an int flag rather than a boolean, so any nonzero value the server sends still has
     * to be read by its code.
     */
    public int isFrozen;//是否冻结
    public double sumAccountAmount;//累计收入（账户金额）
    public double totalWithdrawMoney;//累计提现
    public double frozenAmount;//冻结金额
    public String integralRule;//积分提现规则
    public String withdrawBreif;//提现说明
    public double totalIntegralMoney;//提现总金额
}
