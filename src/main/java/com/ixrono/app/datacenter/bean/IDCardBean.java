/*
 * Holds fields read from a scanned ID card, plus a phone, an email and the owner ID number used on
 * the card-change screen.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class IDCardBean implements Serializable{
    //扫描的身份证图片
    public String name;
    public String sex;
    public String nation;
    public String address;
    public String phone;
    public String idcard;
    public String email;
    public String born;
    public String startDate;
    public String endDate;
    public String issued;
    public int type;//卡类型 0：本地  1：服务端ocr扫描
    public String ownerIdcard;//换证界面车主证件号码

    /**
     * Builds a debug string from most fields in a fixed order; email and ownerIdcard are left out,
     * and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "IDCardBean{" +
                "address='" + address + '\'' +
                ", endDate='" + endDate + '\'' +
                ", idcard='" + idcard + '\'' +
                ", name='" + name + '\'' +
                ", nation='" + nation + '\'' +
                ", phone='" + phone + '\'' +
                ", startDate='" + startDate + '\'' +
                ", sex='" + sex + '\'' +
                ", type=" + type +
                ", issued='" + issued + '\'' +
                ", born='" + born + '\'' +
                '}';
    }
}
