package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * OCR扫描返回数据
 */
public class CarInfoAllBean implements Serializable{
    public CarInfoBean carInfo;//扫描车辆信息
    /**
     * 1 sends the flow to renewal, 0 goes straight to the calculation.
     */
    public int hasRenewal;//是否跳转续保 1：续保 0：直接跳转计算
}
