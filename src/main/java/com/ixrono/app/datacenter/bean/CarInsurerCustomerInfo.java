package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 被保人和投保人
 */
public class CarInsurerCustomerInfo implements Serializable{
    /**
     * These constants are not final, so any code can reassign them; they match the 1 and 10 values
     * of applicantType.
     */
    public static int CUSTOMER_TYPE_PERSON = 1;//人 1
    public static int CUSTOMER_TYPE_COMPANY = 10;//企业 10
    public String applicantName;//投保人
    public String applicantIdcard;//投保人证件号码(身份证)
    public int applicantType;//投保人类型(证件类型 1 个人 10企业 30事业单位)
    public String applicantPhone;//投保人手机号
    public String applicantEmail;//投保人邮箱

    public String insuredName;//被保人
    public String insuredIdcard;//被保人证件号码
    public int insuredType;//被保人类型

    public String ownerName;//车主/所有人姓名
    public String ownerIdcard;//车主/所有人证件号码
    public int ownerType;//车主/所有人类型
}
