package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 保险公司具体险种的具体支持险别
 */
public class InsureSupportBean implements Serializable {

    /**
     * 险种类型内码
     */
    public String riskCode;

    /**
     * 险种描述
     */
    public String riskSub;

    /**
     * 险种具体支持
     */
    public List<RiskSubBean> riskSubs = new ArrayList<RiskSubBean>();

}
