package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * One coverage line of a car policy.
 */
public class PolicyPremiumBean implements Serializable {
    public String riskCode; //险种代码
    public String riskName; //险种名称
    public String amountValue; //保额
    public double ncfPremium;//保费
    /**
     * When this is 1 the amount column is hidden and shown as not deductible.
     */
    public int notDeductible;	//是否不计免赔，不计免赔类险别不显示保额，赔偿限额项为不计免赔。>>0计免  1不计免
    public double premiumActual; //	不计免费用
}
