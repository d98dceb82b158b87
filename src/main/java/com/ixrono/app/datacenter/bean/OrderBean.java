/*
 * Holds one vehicle insurance order as a flat record: status, vehicle, owner, applicant and
 * insured, insurer, premiums and rates, policy numbers, and delivery and payment data. state takes
 * the ORDER_STATUE_ values, and several of these share a meaning, so code that tests status must
 * cover each variant. Person data appears twice, as plain fields and inside the applicant and
 * insured objects, and nothing here keeps the two in step.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单实体类
 */
public class OrderBean implements Serializable {

    /**
     * 订单状态
     */
    public static final int ORDER_STATUE_WAIT_PAY = 10;
    public static final int ORDER_STATUE_INVALID = 40;
    public static final int ORDER_STATUE_REFUSE = 7;
    /**
     * Closed has three codes, 31, 61 and 99, so a closed check must test all of them.
     */
    public static final int ORDER_STATUE_CLOSE_31 = 31;
    public static final int ORDER_STATUE_CLOSE_61 = 61;
    public static final int ORDER_STATUE_CLOSE_99 = 99;
    /**
     * Both 21 and 22 mean paid. OrderStateBean also treats 21 as payment success.
     */
    public static final int ORDER_STATUE_ISSUE = 21; //已支付
    public static final int ORDER_STATUE_ISSUE_NEW = 22; //已支付
    public static final int ORDER_STATUE_PAY_OFFLINE = 60; //离线支付
    /**
     * Has the same meaning as ORDER_STATUE_PAY_OFFLINE, so a check that matches only one of the
     * two misses orders that hold the other.
     */
    public static final int ORDER_STATUE_PAY_OFFLINE_12 = 12; //离线支付原来的值
    public static final int ORDER_STATUE_WAIT_AUTHORITY = 24; //等待授权
    public static final int ORDER_STATUE_DELIVERY = 30; //系统操作派件后状态
    /**
     * 33 equals OrderStateBean.PAY_SUCCESS_33, so a signed order also counts as paid there.
     */
    public static final int ORDER_STATUE_COMPLETE = 33; //已签收

    /**
     * 51 to 55 are underwriting states. 40 and 55 reuse the values of
     * OfferDetailBean.OFFER_INVALID and OFFER_CANCLE.
     */
    public static final int ORDER_STATUE_UNDERWRIT_WAIT = 51;
    public static final int ORDER_STATUE_UNDERWRIT_ING = 52;
    public static final int ORDER_STATUE_UNDERWRIT_FAIL = 53;
    public static final int ORDER_STATUE_UNDERWRIT_REFUSE = 54;
    public static final int ORDER_STATUE_UNDERWRIT_CANCLE = 55;

    public static final int ORDER_STATUE_INSURER_UNDERWR_MANUAL = 71; //人工核保
    public static final int ORDER_STATUE_INSURER_FAIL_UW_MANUAL = 72; //人工核保失败

    /**
     * 订单code
     */
    public String code;
    /**
     * 续保CODE
     */
    public String renewalCode;
    public String createTime;
    public String carNo;
    public int isDelivery;
    public int deliveryType;
    public List<DeliveryGoodBean> deliveryGoods; //寄单商品列表
    public String customId; //客户id
    public String invoiceType; //电子发票类型
    public int errorCode;
    public String errorMsg;
    /**
     * 下面被保人信息不作为最终显示信息
     */
    public String insuredName; //被保人姓名
    public String insuredIdcardNo; //被保人身份证号
    public String insuredPhone; //被保人手机

    public String prvSubName;
    public String vehicleName;

    public VehicleBean carVehicle;

    /**
     * 订单状态
     */
    public int state;
    public String userName;
    /**
     * Separate from offerTotalPremium, and nothing here keeps the two equal.
     */
    public double totalPremium;
    public int isTaxInsure;
    public int isEfcInsure;
    public int isBizInsure;

    public String engineNo;
    public String vinCode;
    public String registDate;

    /**
     * 商业险起保日期
     */
    public String bizInsureStart;
    /**
     * 交强险起保日期
     */
    public String efcInsureStart;
    /**
     * 车主Name，车主身份证号，手机号
     */
    public String carOwnerName;
    public String carOwnerIdcardNo;
    public String carOwnerPhone;

    public int needMedia; //是否需要提交照片(0:否，1:是)

    /**
     * Separate from offerCommission, which holds the quote's rebate.
     */
    public double commission; //续保提成

    /**
     * 保险各项险种的基本信息
     */
    public List<BaoDanBean> riskList;
    public List<SpecialBean> specialDeclare; //特别约定

    public String logoUrl; //车险公司logo地址
    public String prvId; //保险公司Id
    public String prvName; //保险公司名,简称

    public String areaCode; //出单所在地区
    public String areaName; //出单所在地区

    public String carCode;

    public int energyType; //是否为新能源车

    public String payConfirmTime; //支付完成时
    public String underwrFinishTime; //核保完成时间
    public String insureTime; //成功出单时间

    public int whetherClickPay; //订单详情核保通过待支付状态，0：未点击；1：已点击
    public String offerCode; //报价code

    public double offerTotalPremium; //报价的总保费
    public String remarkUamount;
    public String remark;
    public double offerCommission; //报价的返点

    public double bizInsureCommissionRate; //商业险的返点
    public double bizInsureNfcPremium;
    public double bizInsurePremium;

    /**
     * Stored as a String. The compulsory policy number is in efcInsurePolicy, whose name lacks the
     * No suffix.
     */
    public String bizInsurePolicyNo; //商业险保单号
    public String efcInsurePolicy; //交强险保单号

    public boolean urge; //是否需要加急

    public double efcInsureCommissionRate;

    public List<String> imageUrls;

    public String bizDiscount;
    public String bizClaimReasons;
    public String efcDiscount;
    public String efcClaimReasons;

    public double efcInsurePremium;

    public boolean havePolicyUrl; //是否有保单链接
    public String source; //订单来源
    public IDCardBean idcard;

    public String applicantName; //投保人姓名
    public String applicantPhone; //投保人手机号
    public String applicantIsOwner; //投保人和车主关系

    /**
     * Copy it with InsuredBean.getNewInsuredBean so that edits do not touch this order's object.
     */
    public InsuredBean applicant;
    public InsuredBean insured;

    public String insuredIsOwner; //被保人和车主关系

    /**
     * A long, while the other times in this class are strings.
     */
    public long invalidTime;

    public String model;

    public int carUseProperty;

    public int carOwnerType;

    public String transferDate;//过户日期

    public double taxInsureTaxFee; //车船税

    public int isNeedIdentity; //是否需要验证实名认证(0:否，1:是)

    /**
     * Prints only some fields, and a null field prints as the word null. carOwner is declared
     * below this method but is still read here.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "carNo='" + carNo + '\'' +
                ", state=" + state +
                ", userName='" + userName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", totalPremium=" + totalPremium +
                ", isTaxInsure=" + isTaxInsure +
                ", isEfcInsure=" + isEfcInsure +
                ", code='" + code + '\'' +
                ", efcInsurePolicy='" + efcInsurePolicy + '\'' +
                ", bizInsurePolicyNo='" + bizInsurePolicyNo + '\'' +
                ", efcInsurePolicy='" + efcInsurePolicy + '\'' +
                ", carOwner='" + carOwner + '\'' +
                ", prvSubName='" + prvSubName + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", efcInsureStart='" + efcInsureStart + '\'' +
                ", carOwnerPhone='" + carOwnerPhone + '\'' +
                ", insuredName='" + insuredName + '\'' +
                ", insuredIdcardNo='" + insuredIdcardNo + '\'' +
                ", insuredPhone='" + insuredPhone + '\'' +
                ", remark='" + remark + '\'' +
                ", remarkUamount='" + remarkUamount + '\'' +
                '}';
    }

    /**
     * Separate from carOwnerName above. Both hold an owner name, and nothing links them.
     */
    public String carOwner; //姓名
}
