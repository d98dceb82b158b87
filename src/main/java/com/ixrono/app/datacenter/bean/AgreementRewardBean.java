package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 合作伙伴 - 项目收入数据（协议奖励）
 */
public class AgreementRewardBean implements Serializable{
    /**
     * Proportion arrives as display text such as "25%", so parse it before doing any arithmetic
     * with it.
     */
    public String proportion;//协议佣金比例 例如：25%
    public String proportionDesc;//协议佣金比例简述
}
