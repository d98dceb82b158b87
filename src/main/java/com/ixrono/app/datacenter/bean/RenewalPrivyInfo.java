package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * Personal details for a renewal; the string fields are sent encrypted.
 */
public class RenewalPrivyInfo implements Serializable {
    public String applicantName; //投保人姓名	string	需加密
    public String applicantIdcard ;//投保人证件号	string	需加密
    public int applicantType; //投保人类型 1个人，10企业
    /**
     * Phone and email start as empty strings, not null.
     */
    public String applicantPhone = "";//投保人手机号	string	需加密
    public String applicantEmail = ""; //投保人邮箱	string	需加密
    public String ownerName ; //车主姓名	string	需加密
    /**
     * Document type codes range from 1 to 16, as listed here.
     */
    public int ownerType; //车主身份证类型 1居民身份证，2驾照，3护照，4港澳居住证，5台湾居住证，6军官证，7营业执照，8港澳通行证，9台胞通行证，10组织机构代码证，11统一信用代码，12法人代码证书，13中征码证书，14法人证书，15海外驾照，16外国人永久居留身份证	int
    public String ownerIdcard ; //车主证件号	string	需加密
    public String insuredName; //被保人姓名	string	需加密
    public int insuredType;//被保人证件类型	int	需加密  1居民身份证，2驾照，3护照，4港澳居住证，5台湾居住证，6军官证，7营业执照，8港澳通行证，9台胞通行证，10组织机构代码证，11统一信用代码，12法人代码证书，13中征码证书，14法人证书，15海外驾照，16外国人永久居留身份证
    public String insuredIdcard ;//被保人证件号	string	需加密
}
