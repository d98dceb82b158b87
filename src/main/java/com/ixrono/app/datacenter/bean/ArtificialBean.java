/*
 * Holds the result returned after a manual quote is submitted: insured, vehicle and insurance
 * details, order and offer codes, times, logo and remark.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 提交人工报价返回数据
 */
public class ArtificialBean implements Serializable {
    public String insuredName;
    public String carNo;
    public String vehicleName;
    public String submitTime;
    public String insurance;
    public String orderCode;
    public String offerCode;
    public String finishTime;//预期报价时间
    public String logoUrl;
    public String remark;
}
