/*
 * Holds a list of quote details and a separate total count.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

/**
 * 报价列表bean
 */
public class OfferListAllBean {

    public List<OfferDetailBean> list;
    public int total;
}
