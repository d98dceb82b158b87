/*
 * Wraps the offer code string used to fetch a quote's results.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 报价Code:用于获取报价结果
 */
public class OfferCodeBean {

    public String offerCode;
}
