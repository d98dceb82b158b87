/*
 * Holds one quote's full detail: insurer and area, vehicle and owner, premiums and rates for the
 * commercial, compulsory and tax parts, dates, and the quote state. state holds a status code, and
 * the OFFER_ constants name some of its values.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 报价详情实体Bean
 */
public class OfferDetailBean implements Serializable {

    public String remark1;

    public String remark2;

    public String remark3;

    public String prvId;

    public String prvName;//保险公司 简称

    public String areaCode;

    public String areaName;

    public String logoUrl; //车险公司 logo 链接

    /**
     * A long here, while OrderBean keeps its code as a String.
     */
    public long code;//报价详情code

    public String carCode;

    public String carNo;

    public String carOwner;

    public String carOwnerEncryption; //被隐藏后的所有人名字

    public int carOwnerType; //所有人类型

    public int carUseProperty; //使用性质

    public int energyType; //新能源类型

    public String engineNo;

    public String vinCode;

    public VehicleBean carVehicle;

    public double bizInsureNfcPremium;

    public double bizInsurePremium;

    public double totalPremium; //车总保费

    public double efcInsurePremium;

    public double bizInsureCommissionRate; //返点

    public double efcInsureCommissionRate;

    public String registDate; //初次登记日期

    public String vehicleName;//车型

    public int seat;

    public String bizInsureStart;

    public String bizDiscount;

    public String bizClaimReasons;

    public String efcInsureStart;

    public String efcDiscount;

    public String efcClaimReasons;

    public int isBizInsure;

    public int isEfcInsure;

    public int isTaxInsure;

    public double taxInsureTaxFee;

    public String transferDate; //过户日期

    /**
     * Stored as a long while createTime and quoteTime are strings, so compare it as a number.
     */
    public long invalidTime;

    public String createTime;

    public String quoteTime;

    public String manualFinishTime;

    public String errorMsg;

    public int state; //报价状态

    public int isTransferCar; //	非过户车：0，过户车：1，新车：2

    public int submitWay; //	提交渠道

    public int isNeedUploadImage; //是否需要上传影像件 0不需要 1需要

    public double commission; //续保提成

    public List<BaoDanBean> riskList; //保险公司跟险种表

    /**
     * Several codes share a meaning: 1, 51 and 52 are all named in-progress, and 10 and 11 are
     * both named failures, so a status check must test each value.
     */
    public static final int OFFER_ING_SYS = 1; //报价中 系统
    public static final int OFFER_ING_51 = 51;
    public static final int OFFER_ING_52 = 52;

    public static final int OFFER_SUCCESS = 2; //报价成功
    public static final int OFFER_INVALID = 40; //报价无效
    public static final int OFFER_FAIL_10 = 10;
    public static final int OFFER_FAIL_11 = 11;
    public static final int OFFER_CANCLE = 55;
}
