/*
 * One main commercial risk held as code, cover amount and deductible flag.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 商业险主险数据类
 */
public class CarRiskBean {
    public String code;//风险代码
    public String coverage;//投保保额
    public int isdedu;//是否包含不计免赔，1为包含，0为不包含

    /**
     * The only constructor, so each instance is built with all three values.
     */
    public CarRiskBean(String code,String coverage,int isdedu) {
        this.code = code;//风险代码
        this.coverage = coverage;//投保保额
        this.isdedu = isdedu;//是否包含不计免赔，1为包含，0为不包含
    }
}
