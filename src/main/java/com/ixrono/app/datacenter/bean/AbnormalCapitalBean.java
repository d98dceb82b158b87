package com.ixrono.app.datacenter.bean;

/**
 * 资金异常
 */
public class AbnormalCapitalBean {
    /**
     * Frozen funds record for one policy; frozenAmount is a double, so sums of it can carry
     * floating-point rounding.
     */
    public String applicantName;//投保人姓名
    public String carNo;//车牌号
    public double frozenAmount;//冻结金额
    public String frozenReason;//冻结原因
    public String frozenName;//冻结状态
    public String createTime;//创建时间
    public String policyNo;//保单号
}
