/*
 * Groups one calculation's risk list, its per-risk offer entries and the offer detail.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

public class CalAllBean implements Serializable{
    public RiskListBean risk;
    public List<CalOfferRiskBean> offerRisk;
    public OfferDetailBean offer;
}
