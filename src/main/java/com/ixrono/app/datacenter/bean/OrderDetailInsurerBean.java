/*
 * A plain holder, filled either through the full constructor or one field at a time.
 */
package com.ixrono.app.datacenter.bean;

/**
 * Describe: 提交订单时候用来存放保费信息的bean
 */
public class OrderDetailInsurerBean {

    public String insurerType;
    public String baoe;
    public double baofei;
    public boolean isDedu;
    public double ncfPre;

    /**
     * Sets all five fields in one call. The empty constructor leaves them at null, 0.0 and false
     * until they are set.
     */
    public OrderDetailInsurerBean(String insurerType, String baoe, double baofei, boolean
            isDedu, double ncfPre) {
        this.insurerType = insurerType;
        this.baoe = baoe;
        this.baofei = baofei;
        this.isDedu = isDedu;
        this.ncfPre = ncfPre;
    }

    public OrderDetailInsurerBean() {
    }
}
