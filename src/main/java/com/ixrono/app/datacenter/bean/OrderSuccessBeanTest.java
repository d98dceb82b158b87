/*
 * Holds a summary of a created order: its id and code, the vehicle, the insured person, the owner,
 * the insurer, the start dates and the risk list.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单编号bean
 */
public class OrderSuccessBeanTest implements Serializable {

    public int id;
    public String code;
    public String carNo;
    public String vehicleName;

    public String insuredName;
    public String carOwner;
    public String prvName;
    public String insuredIdcardNo;
    public String insuredPhone;

    public String efcInsureStart;
    public String bizInsureStart;

    public List<BaoDanBean> riskList; //保险公司跟险种表

    /**
     * Prints every field, and prints riskList through List.toString, which calls toString on each
     * BaoDanBean. A null list prints as null.
     */
    @Override
    public String toString() {
        return "OrderSuccessBeanTest{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", carNo='" + carNo + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", insuredName='" + insuredName + '\'' +
                ", carOwner='" + carOwner + '\'' +
                ", prvName='" + prvName + '\'' +
                ", insuredIdcardNo='" + insuredIdcardNo + '\'' +
                ", insuredPhone='" + insuredPhone + '\'' +
                ", efcInsureStart='" + efcInsureStart + '\'' +
                ", bizInsureStart='" + bizInsureStart + '\'' +
                ", riskList=" + riskList +
                '}';
    }
}
