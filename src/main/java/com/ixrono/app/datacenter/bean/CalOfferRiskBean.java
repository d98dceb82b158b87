package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class CalOfferRiskBean implements Serializable{
    /**
     * One priced line of the offer; prem and ncfPrem default to 0.0 when absent.
     */
    public String code;//计算风险在此的险种代码
    public String coverage;//投保保额
    public String coverageV;//固定保费（仅限车船税等取固定金额的险种）
    public int isDedu;//是否包含不计免赔 0无1有
    /**
     * Text percentage such as "120%", not a number.
     */
    public String ncfxs;//不计免赔系数，如120%
    public String xs;//折扣系数
    public String shortName;//险种名称
    public int isZjj;//是否自己加的（1为是，0为不是,仅限于车损险）
    public int insureType;//0：全部 1：主险 2：附加险 3：不计免 4：基础险
    public double ncfPrem;//不计免赔费用
    public double prem;//投保费用
}
