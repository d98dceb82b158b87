package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class BaoDanBean implements Serializable {
    public String riskName;//险种名称
    public String amountPre;//险种保额
    public int notDeductible;//是否有不计免赔，1有0没有
    public String riskCode;// 险种编码 商业SYZ00 交强车船税JQ01 交强责任险JQQZR01
    /**
     * Set only for items that include vehicle damage; empty otherwise.
     */
    public String tempAmountValue;//定额保费 取值 具体保额选择包含"车损"的就+具体保额 其他都空
    public double premiumActual;//实缴保险费原价 如果保险公司未进行调整，此值应与"保险费"的值相等 是这3个险种：意外险、车上人员责任险、玻璃单独破碎险
    public double ncfPremium;//去三者后的价格 只有商业险才有
    /**
     * Starts as an empty string rather than null, so string calls on it work before the server
     * fills it in.
     */
    public String amountValue = "";//是否不计免赔 投保时,如果用户选勾选了不计免赔特约险怎此字段取值'Y', 否则此字段取值'N

    @Override
    public String toString() {
        // Prints only amountPre, notDeductible and riskCode, so riskName and the premiums do not
        // show in logs.
        return "BaoDanBean{" +
                "amountPre='" + amountPre + '\'' +
                ", notDeductible=" + notDeductible +
                ", riskCode='" + riskCode + '\'' +
                '}';
    }
}
