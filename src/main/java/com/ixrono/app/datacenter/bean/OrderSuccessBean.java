package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed whole through an Intent or Bundle; every nested type
 * (SpecialBean, InsuredBean, BaoDanBean) must also be Serializable or serialization fails at
 * runtime.
 */
public class OrderSuccessBean implements Serializable {


    public int id;	//	否	int=1	要跟分配给该订单的ID
    public String code;	//	否	string	ISC2017-01-15-000007-01	编号
    public String carNo;	//	是	string	车牌
    public String vehicleName;	//	否	string=小型轿车	车辆名称
    public String carOwner;	//	是	string	车主姓名
    /**
     * Flags are the strings "Y" or "N", not booleans, so comparisons must use equals on the exact
     * letter.
     */
    public String applicantIsOwner;	//	否	string	Y	投保人是否为车主（Y 是 N 否）
    public String insuredIsOwner;	//	否		Y	被保人是否为车主（Y 是 N 否）
    public String efcDiscount;	//	是	string	85%	代表车折扣或手工折扣,交强险折扣率
    public String bizDiscount;	//	是	string	85%	代表车折扣或手工折扣,商业险折扣率

    public String remark1;	//	否	string	车辆证件号
    public String remark2;	//	否	string		行驶证第几页（可不传）
    public String remark3;	//	否	string		行驶证发证日期（可不传）
    public String areaCode;	//	否	string	420112	区域编码（行政区域）
    /**
     * May be null when absent from the response; callers iterating it must check first.
     */
    public List<SpecialBean> specialDeclare;	//	否	specialDeclare
    public String invoiceType;	//	否	string	不能开票	不能开票 大小发票 普通发票
    public String prvName;	//	否	string
    public InsuredBean applicant;	//	否	applicant
    public InsuredBean insured;	//	否	insured
    /**
     * Start dates carry a time part, unlike the date-only strings in CalOfferBean.
     */
    public String efcInsureStart;	//	否	string	2017-06-01 00:00:00	交强险起保日期 含时分秒
    public double efcInsurePremium;	//	否	double=1.1	交强险保费
    public double efcInsureCommissionRate;	//	否	double=1.1	交强险手续费比例
    public String bizInsureStart;	//	否	string	2017-06-01 00:00:00	商业险起保日期 含时分秒
    public double bizInsurePremium;	//	否	double=1.1	商业险保费
    public String bizClaimReasons;	//	是	String=车辆维修期间的停车费、
    public String efcClaimReasons;	//	是	String	当被保险人

    public double bizInsureNfcPremium;	//	否	double=1.1	商业险不计免赔费
    public double bizInsureCommissionRate;	//	否	double=1.1	商业险手续费比例
    public double commission;	//	否	double=1.1	佣金
    public double totalPremium;	//	否	double=111	总保费

    public String insuredName;	//	否	string	被保险人姓名
    public String insureTime;	//	否	string
    public String prvId;
    public List<BaoDanBean> riskList;

    /**
     * Only a subset of fields is printed, mainly for logging; premiums, rates and the applicant
     * and insured objects are left out.
     */
    @Override
    public String toString() {
        return "OrderSuccessBean{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", carNo='" + carNo + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", insuredName='" + insuredName + '\'' +
                ", carOwner='" + carOwner + '\'' +
                ", prvName='" + prvName + '\'' +
                ", efcInsureStart='" + efcInsureStart + '\'' +
                ", bizInsureStart='" + bizInsureStart + '\'' +
                ", riskList=" + riskList +
                '}';
    }
}
