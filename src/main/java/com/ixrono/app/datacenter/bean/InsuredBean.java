/*
 * Holds identity and contact data for one person on a policy, plus links to ID card and licence
 * images. type tells which role the record plays. getNewInsuredBean returns a new object with the
 * same field values, so changes to the copy do not touch the source.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * Describe: 被保人信息实体对象
 */
public class InsuredBean implements Serializable {
    /**
     * 类型 (区分 ：投保人/被保人/ 车主信息)
     */
    public int type;

    public boolean isStill;
    public String idcard;
    public String issued;
    public String phone;
    /**
     * Defaults to an empty string rather than null. A copy made by getNewInsuredBean takes the
     * source's value, which may be null.
     */
    public String email = "";
    public String startDate;
    public String endDate;
    public String name;
    public String sex;
    public String nation;
    public String born;
    public String address;

    public String ownerIdcard;

    public String applicantIsOwner; //投保人是否为车主
    public String insuredIsOwner; //被保人是否为车主

    public String idCardFrontUrl; //正面
    public String idCardBackUrl; //反面
    public String enterpriseLicenseUrl; //营业执照

    /**
     * Copies each instance field one by one, so a new field must also be added here or copies will
     * leave it at its default. A null argument gives a blank bean with type 0, isStill false and
     * email "".
     */
    public static InsuredBean getNewInsuredBean(InsuredBean oriInsuredBean) {
        InsuredBean temp = new InsuredBean();
        if (oriInsuredBean != null) {
            temp.idcard = oriInsuredBean.idcard;
            temp.issued = oriInsuredBean.issued;
            temp.phone = oriInsuredBean.phone;
            temp.startDate = oriInsuredBean.startDate;
            temp.endDate = oriInsuredBean.endDate;
            temp.name = oriInsuredBean.name;
            temp.sex = oriInsuredBean.sex;
            temp.nation = oriInsuredBean.nation;
            temp.born = oriInsuredBean.born;
            temp.address = oriInsuredBean.address;
            temp.isStill = oriInsuredBean.isStill;
            temp.email = oriInsuredBean.email;
            temp.ownerIdcard = oriInsuredBean.ownerIdcard;
            temp.type = oriInsuredBean.type;
            temp.insuredIsOwner = oriInsuredBean.insuredIsOwner;
            temp.applicantIsOwner = oriInsuredBean.applicantIsOwner;
            temp.idCardFrontUrl = oriInsuredBean.idCardFrontUrl;
            temp.idCardBackUrl = oriInsuredBean.idCardBackUrl;
            temp.enterpriseLicenseUrl = oriInsuredBean.enterpriseLicenseUrl;
        }
        return temp;
    }
}
