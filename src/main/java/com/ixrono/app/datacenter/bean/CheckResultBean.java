package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 调查结果
 */
public class CheckResultBean implements Serializable{
    public String ownerName;//车主信息
    public String idcard;//车主身份证号
    public InsuredBean applicant;//投保人
    public InsuredBean insured;//被保人
    public InsuredBean owner;//所有人
    /**
     * The Y/N fields are text, so compare them with "Y", not as booleans.
     */
    public String carOwner;//车主是否同所有人(Y | N)
    public String applicantIsOwner;//投保人是否被保人(Y | N)
    public String insuredIsOwner;//被保人是否同所有人(Y | N)

    public List<String> imageUrls;//解析到的图片

    public List<WebSiteBean> organizationList;//网点列表

    public DeliveryInfoBean delivery;//提交到后台的快递信息
    /**
     * Non-null when the check ran into a problem.
     */
    public String errorMsg;//异常信息
}
