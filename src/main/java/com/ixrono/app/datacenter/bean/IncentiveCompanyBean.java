/*
 * Holds one company's reward entry for display: logo, name, fee, coverage scope and type, an
 * online flag, and its list of agreement rewards.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 汇商奖励实体类
 */
public class IncentiveCompanyBean implements Serializable {

    public String logoUrl;//logo

    public String shortName;//公司名称

    public String costRatio;//手续费

    public String insuranceScope;//投保范围

    public String insuranceType;//险种

    public int isOnline;//是否上线，0不过线，1上线

    public List<AgreementRewardBean> rewardList;
}
