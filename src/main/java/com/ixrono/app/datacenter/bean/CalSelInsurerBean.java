/*
 * One selected insurance type for calculation; JQ01 and CC01 are fixed code values.
 */
package com.ixrono.app.datacenter.bean;

public class CalSelInsurerBean {
    public static final String JQ01 = "JQ01";//交强车险
    public static final String CC01 = "CC01";//车船
//    0000        4S店保险  0001        打包定额保险  1111        附加其他险种
    public String code;//险种code
    public String coverage;//投保保额
    public int isdedu;//是否不计免赔（0为不计，1为计）
    public String coverageV;//投保保额

    public CalSelInsurerBean() {
    }

    /**
     * Argument order is code, coverage, coverageV, isdedu, which differs from field order, so
     * check positions when calling.
     */
    public CalSelInsurerBean(String code, String coverage, String coverageV, int isdedu) {
        this.code = code;
        this.coverage = coverage;
        this.coverageV = coverageV;
        this.isdedu = isdedu;
    }
}
