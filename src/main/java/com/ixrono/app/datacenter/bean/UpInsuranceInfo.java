/*
 * Combines the renewal flag with vehicle, person and selected coverage details in one serializable
 * object.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class UpInsuranceInfo implements Serializable {
    public int hasRenewal; //是否需要续保	int

    public CarInfoBean carInfo; //车辆信息
    public CheckResultBean personInfo; //人员信息
    public SelectRiskInfoBean riskInfo; //险种险别信息
}
