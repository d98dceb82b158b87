package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * A single cell of the commission detail table.
 */
public class ProductCommissionDetailBean implements Serializable {
    public String tdVal;//佣金详情	String
    public String moreData;//单元格内容	String
}
