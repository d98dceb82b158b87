package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * Vehicle model record, sorted by the two comparators on carPrice and carYear.
 */
public class VehicleBean implements Serializable{
    public String carCode;//车型库	string	车型库管理id	string
    public String familyName;// 车型家族名称	string	车型家族id	string
    /**
     * Empty string default keeps carYear comparable in the sort comparators.
     */
    public String carYear = ""; // 年款	string	年款	string 默认为空串

    /**
     * Float price; the comparators compare it through an int cast.
     */
    public float carPrice ; //参照价

    public String carFullName ;
    public String vehicleId; //厂牌车型信息id	String
    public String vehicleName; //厂牌车型名称	String
    public String vehicleAlias; //厂牌车型别名	String
    /**
     * 0 not imported, 1 imported.
     */
    public int vehicleImport; //是否进口	Number	0否，1是
    public String vehicleClass ; //车型大类	String
    public String carTypeId;// 车型小类id	String
    public String carTypeName;//	车型小类名称	String

    public String brandId; //车型品牌id	String
    public String brandName ; //车型品牌名	String

    public String engineDesc ; //发动机描述	String
    public String engineType ; //发动机型号	String
    public String displacement ; //发动机排量	String
    public String vehicleExhaust ; //发动机排量	String
    public String gearboxType ; //变速器	String

    public int seat ; //座位数	Number
    public String fullWeight ; //总质量	String
    public String modelLoads ; //载重	String
    public String businessCode ; //编码1	String
    public String remark; //编码2	String

    public String createTime; //添加日期	String	YYYY-MM-DD HH-mm-ss
}
