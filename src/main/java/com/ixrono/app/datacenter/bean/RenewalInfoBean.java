package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Renewal data; every date field uses the yyyy-MM-dd format.
 */
public class RenewalInfoBean implements Serializable{
    public int type;	//服务类型	购买类型
    public String prvId;		//保险公司编码	string	评估系统编码id	string	保险公司编码
    public String renewalCode; //询价编码	string	询价编码	string
    public String prvName; //保险公司名称	string	保险公司名称	string
    public String efcInsureStart ;//交强险起保时间	string	格式：yyyy-MM-dd
    public String bizInsureStart ; //商业险起保时间	string	格式：yyyy-MM-dd
    public String efcInsureEnd ;//交强险结束时间	string	格式：yyyy-MM-dd
    public String bizInsureEnd ; //商险结束时间	string	格式：yyyy-MM-dd
    /**
     * The personal fields inside are sent encrypted.
     */
    public RenewalPrivyInfo customerInfo;//隐私信息
    public CarInfoBean carInfo; //车辆信息
    public InsuredBean insuredBean;//被保人信息
    public InsuredBean applicationBean;//投保人信息
    public List<BaoDanBean> riskList;//险种列表信息

    /**
     * Invoice types reuse the CarUsed type.
     */
    public List<CarUsed> invoiceTypeList; //发票类型列表 CarUsed
}
