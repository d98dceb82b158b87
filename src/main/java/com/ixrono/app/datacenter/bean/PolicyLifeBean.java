/*
 * Describes one life policy: its product, policy and supplier numbers, premium, rate, coverage and
 * term.
 */
package com.ixrono.app.datacenter.bean;

public class PolicyLifeBean {
    /**
     * These status codes are 6, 7 and 18, not the 1 to 3 that PolicyCarDetailBean uses under the
     * same names, so the two must not be mixed.
     */
    public static final int ORDER_LIFE_STATUE_WAIT_EFFECT = 6;
    public static final int ORDER_LIFE_STATUE_EFFECTED = 7;
    public static final int ORDER_LIFE_STATUE_LOSE_EFFECT = 18;

    public String insurePayWay; //前端展示投保险种
    public String productName; //投保产品名称
    public String insurancePolicyCode;//保单号
    public String supplierInsurancePolicyCode;//供应商订单号
    public int insurancePolicyStatus;//保单状态 6=待生效，7=已生效，18=已过期
    public String insurancePolicyStatusValue;//前端传入需要展示的状态值
    public double premium;//保费
    public double insuranceRate;//费率
    public String durationPeriodValue;//保障期限
    public double coverage;//保额
    public int durationPeriodType;//保障期限类型 1=一日，2=一个月，3=一年，4=10年，5=20年，6=到55周岁，7=到60周岁，8=到65周岁，9=终身
}
