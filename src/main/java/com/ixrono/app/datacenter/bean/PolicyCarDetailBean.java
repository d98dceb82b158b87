package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Car policy detail; serializable so it can be passed whole between screens.
 */
public class PolicyCarDetailBean implements Serializable{
    /**
     * State codes for the state field: 1 pending, 2 in force, 3 lapsed.
     */
    public static final int ORDER_LIFE_STATUE_WAIT_EFFECT = 1;
    public static final int ORDER_LIFE_STATUE_EFFECTED = 2;
    public static final int ORDER_LIFE_STATUE_LOSE_EFFECT = 3;


    public String company; //	保险公司名	varchar
    public String companyLogo; //	保险公司logo
    public String policyNo;//	保单号
    public String insuranceBeginTime ; //	投保时间
    public int state; //	状态	int	1待生效，2已生效，3已失效
    public String carNo; //	车牌号
    public String insuredName; //	被保险人姓名
    public String policyId; //	保单编号	varchar
    public double totalPremium; //	总金额
    public String policyArea;//	保险公司code
    public CarInsurerCustomerInfo customerInfo ; //	客户信息
    public CarInfoBean carInfo ; //	车辆信息
    public DeliveryInfoBean delivery ; //	配送信息
    public List<PolicyPremiumBean> riskList;
    public double bizInsureNfcPremium; //	商业险非车船税

    /**
     * Compared against POLICY_TYPE_BUSINESS (1) and POLICY_TYPE_BASIC (2) below.
     */
    public int policyType;		//	保单类型	int	1商业险，2交强险
    public ShareBean shareInfo;//	分享信息

    public static final int POLICY_TYPE_BUSINESS = 1;
    public static final int POLICY_TYPE_BASIC = 2;
}
