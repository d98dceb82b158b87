package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * @描述 	10 	车主 	carOwner
 * @描述 	10	车牌 	carNo
 * @描述 	10	交强险开始时间 	efcInsureStart
 * @描述 	10	商业险开始时间 	bizInsureStart
 * @描述 其他参数	参考报价查询
 */
public class CalOfferBean implements Serializable {


    /*返回数据*/
    public int isTransferCar;	//	否	int=1	是否过户车
    /**
     * Field values are plain strings as returned; no parsing happens in this bean, so date format
     * is whatever the response carries.
     */
    public String endDate;//	否	String	2017-05-24	能有的查询车型结束时间
    public String logoUrl;	//	否	String	车型logo
    public String areaName;//		String	湖北、北京	报价由于哪个出的

    /**
     * isEfc and isBiz gate which premium fields are meaningful; when a flag is 0 the matching
     * premium and rate may be left at the default 0.
     */
    public int isEfc;//		int=1	交强险是否可保
    public int isBiz;//		int=1	商业险是否可保
    public int isNeedUploadImage;	//	否	int=1	是否需要上传图片(0 1 否 是)
    public double efcInsurePremium;	//	否	double=1.1	交强险保费
    public double efcInsureCommissionRate;	//	否	double=1.1	交强险手续费比例
    public double bizInsurePremium;	//	否	double=1.1	商业险保费
    public double bizInsureNfcPremium;	//	否	double=1.1	商业险不计免赔费
    public double bizInsureCommissionRate;	//	否	double=1.1	报价商业险手续费比例
    public String efcDiscount;	//	否	String	无折扣	交强险折扣率
    public String bizDiscount;	//	是	String	无折扣	商业险折扣率
    public double commission;	//	是	double	215	佣金
    public double totalPremium;	//	是	double	215	总保费
    public double tax;	//	是	double	215	预计缴纳关税
    public String efcInsureStart;//	否	String			交强险开始时间
    public String bizInsureStart;//	否	String			商业险开始时间
    /**
     * code is a long here but a String in OrderSuccessBean, so values cannot be copied across
     * without conversion.
     */
    public long code; //	是	long			编号
    public int efc;//	是	int			交强险是否可投（0 否 1 是）

    /*新增企业参数*/
    public int seat;	//	是	int=5
    public String bizClaimReasons;	//	是	String=车辆维修期间的停车费、保管费、规定的燃料费。
    public String efcClaimReasons;	//	是	String	当被保险人或其允许的合格驾驶人在使用被保险车辆过程中发生交通事故，致使第三者受到人身伤亡或财产直接损毁，依法应当由被保险人承担的损害赔偿责任，并且不管这次事故的责任在哪一方，保险人都要按照《机动车交通事故责任强制保险》的规定在责任限额内予以赔偿。
    public String registDate;	//	是	String	2016-03-30	车辆注册日期
    public String carOwner;	//	是	String	车主姓名
    /**
     * Holds the owner identity number in its encrypted form only; nothing in this bean decrypts
     * it.
     */
    public String carOwnerEncryption;	//	是	String	车主身份证密文
    public int carOwnerType;	//	是	int=1	车主身份证类型
    public String engineNo;	//	是	String	发动机号
    public int carUseProperty;	//	是	int=1	车辆使用性质
    public String vehicleName;	//	是	String	车辆类型名称
    public String carNo;	//	是	String	车牌号
    public String vinCode;	//	是	String	车架号
    public String remark1;	//	是	String
    public String remark2;	//	是	String
    public String remark3;	//	是	String
    public String prvId;	//	是	String


}
