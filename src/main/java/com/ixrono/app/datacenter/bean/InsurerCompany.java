/*
 * Describes one insurance company as offered in a list: display data, online and default flags,
 * its code, its configuration, risk info and supported risks. The INSURE_CODE constants are
 * insurer codes held as strings, so compare them to insurerCode with equals.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保险公司Bean
 */
public class InsurerCompany implements Serializable {

    /**
     * 保险公司code
     */
    public static final String INSURE_CODE_RB       = "10";
    /**
     * The codes mix numeric strings and letter codes, so treat them as text and never parse them
     * as numbers.
     */
    public static final String INSURE_CODE_HA       = "300";
    public static final String INSURE_CODE_PA       = "200";
    public static final String INSURE_CODE_DD       = "500";
    public static final String INSURE_CODE_HZ       = "600";
    public static final String INSURE_CODE_ZF       = "ZF";
    public static final String INSURE_CODE_ZHLH 			= "ZHLH";
    public static final String INSURE_CODE_ZHAM             	= "123";
    public static final String INSURE_CODE_AX 			    = "700";
    public static final String INSURE_CODE_TPY              = "CPIC";

    public String logo; //保险公司logo链接
    public String rule; //规则说明
    public boolean isOnline; //是否上线，false不过线，true上线
    public boolean isDefault; //是否为子保险列表第一保险公司
    public String shortName; //保险公司简称
    public String insurerCode; //保险公司code

    public ComConfigBean config;
    public RiskInfoBean riskInfo;

    public List<InsureSupportBean> supportList;

    /**
     * Prints only the scalar fields; config, riskInfo and supportList are left out.
     */
    @Override
    public String toString() {
        return "InsurerCompany{" +
                ", logo='" + logo + '\'' +
                ", rule='" + rule + '\'' +
                ", isOnline=" + isOnline +
                ", isDefault=" + isDefault +
                ", shortName='" + shortName + '\'' +
                ", insurerCode='" + insurerCode + '\'' +
                '}';
    }
}
