package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * OCR扫描返回数据 - 车辆信息
 */
public class CarInfoBean implements Serializable {
    /**
     * Usage codes for personal and company vehicles; carOwnerType instead uses 0 and 1, so the two
     * scales do not match.
     */
    public static final int USE_PERSONAL = 1;//车辆用途（个人）
    public static final int USE_COMPANY = 2;//车辆用途（企业）

    public int energyType;//能源种类
    public int carUseProperty;//使用性质
    public int carUsePropertyId;//使用性质ID
    public int carOwnerType;//车主类型 0：个人 1：企业
    public String carUsePropertyName;//使用性质名称

    public String carNo;//车牌号
    public String carOwner;//所有人（车主）名称
    public String brandName;//品牌名称
    public String carCode;//车架号
    /**
     * Defaults to "" rather than null, as do transferDate, vehicleName and vinCode, so string
     * calls on them work before parsing.
     */
    public String engineNo = "";//发动机号
    public String registDate;//注册日期
    public String carOwnerUse;//车辆用途
    public String carTypeUse;//核定载客
    public String carTypeId;//核定载质
    public String type;//车辆型号 SUV、小轿车、卡车、客车...
    public int seat;//座位数

    public int isTransferCar;//是否过户车 0：不是 1：是
    public String transferDate = "";//过户日期
    public String ownerName;//车主名字
    public String lastName;//车主姓名，有值时优先显示
    public String drivingLicenseDeputyUrl;//行驶证副页
    public String drivingLicenseHomeUrl;//行驶证正页（主页）
    public String newCarBillUrl;//新车发票
    public String newCarCertificateUrl;//新车购置证
    public String carownerTypeValue;//所有人类型（个人/单位）

    public String renewalCode;//续保车牌码
    public String vehicleName = "";//新车车型名称
    /**
     * vehicly is used for a new car and carVehical for a renewal; either may be null.
     */
    public VehicleBean vehicly;//新车车型数据
    public VehicleBean carVehical;//续保车型数据
    /**
     * carCode and vinCode both hold the frame number, so keep the two in step when writing either.
     */
    public String vinCode = "";//车架号
}
