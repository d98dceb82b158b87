package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data for asking a fresh quote; dates use yyyy-MM-dd HH:mm:ss.
 */
public class RequoteBean implements Serializable{
    public String infoCode; //车型库	string	车型库管理id	string	查询车型接口返回
    public String bizInsureStart;//商业险起保时间	string	格式:yyyy-MM-dd HH:mm:ss
    public String efcInsureStart;//交强险起保时间	string	格式:yyyy-MM-dd HH:mm:ss
    public CarInfoBean carInfo; //车辆信息
    public String ownerIdCard;//车主证件号	string	加密
    public String ownerName;//车主姓名	string	加密
    public List<BaoDanBean> riskList;//险种列表信息

    /**
     * Insurer and quote code of the earlier offer being requoted.
     */
    public String prvId; //旧保险公司ID
    public String prvName; //	旧保险公司名称	20
    public String offerCode; //原报价编码	20

    /**
     * This list stops at code 7, unlike the 1 to 16 list in RenewalPrivyInfo.
     */
    public int ownerType; //		投保人身份证类型 1身份证，2驾照，3护照:居住证，4港奥同行证，5台胞同行证，6军官证，7营业执照
    public InsuredBean insuredBean;//被保人
    public InsuredBean applicationBean;//投保人

}
